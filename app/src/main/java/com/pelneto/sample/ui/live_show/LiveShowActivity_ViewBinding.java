package com.pelneto.sample.ui.live_show;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;

public class LiveShowActivity_ViewBinding implements Unbinder {
  private LiveShowActivity target;

  private View viewBtnLearn;

  private View viewBtnBack;

  private View viewBtnEdit;

  private View viewBtnSound;

  @UiThread
  public LiveShowActivity_ViewBinding(LiveShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowActivity_ViewBinding(final LiveShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onClick'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    viewBtnLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onClick'");
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onClick'");
    viewBtnSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLearn = null;
    target.tvNumber = null;
    target.vpPager = null;
    target.progressBar = null;
    target.imgView = null;
    target.adView = null;
    target.layoutSound = null;

    viewBtnLearn.setOnClickListener(null);
    viewBtnLearn = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnSound.setOnClickListener(null);
    viewBtnSound = null;
  }
}
