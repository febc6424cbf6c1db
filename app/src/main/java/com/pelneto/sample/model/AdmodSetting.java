/*
 * Plain holder of three public int settings: interstitial, banner and nativeAds.
 */
package com.pelneto.sample.model;

public class AdmodSetting {
    public int interstitial;
    public int banner;
    public int nativeAds;
}
