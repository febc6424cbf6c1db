// Stand-in for ShawnLin013's com.shawnlin.numberpicker.NumberPicker (not served by any registry
// here); only the members this app calls. Built on the platform NumberPicker, with the library's
// default range 1..100 (or the layout's np_min/np_max) and its own value-change listener type.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    private static final int DEFAULT_MIN_VALUE = 1;
    private static final int DEFAULT_MAX_VALUE = 100;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxValue(intAttribute(attrs, "np_max", DEFAULT_MAX_VALUE));
        setMinValue(intAttribute(attrs, "np_min", DEFAULT_MIN_VALUE));
    }

    // The layout's app:np_max / app:np_min, as in the library (found by name: the build rewrites
    // the res-auto namespace to the app's own).
    private static int intAttribute(AttributeSet attrs, String name, int defaultValue) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeIntValue(i, defaultValue);
            }
        }
        return defaultValue;
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
