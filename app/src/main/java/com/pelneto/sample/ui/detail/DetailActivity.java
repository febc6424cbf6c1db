/*
 * Shows one vocabulary entry, a word or a phrase, on two swipeable tabs (a detail page and a
 * dictionary page) under a header with its name, a speak button and a banner ad. onCreate resolves
 * the entry from the launching intent and hands one argument bundle to both fragments, and each
 * tab the user selects is saved to preferences. The edit button opens NewWordActivity for a
 * result. A return with RESULT_CODE makes onActivityResult reload the entry and push it into both
 * fragments.
 */
package com.pelneto.sample.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.EnglishMeanFragment;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;

public class DetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_name_word)
    TextView txtNameWord;
    public ViewPagerAdapter adapter;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    @BindView(R.id.ad_view)
    AdView adView;
    private TextToSpeech textToSpeech;
    private Vocabulary vocabulary;
    public DetailWordFragment detailWordFragment;
    public EnglishMeanFragment englishMeanFragment;
    /**
     * RESULT_CODE is both what this screen returns when it is left and the result it expects from
     * NewWordActivity after an edit.
     */
    public static int REQUEST_CODE = 733;
    public static int RESULT_CODE = 37;
    private boolean isPhrase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setBackgroundBlueColor(imgView, "ic_back.png");
        Intent intent = getIntent();
        if (intent != null) {
            // A phrase, or a word sent by a push (TYPE_NOTICE), arrives whole as a parcelable extra,
            // while a word is loaded from the database by its id. A missing id becomes -1.
            isPhrase = intent.getBooleanExtra(MyConstant.PHRASE, false);
            if (isPhrase || intent.getIntExtra(MyConstant.TYPE_NOTICE, -1) == MyConstant.TYPE_NOTICE_VOCABULARY) {
                vocabulary = intent.getParcelableExtra(MyConstant.TOPIC);
            } else {
                vocabulary = DatabaseHelper.getInstance().getVocabularyFromId(getIntent().getIntExtra(MyConstant.TOPIC_ID, -1));
            }
        }
        // The entry must be resolved first, since setupViewPager copies it into the fragments'
        // arguments; the tabs can mirror the pager only once it has an adapter.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
        // The engine starts asynchronously, and the sound layout is set up only after init reports
        // anything but ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });
        setupBannerAd(adView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit that ends with any other result code leaves the shown entry untouched.
        if (requestCode == NewWordActivity.REQUEST_CODE && resultCode == RESULT_CODE) {
            if (detailWordFragment != null && englishMeanFragment != null) {
                // A word is reread by the id this screen was opened with, which picks up the
                // edited row; a phrase is taken from the extras NewWordActivity returns.
                if (!isPhrase) {
                    vocabulary = DatabaseHelper.getInstance().getTopicFromId(getIntent().getIntExtra(MyConstant.TOPIC_ID, -1));
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        vocabulary = bundle.getParcelable(MyConstant.TOPIC);
                    }
                }
                // If nothing comes back, both fragments keep their old data.
                if (vocabulary != null) {
                    detailWordFragment.updateData(vocabulary);
                    englishMeanFragment.updateWeView(vocabulary.name);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is set on each resume, which runs after onActivityResult, so a name changed in the
        // editor appears on return; surrounding whitespace is trimmed.
        txtNameWord.setText(vocabulary.name.trim());
        if (adView != null)
            adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
    }

    /**
     * Both fragments share one Bundle. The detail tab is added first, so it is page 0 and the
     * dictionary is page 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        detailWordFragment = new DetailWordFragment();
        englishMeanFragment = new EnglishMeanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyConstant.TOPIC, vocabulary);
        bundle.putBoolean(MyConstant.PHRASE, isPhrase);
        detailWordFragment.setArguments(bundle);
        adapter.addFragment(detailWordFragment, getString(R.string.detail));
        englishMeanFragment.setArguments(bundle);
        adapter.addFragment(englishMeanFragment, getString(R.string.dictionary));
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments created while swiping, so neither
        // is destroyed for being off screen.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Saves 0 for the detail tab or 1 for the dictionary tab.
        SharePreUtils.saveCurrentTabPosition(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick({R.id.btnBack, R.id.btnEdit, R.id.btnSound})
    public void onFinishActivity(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                setResult(RESULT_CODE);
                finish();
                break;
            case R.id.btnEdit:
                // Sends the current entry and the phrase flag; the outcome arrives in
                // onActivityResult.
                Intent intent = new Intent(this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, vocabulary);
                bundle.putBoolean(MyConstant.PHRASE, isPhrase);
                intent.putExtras(bundle);
                startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
                break;
            case R.id.btnSound:
                if (vocabulary != null) {
                    // QUEUE_FLUSH cuts off any utterance still playing, so repeated taps restart
                    // the word instead of queueing it.
                    textToSpeech.speak(vocabulary.name, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CODE);
        finish();
        super.onBackPressed();
    }
}
