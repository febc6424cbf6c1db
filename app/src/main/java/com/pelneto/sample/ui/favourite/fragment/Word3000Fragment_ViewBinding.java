/*
 * Assigns the fragment's list and image view fields from the root view and throws if either one is
 * missing or has the wrong type; unbind nulls both fields and may run only once.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class Word3000Fragment_ViewBinding implements Unbinder {
  private Word3000Fragment target;

  public Word3000Fragment_ViewBinding(Word3000Fragment target, View source) {
    this.target = target;

    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    Word3000Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
  }
}
