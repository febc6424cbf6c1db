/*
 * Image view that tints its current image while pressed. The constructors that receive XML
 * attributes read the press colour from the CustomState styleable and replace the image with a
 * state list wrapping it. The one-argument constructor skips this, leaving the image untinted and
 * the press colour at zero. setColorNormal rebuilds the state list with a new resting colour.
 */
package com.pelneto.sample.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelneto.sample.R;

public class ImageSelector extends AppCompatImageView {
    private int colorNormal;
    public ImageSelector(Context context) {
        super(context);
    }

    public ImageSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomState(this, context, attrs);
    }

    public ImageSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomState(this, context, attrs);
    }

    private int color_press;
    private void setCustomState(ImageView iv, Context finalContext, AttributeSet attrs) {
        // The TypedArray is recycled once read; the press colour is read from index 0 and falls back
        // to picker_description.
        TypedArray stae = finalContext.obtainStyledAttributes(attrs, R.styleable.CustomState);
        // SRC_ATOP with a fully transparent colour leaves the image unchanged, so by default only
        // the pressed state is visibly tinted.
        colorNormal = finalContext.getResources().getColor(android.R.color.transparent);
        color_press = stae.getColor(0, finalContext.getResources().getColor(R.color.picker_description));
        stae.recycle();

        iv.setImageDrawable(getDrawable(color_press, colorNormal));
    }

    public void setColorNormal(int color) {
        // Rewraps whatever drawable is current, which after setCustomState is the earlier state
        // list itself.
        setImageDrawable(getDrawable(color_press, color));
    }


    public Drawable getDrawable(final int color_press, final int colorNormal){
        StateListDrawable states = new StateListDrawable() {
            @Override
            protected boolean onStateChange(int[] stateSet) {
                boolean isToggled = false;
                // Any state set that contains state_pressed counts as pressed, whatever other
                // states it carries.
                for (int i : stateSet) {
                    if (i == android.R.attr.state_pressed)
                        isToggled = true;
                }
                if (isToggled)
                    this.setColorFilter(color_press, PorterDuff.Mode.SRC_ATOP);
                else
                    this.setColorFilter(colorNormal, PorterDuff.Mode.SRC_ATOP);

                // The filter is set on the whole state list, not on one child, so it tints
                // whichever child is shown.
                return super.onStateChange(stateSet);

            }
        };
        Drawable imgActive = getDrawable();
        // Both states hold the same drawable, so pressing changes only the colour filter, not the
        // image.
        states.addState(new int[]{android.R.attr.state_pressed}, imgActive);
        states.addState(new int[]{}, imgActive);
        return states;
    }
}
