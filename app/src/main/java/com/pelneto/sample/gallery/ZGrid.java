package com.pelneto.sample.gallery;

import android.app.Activity;
import android.content.Intent;

import com.pelneto.sample.gallery.activities.ZGridActivity;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

/**
 * Fluent builder that collects grid options and opens ZGridActivity with them as intent extras,
 * the same way ZGallery opens its screen.
 */
public class ZGrid {

    private Activity mActivity;
    private ArrayList<Lesson> imagesURLs;
    private String title;
    private String type;
    private int spanCount = 2;
    private ZColor color;
    private int typeData;
    private int toolbarColor = -1,
            imgPlaceHolderResId = -1;
    /** The index is the page to open, or the count of new items for typeData 1. */
    private int index;
    private boolean isFavourite;

    private ZGrid(Activity activity, ArrayList<Lesson> URLs, String type, int index) {
        this.mActivity = activity;
        this.imagesURLs = URLs;
        this.type = type;
        this.index = index;
    }

    public static ZGrid with(Activity activity, ArrayList<Lesson> imagesURLs, int index) {
        return new ZGrid(activity, imagesURLs, null, index);
    }

    public static ZGrid with(Activity activity, ArrayList<Lesson> imagesURLs, String type, int index) {
        return new ZGrid(activity, imagesURLs, type, index);
    }

    public ZGrid setTitle(String title) {
        this.title = title;
        return this;
    }

    public ZGrid setToolbarColorResId(int toolbarColor) {
        this.toolbarColor = toolbarColor;
        return this;
    }

    public ZGrid setToolbarTitleColor(ZColor color) {
        this.color = color;
        return this;
    }

    public ZGrid setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public ZGrid setGridImgPlaceHolder(int imgPlaceHolderResId) {
        this.imgPlaceHolderResId = imgPlaceHolderResId;
        return this;
    }

    public ZGrid setTypeData(int typeData) {
        this.typeData = typeData;
        return this;
    }

    public ZGrid isFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
        return this;
    }

    /**
     * Opens the grid; request code 300 matches the result code the grid sends back with the
     * media player's position.
     */
    public void show() {
        Intent intent = new Intent(mActivity, ZGridActivity.class);
        intent.putExtra("images", imagesURLs);
        intent.putExtra("TYPE", type);
        intent.putExtra("type_data", typeData);
        intent.putExtra("current_page", index);
        intent.putExtra("title", title);
        intent.putExtra("toolbarColorId", toolbarColor);
        intent.putExtra("toolbarTitleColor", color);
        intent.putExtra("is_random", isFavourite);
        mActivity.startActivityForResult(intent, 300);
    }
}
