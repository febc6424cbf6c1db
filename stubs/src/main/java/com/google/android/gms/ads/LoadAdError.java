// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.LoadAdError: an ad service that is not rebuilt
// here; only the members this app calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
