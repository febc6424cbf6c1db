/*
 * Binds the fragment's text views, images and layouts by resource ID, throwing if a required view
 * is missing or has the wrong type. All four image views route clicks through a debouncing
 * listener to the fragment's onClick. unbind reverses this by nulling the fragment's view fields
 * and detaching the click listeners.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemImageFragment_ViewBinding implements Unbinder {
  private ItemImageFragment target;

  /**
   * Each image view is kept here so unbind can still remove its click listener after the
   * fragment's own fields are nulled.
   */
  private View view7f0a0153;

  private View view7f0a0154;

  private View view7f0a0155;

  private View view7f0a0156;

  /**
   * Assigns fields straight into the fragment, so binding must happen before any fragment code
   * reads the views.
   */
  public ItemImageFragment_ViewBinding(final ItemImageFragment target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onClick'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    view7f0a0153 = view;
    // The debouncing listener drops repeat clicks that come in rapid succession before calling the
    // fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view7f0a0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onClick'");
    target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
    view7f0a0155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onClick'");
    target.imageView4 = Utils.castView(view, R.id.imageView4, "field 'imageView4'", ImageView.class);
    view7f0a0156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.layoutImage1 = Utils.findRequiredViewAsType(source, R.id.layoutImage1, "field 'layoutImage1'", LinearLayout.class);
    target.layoutImage2 = Utils.findRequiredViewAsType(source, R.id.layoutImage2, "field 'layoutImage2'", LinearLayout.class);
    target.layoutImage3 = Utils.findRequiredViewAsType(source, R.id.layoutImage3, "field 'layoutImage3'", LinearLayout.class);
    target.layoutImage4 = Utils.findRequiredViewAsType(source, R.id.layoutImage4, "field 'layoutImage4'", LinearLayout.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.txtSpell = null;
    target.layoutImage1 = null;
    target.layoutImage2 = null;
    target.layoutImage3 = null;
    target.layoutImage4 = null;
    target.txtMean = null;
    target.layoutImage = null;

    // Clearing listeners stops later clicks from reaching a fragment whose views are already
    // unbound.
    view7f0a0153.setOnClickListener(null);
    view7f0a0153 = null;
    view7f0a0154.setOnClickListener(null);
    view7f0a0154 = null;
    view7f0a0155.setOnClickListener(null);
    view7f0a0155 = null;
    view7f0a0156.setOnClickListener(null);
    view7f0a0156 = null;
  }
}
