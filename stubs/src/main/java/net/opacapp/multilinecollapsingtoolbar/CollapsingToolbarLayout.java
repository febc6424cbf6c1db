// Stand-in for opacapp's net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout (not
// served by any registry here; checked: 404 on Maven Central); only the members this app calls.
// A FrameLayout usable in layouts that shows its title over its children, bottom-left, on as many
// lines as the title needs (the library's collapsing-on-scroll animation is left out).
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    private final TextView titleView;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setVisibility(GONE);
    }

    /** Added last, so the title is drawn over the children inflated from the layout. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addTitleView();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        addTitleView();
    }

    private void addTitleView() {
        if (titleView.getParent() == null) {
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START));
        }
    }
}
