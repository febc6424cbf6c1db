/*
 * Connects RatingDialog's tvOK and tvLater fields to their views and routes both clicks to
 * RatingDialog.onClick; unbind reverses this. The view7f0a0341 and view7f0a033b fields keep the
 * clickable views so unbind can detach their listeners.
 */
package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  private View view7f0a0341;

  private View view7f0a033b;

  public RatingDialog_ViewBinding(RatingDialog target) {
    // Searches the whole window tree from the decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    view7f0a0341 = view;
    // Debounced listener: clicks that arrive in quick succession are dropped after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLater, "field 'tvLater' and method 'onClick'");
    target.tvLater = Utils.castView(view, R.id.tvLater, "field 'tvLater'", TextView.class);
    view7f0a033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RatingDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOK = null;
    target.tvLater = null;

    view7f0a0341.setOnClickListener(null);
    view7f0a0341 = null;
    view7f0a033b.setOnClickListener(null);
    view7f0a033b = null;
  }
}
