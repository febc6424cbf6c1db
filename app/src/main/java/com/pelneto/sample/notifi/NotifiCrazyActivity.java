/*
 * Shows a full-screen card for one English sentence passed in the launching intent, with a blurred
 * background and a banner ad, and translates the sentence in the background. LangResultTask
 * reports through a listener: onPreExecute swaps the translation text for a spinner, and result
 * fills in the translation, stores it on the shared englishCrazy field and saves that record to
 * the database on success. Tapping the language icon splits the sentence into words for a
 * vocabulary dialog, and picking a word opens NewWordActivity with it.
 */
package com.pelneto.sample.notifi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.LangResultTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.LangResult;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ImageSelector;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class NotifiCrazyActivity extends BaseActivity {

    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.txt_sentence)
    TextView txtSentence;
    @BindView(R.id.txt_translate)
    TextView txtTranslate;
    @BindView(R.id.img_lang)
    ImageSelector imgLang;

    /**
     * Set from the intent extra in onCreate and later read by the translation callback and the
     * vocabulary dialog; null when no extra was passed.
     */
    private EnglishCrazy englishCrazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreen(this);
        setContentView(R.layout.activity_notification_crazy);
        setupBannerAd(adView);
        Uri uri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        // The image is resized to 200 by 350 and center-cropped before blurring; the placeholder
        // and error colors fill the view while loading or on failure.
        Picasso.get().load(uri).placeholder(R.color.white).error(R.color.black_overlay).resize(200, 350).centerCrop()
                .transform(new BlurTransformation(this)).into(imgView);

        Intent intent = getIntent();
        if (intent != null) {
            EnglishCrazy data = intent.getParcelableExtra(MyConstant.ENGLISH_CRAZY);
            englishCrazy = data;
            if (data != null) {
                txtSentence.setText(data.name);

                LangResultTask mTask = new LangResultTask(this, new LangResultTask.LangResultTaskListener() {
                    @Override
                    public void result(LangResult result) {
                        // Only the first translation is used; a null result or empty list clears
                        // the text and leaves mean empty without saving.
                        if (result != null && result.text.size() > 0) {
                            txtTranslate.setText(result.text.get(0));
                            englishCrazy.mean = result.text.get(0);
                            DatabaseHelper.getInstance().insertEnglishCrazy(englishCrazy);
                        } else {
                            Toast.makeText(NotifiCrazyActivity.this, "Can't translate, please check your connection and try again!", Toast.LENGTH_SHORT).show();
                            txtTranslate.setText("");
                            englishCrazy.mean = "";
                        }

                        // Runs on both branches, so the spinner is hidden whenever the task
                        // reports back.
                        updateControl(false);
                    }

                    @Override
                    public void onPreExecute() {
                        updateControl(true);
                    }
                });
                // Target language code is the part of the stored setting before the '-' separator
                String langTo = SharePreUtils.getLanguage(this);
                langTo = langTo.substring(0, langTo.indexOf('-') - 1);
                // The task gets the sentence to translate and the target language code.
                mTask.execute(data.name, langTo);
            } else {
                // With no sentence the icon that opens the vocabulary dialog is hidden, so its
                // click cannot reach a null englishCrazy from this branch.
                imgLang.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the spinner and the translation text mutually exclusive.
     */
    private void updateControl(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        txtTranslate.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_lang, R.id.txt_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_close:
                finish();
                break;
            case R.id.img_lang:
                showGenerateVocabularyDialog(englishCrazy);
                break;

        }
    }

    private void showGenerateVocabularyDialog(EnglishCrazy englishCrazy) {
        String content = englishCrazy.name;
        // Requires a non-empty name, since the last character is read directly.
        char lastChar = content.charAt(content.length() - 1);
        // One trailing period, exclamation or question mark is dropped before splitting on single
        // spaces, so "How are you?" becomes ["How", "are", "you"]; punctuation inside the sentence
        // stays attached to its word.
        if (lastChar == '.' || lastChar == '!' || lastChar == '?') {
            content = content.substring(0, content.length() - 1);
        }
        // Consecutive spaces produce empty strings in the array.
        String[] allWords = content.split(" ");

        DialogFactory.getInstance().showDialogVocabulary(this, allWords, new DialogFactory.DialogVocabularyListener() {
            @Override
            public void tagClick(String word) {
                // A tapped word is passed to NewWordActivity under MyConstant.WORD.
                Intent intent = new Intent(NotifiCrazyActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, word);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
