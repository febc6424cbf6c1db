package com.pelneto.sample.ui.fresco;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.github.mmin18.widget.RealtimeBlurView;
import com.pelneto.sample.R;

public class MainActivityFresco_ViewBinding implements Unbinder {
  private MainActivityFresco target;

  private View imgSettingView;

  @UiThread
  public MainActivityFresco_ViewBinding(MainActivityFresco target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityFresco_ViewBinding(final MainActivityFresco target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.btnLoginFacebook, "field 'loginButton'", LoginButton.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    imgSettingView = view;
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
    MainActivityFresco target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.imgAvatar = null;
    target.txtAppName = null;
    target.loginButton = null;
    target.blurView = null;
    target.imgView = null;

    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
  }
}
