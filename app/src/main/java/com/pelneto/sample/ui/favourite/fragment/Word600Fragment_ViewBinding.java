/*
 * Binds the fragment's list and image view fields from the root view and routes debounced clicks
 * on fab_add_new to onLiveShow. The button view is kept in a field so unbind can detach its
 * listener. unbind nulls the bound fields, drops the button, and throws if called a second time.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class Word600Fragment_ViewBinding implements Unbinder {
  private Word600Fragment target;

  /**
   * Held only so unbind can clear the listener on the same view.
   */
  private View fabAddNewView;

  public Word600Fragment_ViewBinding(final Word600Fragment target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_add_new, "method 'onLiveShow'");
    fabAddNewView = view;
    // The debounced listener ignores a second tap that arrives before the first is processed, so
    // one live-show screen is started per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveShow(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Word600Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;

    // The listener captures the fragment, so it is removed before the view reference is dropped.
    fabAddNewView.setOnClickListener(null);
    fabAddNewView = null;
  }
}
