/*
 * Connects EmailDialog's annotated fields and click handler to views in the dialog's window. The
 * constructor finds the two buttons and the email field by id. It keeps the buttons so unbind can
 * detach their listeners. unbind clears everything and may run only once.
 */
package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class EmailDialog_ViewBinding implements Unbinder {
  private EmailDialog target;

  private View tvOKView;
  private View tvLaterView;

  public EmailDialog_ViewBinding(EmailDialog target) {
    // Uses the decor view, so the dialog's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmailDialog_ViewBinding(final EmailDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLater, "field 'tvLater' and method 'onClick'");
    target.tvLater = Utils.castView(view, R.id.tvLater, "field 'tvLater'", TextView.class);
    tvLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The email field has no listener, so unbind only has to null it.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmai, "field 'etEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    EmailDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOK = null;
    target.tvLater = null;
    target.etEmail = null;

    tvOKView.setOnClickListener(null);
    tvOKView = null;
    tvLaterView.setOnClickListener(null);
    tvLaterView = null;
  }
}
