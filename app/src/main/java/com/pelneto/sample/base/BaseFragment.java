package com.pelneto.sample.base;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds its views with ButterKnife, then runs work(); unbinds when the view
 * goes away.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private TextToSpeech textToSpeech;

    protected abstract int getLayoutId();

    protected void work() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        work();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void setTextToSpeech(TextToSpeech textToSpeech) {
        this.textToSpeech = textToSpeech;
        textToSpeech.setLanguage(Locale.ENGLISH);
    }

    /**
     * Shows the auto-spell setting row once an English text-to-speech voice is ready.
     */
    public void displayAutoSpell(final LinearLayout layout) {
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS && layout != null
                        && textToSpeech.isLanguageAvailable(Locale.ENGLISH) >= TextToSpeech.LANG_AVAILABLE) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setupInterstitialAd() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setupInterstitialAd();
        }
    }

    public void showInterstitialAd() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showInterstitialAd();
        }
    }
}
