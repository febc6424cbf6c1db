/*
 * Attaches a debounced click listener to the tv_positive view of an InformCategoryDialog that
 * forwards to its onClick. unbind removes the listener again and throws if called a second time.
 * No fields of the dialog are set, only the listener.
 */
package com.pelneto.sample.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class InformCategoryDialog_ViewBinding implements Unbinder {
  private InformCategoryDialog target;

  private View tvPositiveView;

  public InformCategoryDialog_ViewBinding(InformCategoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformCategoryDialog_ViewBinding(final InformCategoryDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the decor view, so the dialog's content must be in place
    // first.
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClick'");
    tvPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformCategoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvPositiveView.setOnClickListener(null);
    tvPositiveView = null;
  }
}
