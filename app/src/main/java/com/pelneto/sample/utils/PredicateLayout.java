package com.pelneto.sample.utils;

import android.content.Context;
import android.util.AttributeSet;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Lays its children out in rows that wrap, like words in a line of text (the spelling tiles).
 */
public class PredicateLayout extends FlowLayout {

    public PredicateLayout(Context context) {
        super(context);
    }

    public PredicateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
