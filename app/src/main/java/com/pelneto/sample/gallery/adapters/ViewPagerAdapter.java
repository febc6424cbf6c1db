/*
 * Supplies the pages of a swipeable full-screen image viewer built on PagerAdapter. For each
 * position, instantiateItem inflates pager_item and has Glide load that Lesson's image into the
 * page's ImageView. The image comes from a file under the app's external folder when typeData
 * equals MyConstant.SAVE, and from a MyConstant.LINK_VIEW-prefixed string otherwise. After a
 * successful load, a PhotoViewAttacher is attached whose tap handler flips the shared isShowing
 * flag and slides the toolbar and horizontal image list away or back. The inflated root view is
 * the page key: it is added in instantiateItem and removed in destroyItem.
 */
package com.pelneto.sample.gallery.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.jazzy_pager.JazzyViewPager;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerAdapter extends PagerAdapter {

    Activity activity;
    ArrayList<Lesson> images;
    LayoutInflater mLayoutInflater;
    /**
     * Starts true and is flipped on every photo tap from any page, so the show/hide state is
     * shared across pages rather than kept per page.
     */
    private boolean isShowing = true;
    private Toolbar toolbar;
    private RecyclerView imagesHorizontalList;
    private JazzyViewPager mJazzy;
    private int typeData;
    /**
     * Reassigned whenever any page finishes loading, so it holds the attacher of the most recently
     * loaded page, which is not necessarily the page on screen.
     */
    PhotoViewAttacher mPhotoViewAttacher;
    /**
     * Keeps the views that the tap handler animates. typeData is compared with MyConstant.SAVE in
     * instantiateItem to choose between the file source and the address source.
     */
    public ViewPagerAdapter(Activity mContext, ArrayList<Lesson> mImages, Toolbar toolbar, RecyclerView imagesHorizontalList, JazzyViewPager jazzyViewPager, int typeData) {
        activity = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        images = mImages;
        this.toolbar = toolbar;
        this.imagesHorizontalList = imagesHorizontalList;
        mJazzy = jazzyViewPager;
        this.typeData = typeData;
    }
    /**
     * Only swaps the backing list. PagerAdapter picks up the new count after notifyDataSetChanged
     * is called on this adapter.
     */
    public void setImages(ArrayList<Lesson> mImages) {
        images = mImages;
    }
    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root itself, so a page matches its key by identity.
        // The cast requires pager_item's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added explicitly with addView before
        // returning.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
         final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv);
        if (typeData == MyConstant.SAVE) {
            // Path is externalPath/FOLDER_NAME/FOLDER_IMAGE/name. For example, a lesson whose name
            // is cat.jpg resolves to <externalPath>/<FOLDER_NAME>/<FOLDER_IMAGE>/cat.jpg.
            String path = CommonUtil.getExternalPath(itemView.getContext()) + "/" + MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE + "/" + images.get(position).name;
            Glide.with(activity)
                    .load(new File(path))
                    .listener(new RequestListener<File, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide run its normal failure handling. No
                            // attacher is created, so a failed page gets no zoom or tap behaviour.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Created only on a successful load, once per page instance.
            mPhotoViewAttacher = new PhotoViewAttacher(imageView);
            mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                        // Hide branch: the toolbar moves up by its own bottom edge. For example, a
                        // toolbar at top 0 with bottom 168 px gets translationY -168 and ends just
                        // above the screen. The list moves down by its bottom coordinate, and
                        // accelerate easing is used for leaving.
                        if (isShowing) {
                            isShowing = false;
                            toolbar.animate().translationY(-toolbar.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                            imagesHorizontalList.animate().translationY(imagesHorizontalList.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                        } else {
                            // Show branch: both views return to translationY 0, their laid-out
                            // positions, easing out with decelerate.
                            isShowing = true;
                            toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                            imagesHorizontalList.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                        }
                }
                // PhotoView 1.2.4 (the served version) has no onOutsidePhotoTap to override
                public void onOutsidePhotoTap() {

                }
            });
                            // false keeps Glide's default of setting the loaded drawable into
                            // imageView.
                            return false;
                        }
                    }).into(imageView);

        }
        else {
            // The model is the string MyConstant.LINK_VIEW followed by the lesson name, loaded
            // through Glide's String model.
            Glide.with(activity)
                    .load(MyConstant.LINK_VIEW + images.get(position).name)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Same tap handling as the file branch, so a change to either branch needs the same
            // change in the other.
            mPhotoViewAttacher = new PhotoViewAttacher(imageView);
            mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (isShowing) {
                        isShowing = false;
                        toolbar.animate().translationY(-toolbar.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                        imagesHorizontalList.animate().translationY(imagesHorizontalList.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                    } else {
                        isShowing = true;
                        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                        imagesHorizontalList.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                    }
                }
                // PhotoView 1.2.4 (the served version) has no onOutsidePhotoTap to override
                public void onOutsidePhotoTap() {

                }
            });
                            return false;
                        }
                    }).into(imageView);
        }
        // The pager expects instantiateItem to attach the page to the container itself before
        // returning its key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem returned as the key.
        container.removeView((RelativeLayout) object);
    }
}
