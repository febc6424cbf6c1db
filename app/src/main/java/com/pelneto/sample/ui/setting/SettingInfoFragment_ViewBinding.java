/*
 * Connects a SettingInfoFragment to the views of its layout. The constructor looks up four display
 * views and stores them in the fragment's fields. It then looks up six buttons, keeps each in a
 * private field and sends every click to the fragment's single onClick. unbind reverses this: it
 * nulls the fragment's fields and detaches every click listener. A binding can be unbound only
 * once; a second call throws.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class SettingInfoFragment_ViewBinding implements Unbinder {
  private SettingInfoFragment target;

  /**
   * The six button fields exist only so that unbind can remove the listeners attached here; the
   * fragment never receives these references.
   */
  private View btnOther;

  private View btnShare;

  private View btnReport;

  private View btnRating;

  private View btnLogoutFacebook;

  private View btnBannerAd;

  public SettingInfoFragment_ViewBinding(final SettingInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted
    // description names the field in that error, so a layout without one of these ids fails at
    // bind time.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtDeveloper = Utils.findRequiredViewAsType(source, R.id.txt_develper, "field 'txtDeveloper'", TextView.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", LinearLayout.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'onClick'");
    btnOther = view;
    // All six listeners forward to the same target.onClick, so the fragment must tell the buttons
    // apart by view id; the debouncing base class drops click repeats that arrive too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    btnReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rating, "method 'onClick'");
    btnRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_developer, "method 'onClick'");
    btnLogoutFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_banner_ad, "method 'onClick'");
    btnBannerAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of touching the views again.
    SettingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
    target.txtDeveloper = null;
    target.layoutBanner = null;
    target.tvBannerTitle = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the button no longer keeps it reachable.
    btnOther.setOnClickListener(null);
    btnOther = null;
    btnShare.setOnClickListener(null);
    btnShare = null;
    btnReport.setOnClickListener(null);
    btnReport = null;
    btnRating.setOnClickListener(null);
    btnRating = null;
    btnLogoutFacebook.setOnClickListener(null);
    btnLogoutFacebook = null;
    btnBannerAd.setOnClickListener(null);
    btnBannerAd = null;
  }
}
