package com.pelneto.sample.utils.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page load events of an LxWebContainerView.
 */
public interface WebViewStateListener {
    void onStartLoading(String url, Bitmap favicon);

    void onFinishLoaded(String url);

    void onError(int errorCode, String description, String failingUrl);

    void onProgressChanged(WebView view, int newProgress);
}
