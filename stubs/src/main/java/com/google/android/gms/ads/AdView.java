// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdView: an ad service that is not rebuilt here;
// only the members this app calls. A banner slot usable in layouts that never receives an ad, so it
// stays empty (zero height when wrap_content).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad server, so no ad is loaded into the slot. */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
