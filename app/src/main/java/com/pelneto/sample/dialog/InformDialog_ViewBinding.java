/*
 * Hooks the close image of an InformDialog to its no-argument onClick through a debounced
 * listener. The view is kept so unbind can remove the listener, and unbind throws if run twice.
 */
package com.pelneto.sample.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class InformDialog_ViewBinding implements Unbinder {
  private InformDialog target;

  private View imageCloseView;

  public InformDialog_ViewBinding(InformDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformDialog_ViewBinding(final InformDialog target, View source) {
    this.target = target;

    View view;
    // Requires image_close in the dialog's decor view, and a missing id throws at bind time.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the dialog's handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InformDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
