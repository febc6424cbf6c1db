// Stand-in for Miguel Catalan's com.miguelcatalan.materialsearchview.MaterialSearchView (not served
// by any registry here; checked: 404 on Maven Central); only the members this app calls. A search
// bar usable in layouts (placed over the toolbar): hidden until shown by its menu item or
// showSearch(), with a back button that closes it, a text field and a clear button. Text changes
// go to onQueryTextChange and the keyboard's search action to onQueryTextSubmit (the bar closes
// unless the listener returns true), as in the library. Voice search and suggestions are left out.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {
    private final LinearLayout searchLayout;
    private final EditText searchSrcTextView;
    private boolean isSearchOpen;
    private String oldQueryText = "";
    private OnQueryTextListener onQueryChangeListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchLayout = new LinearLayout(context);
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setGravity(Gravity.CENTER_VERTICAL);
        searchLayout.setBackgroundColor(Color.WHITE);
        searchLayout.setVisibility(GONE);

        TextView backButton = button(context, "\u2190");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        searchSrcTextView = new EditText(context);
        searchSrcTextView.setSingleLine(true);
        searchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchSrcTextView.setBackgroundColor(Color.TRANSPARENT);
        searchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                queryChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSubmitQuery();
                return true;
            }
        });
        TextView clearButton = button(context, "\u2715");
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchSrcTextView.setText(null);
            }
        });

        searchLayout.addView(backButton);
        searchLayout.addView(searchSrcTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        searchLayout.addView(clearButton);
        addView(searchLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(20);
        button.setTextColor(Color.DKGRAY);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private void queryChanged(CharSequence newText) {
        String text = newText == null ? "" : newText.toString();
        if (onQueryChangeListener != null && !TextUtils.equals(text, oldQueryText)) {
            onQueryChangeListener.onQueryTextChange(text);
        }
        oldQueryText = text;
    }

    private void onSubmitQuery() {
        CharSequence query = searchSrcTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (onQueryChangeListener == null || !onQueryChangeListener.onQueryTextSubmit(query.toString())) {
                closeSearch();
                searchSrcTextView.setText(null);
            }
        }
    }

    public void setHint(CharSequence hint) {
        searchSrcTextView.setHint(hint);
    }

    /** Clicking the item opens the search bar. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });
    }

    public boolean isSearchOpen() {
        return isSearchOpen;
    }

    public void showSearch() {
        if (isSearchOpen) {
            return;
        }
        searchSrcTextView.setText(null);
        searchSrcTextView.requestFocus();
        searchLayout.setVisibility(VISIBLE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
        isSearchOpen = true;
    }

    public void closeSearch() {
        if (!isSearchOpen) {
            return;
        }
        searchSrcTextView.setText(null);
        searchSrcTextView.clearFocus();
        searchLayout.setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
        isSearchOpen = false;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
