package com.pelneto.sample.utils.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView in a frame: links go first to the loading interceptors, and load events go to the
 * state listeners.
 */
public class LxWebContainerView extends FrameLayout {
    private final WebView webView;
    private final List<LoadingInterceptor> interceptors = new ArrayList<>();
    private final List<WebViewStateListener> listeners = new ArrayList<>();

    public LxWebContainerView(Context context) {
        this(context, null);
    }

    public LxWebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                for (LoadingInterceptor interceptor : interceptors) {
                    if (interceptor.intercept(url)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                for (WebViewStateListener listener : listeners) {
                    listener.onStartLoading(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                for (WebViewStateListener listener : listeners) {
                    listener.onFinishLoaded(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                for (WebViewStateListener listener : listeners) {
                    listener.onError(errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                for (WebViewStateListener listener : listeners) {
                    listener.onProgressChanged(view, newProgress);
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addLoadingInterceptor(LoadingInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void addOnWebViewStateListener(WebViewStateListener listener) {
        listeners.add(listener);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
