package com.pelneto.sample.notifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;
import com.pelneto.sample.utils.ImageSelector;

public class NotifiCrazyActivity_ViewBinding implements Unbinder {
  private NotifiCrazyActivity target;

  private View viewImgLang;

  private View viewTxtClose;

  @UiThread
  public NotifiCrazyActivity_ViewBinding(NotifiCrazyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifiCrazyActivity_ViewBinding(final NotifiCrazyActivity target, View source) {
    this.target = target;

    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtSentence = Utils.findRequiredViewAsType(source, R.id.txt_sentence, "field 'txtSentence'", TextView.class);
    target.txtTranslate = Utils.findRequiredViewAsType(source, R.id.txt_translate, "field 'txtTranslate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_lang, "field 'imgLang' and method 'onClick'");
    target.imgLang = Utils.castView(view, R.id.img_lang, "field 'imgLang'", ImageSelector.class);
    viewImgLang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onClick'");
    viewTxtClose = view;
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
    NotifiCrazyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.imgView = null;
    target.progressBar = null;
    target.txtSentence = null;
    target.txtTranslate = null;
    target.imgLang = null;

    viewImgLang.setOnClickListener(null);
    viewImgLang = null;
    viewTxtClose.setOnClickListener(null);
    viewTxtClose = null;
  }
}
