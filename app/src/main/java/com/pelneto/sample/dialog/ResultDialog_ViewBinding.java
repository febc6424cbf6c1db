/*
 * Attaches ResultDialog.onClick to four views: tv_positive, tv_cancel, tr_correct and tr_wrong. No
 * fields of the dialog are set. Each view found is kept in view7f0a0355, view7f0a0349,
 * view7f0a032b or view7f0a032c so unbind can remove its listener later.
 */
package com.pelneto.sample.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ResultDialog_ViewBinding implements Unbinder {
  private ResultDialog target;

  private View view7f0a0355;

  private View view7f0a0349;

  private View view7f0a032b;

  private View view7f0a032c;

  public ResultDialog_ViewBinding(ResultDialog target) {
    // Uses the dialog window's decor view as the search root, so the content must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ResultDialog_ViewBinding(final ResultDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming method onClick when the id is absent from the tree.
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClick'");
    view7f0a0355 = view;
    // Debounced: clicks that arrive in quick succession are dropped after the first, before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0a0349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_correct, "method 'onClick'");
    view7f0a032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr_wrong, "method 'onClick'");
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResultDialog target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener drops that view's reference to the dialog held through target.
    view7f0a0355.setOnClickListener(null);
    view7f0a0355 = null;
    view7f0a0349.setOnClickListener(null);
    view7f0a0349 = null;
    view7f0a032b.setOnClickListener(null);
    view7f0a032b = null;
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
  }
}
