package com.pelneto.sample.utils.webview;

/**
 * Gets a say before the web view opens a link: returns true when it handled the url itself.
 */
public interface LoadingInterceptor {
    boolean intercept(String url);
}
