/*
 * A relative-layout overlay that inflates its own child layout and turns taps on its five controls
 * into integer codes passed to one listener method. Next sends 1, previous 0, the page button -1,
 * vocabulary -2 and category -3, so the listener must tell the actions apart by these values.
 * Every constructor runs init after the superclass constructor, and each tap checks the listener
 * for null before calling it.
 */
package com.pelneto.sample.ui.fresco.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneto.sample.R;

public class ImageOverlayView extends RelativeLayout {


    private ImageView imgNext;
    private ImageView imgPrevious;
    /**
     * Public, unlike the other controls, so code holding the overlay can reach the page button
     * directly.
     */
    public Button btnPage;

    public void setShareText(String text) {

    }

    private ImageView imgCategory;
    private ImageView imgVocabulary;
    private ImageOverlayViewListener imageOverlayViewListener;

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only this constructor sets the listener. Views built from XML have none, so taps on them
     * are ignored.
     */
    public ImageOverlayView(Context context, ImageOverlayViewListener imageOverlayViewListener) {
        super(context);
        this.imageOverlayViewListener = imageOverlayViewListener;
        init();
    }

    /**
     * The layout must contain all five ids below; a missing one leaves its field null, and setting
     * its click listener then throws.
     */
    private void init() {
        // Inflate the layout with this view as the parent it is attached to.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_image_overlay, this);

        imgNext = (ImageView) root.findViewById(R.id.img_next);
        imgPrevious = (ImageView) root.findViewById(R.id.img_previous);
        btnPage = (Button) root.findViewById(R.id.btn_page);
        imgCategory = (ImageView) root.findViewById(R.id.img_category);
        imgVocabulary = (ImageView) root.findViewById(R.id.img_vocabulary);



        imgNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageOverlayViewListener != null) imageOverlayViewListener.moveDirection(1);
            }
        });

        imgPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageOverlayViewListener != null) imageOverlayViewListener.moveDirection(0);
            }
        });
        btnPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageOverlayViewListener != null) imageOverlayViewListener.moveDirection(-1);

            }
        });

        imgVocabulary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageOverlayViewListener != null) imageOverlayViewListener.moveDirection(-2);
            }
        });

        imgCategory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageOverlayViewListener != null) imageOverlayViewListener.moveDirection(-3);
            }
        });
    }

    /**
     * The single callback for all five controls; direct is one of 1, 0, -1, -2 or -3 as set in
     * init, so it names an action, not only a direction.
     */
    public interface ImageOverlayViewListener {
        public void moveDirection(int direct);

    }

}
