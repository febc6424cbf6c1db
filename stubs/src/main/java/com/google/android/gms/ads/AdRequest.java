// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest: an ad service that is not rebuilt
// here (play-services-ads is not served by any registry we can reach); only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
