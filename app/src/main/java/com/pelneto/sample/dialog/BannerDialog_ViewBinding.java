package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class BannerDialog_ViewBinding implements Unbinder {
  private BannerDialog target;

  private View tvCancelView;
  private View tvContactView;
  private View tvSendEmailView;

  public BannerDialog_ViewBinding(BannerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerDialog_ViewBinding(final BannerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvCancel, "field 'tvOK'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "method 'onClick'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendEmail, "method 'onClick'");
    tvSendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    BannerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOK = null;
    target.tvMessage = null;
    target.etCode = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvSendEmailView.setOnClickListener(null);
    tvSendEmailView = null;
  }
}
