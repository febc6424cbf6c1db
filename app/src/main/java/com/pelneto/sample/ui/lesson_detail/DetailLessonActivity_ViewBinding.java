/*
 * Binds DetailLessonActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on four of them to the activity's single onClick method. The constructor finds
 * each required view and checks its type. ButterKnife's Utils throws, naming the quoted field,
 * when a view is missing or has the wrong class. The four clickable views are also kept in private
 * fields of this object, so unbind can still reach them to detach their listeners after it has
 * nulled the activity's fields. unbind may run only once.
 */
package com.pelneto.sample.ui.lesson_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class DetailLessonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private DetailLessonActivity target;

  /**
   * Kept as a plain View so unbind can remove the listener from it after target.btnFloatingButton
   * has already been cleared.
   */
  private View mFloatingButtonView;

  private View mImgPlayView;

  private View mErrorContentView;

  private View mErrorSoundView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content hierarchy
   * resolves. The content view must already be set, or every required lookup fails.
   */
  public DetailLessonActivity_ViewBinding(DetailLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailLessonActivity_ViewBinding(final DetailLessonActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgBackDrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'imgBackDrop'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // Found as a raw View first because the same reference is needed for the listener and for
    // mFloatingButtonView, while castView separately checks that it really is a
    // FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.btnFloatingButton, "field 'btnFloatingButton' and method 'onClick'");
    target.btnFloatingButton = Utils.castView(view, R.id.btnFloatingButton, "field 'btnFloatingButton'", FloatingActionButton.class);
    mFloatingButtonView = view;
    // The debouncing wrapper lets one click through and ignores further clicks until it re-enables
    // itself on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick with the clicked view, so the
        // activity must tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", GeometricProgressView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
    // Binding goes by id alone, so the field name songProgressBar and the id seekBar2 need not
    // match; the same holds for progressViewSound and layout_progress.
    target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'songProgressBar'", SeekBar.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'onClick'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    mImgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
    target.progressViewSound = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'progressViewSound'", LinearLayout.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_error_content, "field 'btnErrorContent' and method 'onClick'");
    target.btnErrorContent = Utils.castView(view, R.id.btn_error_content, "field 'btnErrorContent'", Button.class);
    mErrorContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error_sound, "field 'btnErrorSound' and method 'onClick'");
    target.btnErrorSound = Utils.castView(view, R.id.btn_error_sound, "field 'btnErrorSound'", Button.class);
    mErrorSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSoundView = Utils.findRequiredViewAsType(source, R.id.layout_sound_view, "field 'layoutSoundView'", FrameLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    DetailLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so any later call hits the guard above even if this call
    // fails partway.
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.imgBackDrop = null;
    target.toolbarLayout = null;
    target.btnFloatingButton = null;
    target.progressView = null;
    target.progressbar = null;
    target.songProgressBar = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.imgPlay = null;
    target.layoutSound = null;
    target.progressViewSound = null;
    target.txtProgress = null;
    target.btnErrorContent = null;
    target.btnErrorSound = null;
    target.layoutSoundView = null;
    target.adView = null;

    // Listeners are removed through the saved views because the activity's matching fields are
    // null by this point.
    mFloatingButtonView.setOnClickListener(null);
    mFloatingButtonView = null;
    mImgPlayView.setOnClickListener(null);
    mImgPlayView = null;
    mErrorContentView.setOnClickListener(null);
    mErrorContentView = null;
    mErrorSoundView.setOnClickListener(null);
    mErrorSoundView = null;
  }
}
