package com.pelneto.sample.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the typed text to onSearch once typing pauses.
 */
public abstract class SearchTextWatcher implements TextWatcher {
    private final SearchTextCustom searchTextCustom = new SearchTextCustom() {
        @Override
        public void onSearch(String searchKey) {
            SearchTextWatcher.this.onSearch(searchKey);
        }
    };

    public abstract void onSearch(String key);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchTextCustom.setSearchKey(s.toString());
    }
}
