/*
 * Fluent builder that collects display options for an image gallery and starts ZGalleryActivity. A
 * caller gets an instance from one of the with factories, chains setters that each store one value
 * and return the same builder, and then calls show. show copies every option into Intent extras
 * under fixed keys. It then starts the activity for a result with request code 200, so the answer
 * comes back to the launching Activity.
 */
package com.pelneto.sample.gallery;

import android.app.Activity;
import android.content.Intent;

import com.pelneto.sample.gallery.activities.ZGalleryActivity;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

public class ZGallery {

    private ArrayList<Lesson> imagesURLs;
    private String title;
    private int spanCount = 2;
    private String type;
    private ZColor color;
    private int typeData;
    /**
     * toolbarColor and imgPlaceHolderResId default to -1 when no setter is called;
     * selectedImgPosition defaults to 0.
     */
    private int toolbarColor = -1,
            imgPlaceHolderResId = -1,
            selectedImgPosition;
    /**
     * The page number starts at 1 unless setCurrentPage changes it.
     */
    private int currentPage = 1;
    private ZColor backgroundColor;
    private boolean isNext;

    private ZGallery(Activity activity, ArrayList<Lesson> URLs, String type) {
        this.imagesURLs = URLs;
        this.mActivity = activity;
        this.type = type;
    }

    private ZGallery(Activity activity, ArrayList<Lesson> URLs) {
        this.imagesURLs = URLs;
        this.mActivity = activity;
    }

    /**
     * Stored and sent as the "is_next" extra, which defaults to false.
     */
    public ZGallery isNext(boolean isNext) {
        this.isNext = isNext;
        return this;
    }

    private ZGallery() {
    }


    /**
     * This factory also sets type, which is sent as the "TYPE" extra. The two-argument form below
     * leaves it null.
     */
    public static ZGallery with(Activity activity, ArrayList<Lesson> imagesURLs, String type) {
        return new ZGallery(activity, imagesURLs, type);
    }

    public static ZGallery with(Activity activity, ArrayList<Lesson> imagesURLs) {
        return new ZGallery(activity, imagesURLs);
    }

    /**
     * @param title define the page title
     */
    public ZGallery setTitle(String title) {
        this.title = title;
        return this;
    }

    public ZGallery setTypeData(int typeData) {
        this.typeData = typeData;
        return this;
    }

    /**
     * The value is stored as given and sent under "toolbarColorId".
     */
    public ZGallery setToolbarColorResId(int toolbarColorResId) {
        this.toolbarColor = toolbarColorResId;
        return this;
    }

    public ZGallery setToolbarTitleColor(ZColor color) {
        this.color = color;
        return this;
    }

    public ZGallery setSelectedImgPosition(int selectedImgPosition) {
        this.selectedImgPosition = selectedImgPosition;
        return this;
    }

    public ZGallery setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    /**
     * @param backgroundColor define the page background color
     */
    public ZGallery setGalleryBackgroundColor(ZColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * This method show the gallery activity
     */
    public void show() {
        Intent intent = new Intent(mActivity, ZGalleryActivity.class);
        // ArrayList is Serializable but not Parcelable, so the list goes through the Serializable
        // putExtra overload. Its Lesson elements must therefore be serializable for the intent to
        // be delivered.
        intent.putExtra("images", imagesURLs);
        intent.putExtra("TYPE", type);
        intent.putExtra("type_data", typeData);
        intent.putExtra("title", title);
        intent.putExtra("toolbarColorId", toolbarColor);
        intent.putExtra("toolbarTitleColor", color);
        intent.putExtra("selectedImgPos", selectedImgPosition);
        intent.putExtra("bgColor", backgroundColor);

        intent.putExtra("current_page", currentPage);
        intent.putExtra("is_next", isNext);


        // The launching Activity receives the result in onActivityResult with requestCode 200.
        mActivity.startActivityForResult(intent, 200);
    }

    /**
     * show needs this to be non-null; both with factories set it from their activity argument.
     */
    private Activity mActivity;
}
