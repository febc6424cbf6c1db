package com.pelneto.sample.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs onSearch with the last key once typing pauses, so a search starts once per pause and not
 * once per letter.
 */
public abstract class SearchTextCustom {
    private static final long DELAY = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String searchKey = "";
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            onSearch(searchKey);
        }
    };

    public abstract void onSearch(String searchKey);

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, DELAY);
    }
}
