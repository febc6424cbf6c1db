/*
 * Binds EnglishMeanFragment's single web container field from its layout and clears it in
 * unbind(), which throws if called a second time; the lookup throws if the webView id is missing
 * or the view is not an LxWebContainerView.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.webview.LxWebContainerView;

public class EnglishMeanFragment_ViewBinding implements Unbinder {
  private EnglishMeanFragment target;

  public EnglishMeanFragment_ViewBinding(EnglishMeanFragment target, View source) {
    this.target = target;

    target.webContainerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webContainerView'", LxWebContainerView.class);
  }

  @Override
  public void unbind() {
    EnglishMeanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainerView = null;
  }
}
