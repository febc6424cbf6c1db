// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.initialization.OnInitializationCompleteListener:
// an ad service that is not rebuilt here; only the members this app calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
