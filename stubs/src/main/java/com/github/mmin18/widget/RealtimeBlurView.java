// Stand-in for mmin18's com.github.mmin18.widget.RealtimeBlurView (not served by any registry here;
// checked: 404 on Maven Central); only what this app uses (a view placed in a layout). It covers
// its area with the library's default overlay colour (translucent white, #AAFFFFFF); the live blur
// of the content behind it is left out.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
