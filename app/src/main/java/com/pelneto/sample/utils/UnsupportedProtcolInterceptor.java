package com.pelneto.sample.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelneto.sample.utils.webview.LoadingInterceptor;

/**
 * Hands links that a web view cannot open (mailto:, tel:, intent:, market: ...) to other apps.
 */
public class UnsupportedProtcolInterceptor implements LoadingInterceptor {
    private final Context context;

    public UnsupportedProtcolInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public boolean intercept(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing can open it: the page stays where it is
        }
        return true;
    }
}
