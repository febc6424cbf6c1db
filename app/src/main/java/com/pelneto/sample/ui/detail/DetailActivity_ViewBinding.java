/*
 * Connects DetailActivity's @BindView fields and its @OnClick handler to the views of an inflated
 * layout, and undoes all of it in unbind. The constructor looks up each view by id under source
 * and assigns it straight into the activity's package-visible fields. All three buttons route
 * their clicks to onFinishActivity. unbind clears the target reference first, so a second call
 * throws instead of running twice.
 */
package com.pelneto.sample.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View viewBtnBack;

  private View viewBtnEdit;

  private View viewBtnSound;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // The one-argument form searches the whole window from its decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or names a view of
    // another type, and the quoted description goes into the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.txtNameWord = Utils.findRequiredViewAsType(source, R.id.txt_name_word, "field 'txtNameWord'", TextView.class);
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // One local view variable is reused for each button; the fields keep each button so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onFinishActivity'");
    viewBtnBack = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the next frame,
    // so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onFinishActivity'");
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onFinishActivity'");
    viewBtnSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgView = null;
    target.txtNameWord = null;
    target.layoutSound = null;
    target.adView = null;

    // Removing the listeners drops their references back to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnSound.setOnClickListener(null);
    viewBtnSound = null;
  }
}
