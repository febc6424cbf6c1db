package com.pelneto.sample.utils.frescoimageviewer;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages through images in a pager and shows the page number in a text view.
 */
public class ImageViewer {

    public interface Formatter<T> {
        String format(T t);
    }

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    private final ViewPager pager;
    private final TextView numberView;

    public ImageViewer(ViewPager pager, TextView numberView) {
        this.pager = pager;
        this.numberView = numberView;
    }

    public void moveNext() {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void movePrevious() {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    public void moveToPage(int position) {
        pager.setCurrentItem(position);
    }

    public void updateNumberPage(String text) {
        numberView.setText(text);
    }
}
