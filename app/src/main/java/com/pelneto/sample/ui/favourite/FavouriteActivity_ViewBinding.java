package com.pelneto.sample.ui.favourite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;

public class FavouriteActivity_ViewBinding implements Unbinder {
  private FavouriteActivity target;

  private View viewImgClearAll;

  @UiThread
  public FavouriteActivity_ViewBinding(FavouriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouriteActivity_ViewBinding(final FavouriteActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_clear_all, "field 'imgClearAll' and method 'onClearAll'");
    target.imgClearAll = Utils.castView(view, R.id.img_clear_all, "field 'imgClearAll'", ImageView.class);
    viewImgClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAll();
      }
    });
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgClearAll = null;
    target.imgView = null;

    viewImgClearAll.setOnClickListener(null);
    viewImgClearAll = null;
  }
}
