// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAd: an ad service that is not
// rebuilt here; only the members this app calls (no native ad is ever loaded).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
