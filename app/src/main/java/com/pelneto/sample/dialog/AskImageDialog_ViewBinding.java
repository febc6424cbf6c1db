package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class AskImageDialog_ViewBinding implements Unbinder {
  private AskImageDialog target;

  private View tvUpdateNowView;

  public AskImageDialog_ViewBinding(AskImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskImageDialog_ViewBinding(final AskImageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvUpdateNow, "field 'tvUpdateNow' and method 'onClick'");
    target.tvUpdateNow = Utils.castView(view, R.id.tvUpdateNow, "field 'tvUpdateNow'", TextView.class);
    tvUpdateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    AskImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateNow = null;
    target.tvDescription = null;

    tvUpdateNowView.setOnClickListener(null);
    tvUpdateNowView = null;
  }
}
