/*
 * Button subclass that applies a font named in XML attributes and wraps its background in a state
 * list that dims it when pressed or selected. Constructors given attributes read the font name,
 * look up the typeface, then swap in the drawable from getDrawable, and setBackgroundResource
 * re-wraps each new background. The one-argument constructor does neither of these.
 */
package com.pelneto.sample.custom_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelneto.sample.R;

public class FontButton extends Button{
	public FontButton(Context context) {
		super(context);
	}

	public FontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomFont(this, context, attrs);
	}

	public FontButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomFont(this, context, attrs);
	}

	/**
	 * Any exception while reading attributes or applying the font is printed and swallowed, so the
	 * button is still built with its defaults.
	 */
	private void setCustomFont(Button button, Context context, AttributeSet attrs) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);

            // first attribute of the CustomFont styleable holds the font name
            String customFont = a.getString(0);
            setCustomFont(button, customFont, context);
            a.recycle();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    private void setCustomFont(Button button, String customFont, Context context) {
        // With no font attribute there is no typeface change and no background wrapping either.
        if(customFont == null) {
            return;
        }
        Typeface tf = FontCache.get(customFont, context);
        // A null typeface from FontCache keeps the current typeface, but the background is still
        // wrapped.
        if(tf != null) {
        	button.setTypeface(tf);
        }
        button.setBackgroundDrawable(getDrawable());
    }

    public Drawable getDrawable() {
		StateListDrawable states = new StateListDrawable() {
			@Override
			protected boolean onStateChange(int[] states) {
				boolean isStatePressedInArray = false;
				boolean isStateSelect = false;
				for (int state : states) {
					if (state == android.R.attr.state_pressed) {
						isStatePressedInArray = true;
					}
					if (state == android.R.attr.state_selected) {
						isStateSelect = true;
					}
				}
				// Pressed wins over selected. A state set holding both gives alpha 200, selected
				// alone gives 155, and anything else gives full 255.
				if (isStatePressedInArray) {
					FontButton.this.getBackground().setAlpha(200);
				} else if (isStateSelect) {
					FontButton.this.getBackground().setAlpha(155);
				} else {
					FontButton.this.getBackground().setAlpha(255);
				}
				return super.onStateChange(states);
			}

		};
		// All three entries share the one existing background, so the states differ only by the
		// alpha set above. The empty set comes last and matches any state.
		Drawable drawable = getBackground();
		states.addState(new int[] { android.R.attr.state_pressed }, drawable);
		states.addState(new int[] { android.R.attr.state_selected }, drawable);
		states.addState(new int[] {}, drawable);
		return states;
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		setBackgroundDrawable(getDrawable());
	}
}
