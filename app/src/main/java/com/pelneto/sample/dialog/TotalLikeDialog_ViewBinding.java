package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class TotalLikeDialog_ViewBinding implements Unbinder {
  private TotalLikeDialog target;

  private View tvOKView;

  public TotalLikeDialog_ViewBinding(TotalLikeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TotalLikeDialog_ViewBinding(final TotalLikeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalLikeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOK = null;
    target.txtMessage = null;

    tvOKView.setOnClickListener(null);
    tvOKView = null;
  }
}
