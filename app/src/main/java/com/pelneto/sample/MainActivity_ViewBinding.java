/*
 * Binds MainActivity's views and click handlers. The constructor looks up each required view under
 * the given root and stores it on the activity's fields. It attaches a debounced listener to seven
 * views that forwards every click to target.onClick. It keeps those seven views in local fields so
 * unbind can detach their listeners. unbind must be called at most once; it clears every field it
 * set on the activity.
 */
package com.pelneto.sample;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.utils.CirclePhoto;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run, and a second unbind call throws.
   */
  private MainActivity target;

  /**
   * These fields hold the views that carry listeners, so unbind can remove the listeners even for
   * views that have no field on the activity.
   */
  private View btnLoginFacebookView;
  private View imgAvatarView;
  private View layoutQuoteLearnView;
  private View tvQuoteLearnView;
  private View layoutVocabularyView;
  private View layoutLessonView;
  private View layoutSettingView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has the wrong type. The
    // quoted string names the field in that error.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
    View view;
    target.btnLogin = Utils.castView((view = Utils.findRequiredView(source, R.id.btnLoginFacebook, "field 'btnLogin' and method 'onClick'")),R.id.btnLoginFacebook, "field 'btnLogin'", Button.class);
    btnLoginFacebookView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so any per-view
        // behaviour depends on the view passed in.
        target.onClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'txtName'", TextView.class);
    target.imgAvatar = Utils.castView((view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'")),R.id.imgAvatar, "field 'imgAvatar'", CirclePhoto.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txtSetting, "field 'txtSetting'", TextView.class);
    target.txtDanhNgon = Utils.findRequiredViewAsType(source, R.id.txtDanhNgon, "field 'txtDanhNgon'", TextView.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    // From here on, the views are looked up only to receive clicks and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.layout_quote_learn, "method 'onClick'");
    layoutQuoteLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_learn, "method 'onClick'");
    tvQuoteLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vocabulary, "method 'onClick'");
    layoutVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lesson, "method 'onClick'");
    layoutLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of dereferencing nulled
    // views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the activity's references so its views can be released once they are gone.
    target.imgView = null;
    target.layoutLogin = null;
    target.btnLogin = null;
    target.txtName = null;
    target.imgAvatar = null;
    target.txtSetting = null;
    target.txtDanhNgon = null;
    target.rcDetail = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity alive.
    btnLoginFacebookView.setOnClickListener(null);
    btnLoginFacebookView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    layoutQuoteLearnView.setOnClickListener(null);
    layoutQuoteLearnView = null;
    tvQuoteLearnView.setOnClickListener(null);
    tvQuoteLearnView = null;
    layoutVocabularyView.setOnClickListener(null);
    layoutVocabularyView = null;
    layoutLessonView.setOnClickListener(null);
    layoutLessonView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
  }
}
