// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.initialization.InitializationStatus: an ad
// service that is not rebuilt here; the app only receives it (no ad adapters exist to report on).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
