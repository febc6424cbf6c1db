/*
 * Connects ImageActivity's annotated fields and click handlers to views in its layout, and undoes
 * this on unbind. The one-argument constructor binds against the activity's window decor view.
 * Every lookup requires the id to exist with the expected view type. Clicks on img_left and
 * img_device go through debouncing listeners to onFinish and onDevice. unbind can run once,
 * because it clears the target before anything else.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View viewImgLeft;
    private View viewImgDevice;

    public ImageActivity_ViewBinding(ImageActivity target) {
        // The decor view must already hold the layout, so binding has to follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ImageActivity_ViewBinding(final ImageActivity target, View source) {
        this.target = target;

        View view;
        target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", EditText.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", GeometricProgressView.class);
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onFinish'");
        viewImgLeft = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_device, "method 'onDevice'");
        viewImgDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDevice(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail with this exception instead
        // of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcDetail = null;
        target.imgView = null;
        target.txtName = null;
        target.progressView = null;

        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewImgDevice.setOnClickListener(null);
        viewImgDevice = null;
    }
}
