/*
 * Common base for the app's screens that adds shared behaviour on top of AppCompatActivity. It
 * applies slide transitions on enter and back, binds ButterKnife whenever a layout is set, sets up
 * text-to-speech and releases it on destroy, and shows banner and interstitial ads gated by stored
 * preferences. Subclasses pass in their TextToSpeech engine and AdView through the setup methods,
 * which keep references so the lifecycle overrides can pause, resume or release them. It also
 * loads a blurred, resized image into an ImageView with Picasso.
 */
package com.pelneto.sample.base;

import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BaseActivity extends AppCompatActivity {
    Unbinder unbinder;
    TextToSpeech textToSpeech;




    /**
     * Keeps the engine so onDestroy can stop and shut it down, forces English, then reveals the
     * given control, which is skipped when null.
     */
    public void setTextToSpeech(TextToSpeech textToSpeech, CheckBox iv) {
        this.textToSpeech = textToSpeech;
        textToSpeech.setLanguage(Locale.ENGLISH);
        setLanguage(iv);
    }

    private void setLanguage(CheckBox iv) {
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as the CheckBox overload, for a LinearLayout control.
     */
    public void setTextToSpeech(TextToSpeech textToSpeech, LinearLayout iv) {
        this.textToSpeech = textToSpeech;
        textToSpeech.setLanguage(Locale.ENGLISH);
        setLanguage(iv);
    }

    private void setLanguage(LinearLayout iv) {
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Binding after super.setContentView means the inflated views exist when ButterKnife
        // resolves subclass fields; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        // Both releases happen before super.onDestroy; unbinder stays null if setContentView(int)
        // was never called.
        if (unbinder != null)
            unbinder.unbind();

        if (textToSpeech != null) {
            // stop interrupts any current speech; shutdown then releases the engine.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }





    @Override
    protected void onPause() {
        super.onPause();
        // adView is null until setupBannerAd runs, so screens without a banner skip these calls.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // Called after super so it replaces the exit animation of the finishing activity with the
        // reverse slide.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }


    private AdView adView;
    /**
     * The AdView is stored before the checks, so even a hidden banner still gets pause and resume
     * calls. The banner is hidden and nothing is loaded when the banner preference is false or
     * isActiveCode returns true.
     */
    public void setupBannerAd(AdView mAdView) {
        adView = mAdView;
        if(!SharePreUtils.getInstance().getBoolValue(this, SharePreUtils.ADMOD_BANNER) || SharePreUtils.isActiveCode(this)){
            mAdView.setVisibility(View.GONE);
            return;
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.println(Log.ERROR, "Mirel", initializationStatus.hashCode() + "");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Loading is asynchronous: mInterstitialAd stays null until onAdLoaded, and a failed load sets
     * it back to null, so showInterstitialAd may find nothing to show.
     */
    public void setupInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.full_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Log.e("TAG", "INTERSTITIAL " + "onAdLoaded");
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.e("TAG", "onAdFailedToLoad " + loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    public void showInterstitialAd() {
        boolean adIntersitial = SharePreUtils.getInstance().getBoolValue(this, SharePreUtils.ADMOD_INTERSTITIAL);
        Log.e("Mirel", "showInterstitialAd: "+adIntersitial );
        // Nothing is shown when the interstitial preference is off or isActiveCode returns true.
        if(!adIntersitial || SharePreUtils.isActiveCode(this))return;
        // random
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2 with equal chance, so only the value 2 passes and about one
        // call in three tries to show the ad.
        int val = random.nextInt(3);
        if(val == 2){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(BaseActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    }


    public void setBackgroundBlueColor(ImageView imgView, String fileName) {
        // The file name is appended to a fixed asset-style path, e.g. "bg.jpg" gives
        // "//android_asset/raw/bg.jpg".
        Uri imageUri = Uri.fromFile(new File("//android_asset/raw/" + fileName));

        // Shows white while loading and black_overlay on failure, scales to 200 by 350 pixels with
        // center crop, then blurs before display.
        Picasso.get()
                .load(imageUri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);
    }

}
