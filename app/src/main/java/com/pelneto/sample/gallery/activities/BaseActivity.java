package com.pelneto.sample.gallery.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pelneto.sample.R;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

/**
 * Base of the grid and gallery screens: reads the extras that ZGrid and ZGallery put, sets up the
 * toolbar from them, then hands over to the subclass through getResourceLayoutId and
 * afterInflation.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    protected ArrayList<Lesson> imageURLs;
    protected ZColor toolbarTitleColor;
    protected int toolbarColorResId;
    protected String title;
    protected int typeData;
    protected int currentPage = 1;
    protected boolean isRandom;
    protected boolean isNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceLayoutId());

        imageURLs = getIntent().getParcelableArrayListExtra("images");
        if (imageURLs == null) {
            imageURLs = new ArrayList<>();
        }
        typeData = getIntent().getIntExtra("type_data", 0);
        currentPage = getIntent().getIntExtra("current_page", 1);
        isRandom = getIntent().getBooleanExtra("is_random", false);
        isNext = getIntent().getBooleanExtra("is_next", false);
        toolbarColorResId = getIntent().getIntExtra("toolbarColorId", -1);
        title = getIntent().getStringExtra("title");
        toolbarTitleColor = (ZColor) getIntent().getSerializableExtra("toolbarTitleColor");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title == null ? "" : title);
        }
        if (toolbarColorResId != -1) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColorResId));
        }
        if (toolbarTitleColor != null) {
            mToolbar.setTitleTextColor(ContextCompat.getColor(this,
                    toolbarTitleColor == ZColor.WHITE ? android.R.color.white : android.R.color.black));
        }

        afterInflation();
    }

    protected abstract int getResourceLayoutId();

    protected abstract void afterInflation();
}
