/*
 * Shows the vocabulary words passed in the launching intent as pager pages, together with a
 * "n/total" counter, a progress bar, a learn/remember toggle, text-to-speech and an edit screen.
 * onCreate copies the list and sets `word` to the first entry, then setupViewPager wires the
 * pager; onPageSelected keeps `word` and mPosition in step with the visible page. `word` is the
 * shared current item that the Learn, Edit and Sound buttons act on, and toggling it writes its
 * favourite flag to the MyWord table. Leaving returns the last viewed index as the POSITION extra
 * with RESULT_CODE.
 */
package com.pelneto.sample.ui.live_show;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.live_show.adapter.LiveShowAdapter;
import com.pelneto.sample.ui.live_show.fragment.ItemLiveShowFragment;
import com.pelneto.sample.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveShowActivity extends BaseActivity {
    public static String POSITION = "position";
    public static int REQUEST_CODE = 89;
    /**
     * Sent back by finishActivity together with the POSITION extra.
     */
    public static int RESULT_CODE = 98;
    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    private FragmentStatePagerAdapter adapterViewPager;
    /**
     * The word on the visible page; it stays null while the list is empty, and every button action
     * returns early on null.
     */
    private Vocabulary word = null;
    private TextToSpeech textToSpeech;
    private OnCheckChange onCheckChange;
    private List<Vocabulary> vocabularyList = new ArrayList<>();
    /**
     * Index of the visible page; used for the result extra and as the slot replaced after an edit.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show);

        setBackgroundBlueColor(imgView, "ic_back.png");
        // Engine start-up is asynchronous, so setTextToSpeech runs only once the engine reports a
        // status other than ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });
        onCheckChange = new OnCheckChange();
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<Vocabulary> temp = intent.getParcelableArrayListExtra(MyConstant.TOPIC);
            if (vocabularyList != null) {
                mPosition = 0;
                // Copied into the activity's own list so entries can later be replaced in place
                // after an edit.
                vocabularyList.addAll(temp);
                if (vocabularyList.size() > 0) {
                    word = vocabularyList.get(0);
                    updateButtonDrawableLearn(false);
                }
            }
        }
        setupViewPager();
        setupBannerAd(adView);
    }

    /**
     * With isClick true it flips word.favourite and saves it; with false it only shows the current
     * state. Either way a favourite word ends up tinted colorMenu and labelled str_learn, and a
     * non-favourite one black and str_remember. For example, clicking on favourite=false picks
     * colorMenu from the old value, then flips it to true.
     */
    private void updateButtonDrawableLearn(boolean isClick) {
        if (word == null) return;
        int mColor = R.color.colorMenu;

        if (isClick) {
            // Compound drawable tint needs API 23 (M); on older devices only the label changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                btnLearn.setCompoundDrawableTintList(getColorStateList(word.favourite ? R.color.black : mColor));
            word.favourite = !word.favourite;
            updateFavourite(word);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                btnLearn.setCompoundDrawableTintList(getColorStateList(!word.favourite ? R.color.black : mColor));
        }
        btnLearn.setText(word.favourite ? R.string.str_learn : R.string.str_remember);
    }

    private void updateFavourite(Vocabulary word) {
        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        // The toast names the word and its new state, and is skipped only when update returns -1.
        long x = Application.database.update("MyWord", values, " id = ? ", new String[]{"" + word.id});
        if (x != -1) {
            if (word.favourite)
                CommonUtil.showToast(LiveShowActivity.this, "\"" + word.name + "\" " + getString(R.string.word_learn));
            else
                CommonUtil.showToast(LiveShowActivity.this, "\"" + word.name + "\" " + getString(R.string.word_not_learn));
        }
    }

    private void setupViewPager() {

        // Max equals the word count, so progress position+1 fills the bar on the last page; with 5
        // words, page index 2 shows progress 3 and the text "3/5".
        progressBar.setMax(vocabularyList.size());
        progressBar.setScaleY(3f);
        adapterViewPager = new LiveShowAdapter(getSupportFragmentManager(), vocabularyList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                progressBar.setProgress(position + 1);
                word = vocabularyList.get(position);
                mPosition = position;
                if (word != null) {
                    tvNumber.setText((position + 1) + "/" + vocabularyList.size());
                    updateButtonDrawableLearn(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Writes position into the catelog row for id after a one-second delay, on the Timer's
            // own background thread rather than the UI thread.
            private void updatePosition(final int position, final int id) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ContentValues values = new ContentValues();
                        values.put("position", position);
                        Application.database.update("catelog", values, " id = ?   ", new String[]{"" + id});
                    }
                }, 1000);
            }

        });

        // Page 0 appears without onPageSelected firing, so the counter, progress and button for
        // the first word are set here.
        if (vocabularyList.size() > 0) {
            word = vocabularyList.get(0);
            tvNumber.setText("1/" + vocabularyList.size());
            progressBar.setProgress(1.0f);
            updateButtonDrawableLearn(false);
        }
    }

    /**
     * Returns the index of the page being viewed so the caller can restore it.
     */
    private void finishActivity(){
        Intent intent = new Intent();
        intent.putExtra(POSITION, mPosition);
        setResult(RESULT_CODE, intent);
        finish();
    }


    /**
     * Dispatches by view id; Edit opens NewWordActivity with the current word, and its result is
     * handled in onActivityResult.
     */
    @OnClick({R.id.btnLearn, R.id.btnBack, R.id.btnEdit, R.id.btnSound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnBack:
                finishActivity();
                break;
            case R.id.btnEdit:
                if (word != null) {
                    Intent intent = new Intent(this, NewWordActivity.class);
                    intent.putExtra(MyConstant.TOPIC, word);
                    startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
                }
                break;
            case R.id.btnSound:
                if (word != null) {
                    // QUEUE_FLUSH drops any speech still playing or queued, so repeated taps
                    // restart the word instead of stacking it.
                    textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }

    /**
     * Stores link in the image column of the MyWord row whose id matches, logging both values
     * first.
     */
    void updateImage(String link, String id) {
        Log.e("LiveShow ", link + "  - " + id);
        ContentValues values = new ContentValues();
        values.put("image", link);
        Application.database.update("MyWord", values, " id = ? ", new String[]{"" + id});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match, so other results and cancelled
        // edits leave the list unchanged.
        if (requestCode == NewWordActivity.REQUEST_CODE && resultCode == NewWordActivity.RESULT_CODE) {
            ItemLiveShowFragment item = (ItemLiveShowFragment) adapterViewPager.getItem(mPosition);
            Vocabulary _temp = data.getParcelableExtra(MyConstant.TOPIC);
            if (_temp == null || item == null) return;

            word = _temp;
            // Removing and re-inserting at the same index keeps size and order; editing the word
            // at index 2 of 5 still leaves 5 words, with the new one at index 2.
            vocabularyList.remove(mPosition);
            vocabularyList.add(mPosition, _temp);
            adapterViewPager.notifyDataSetChanged();
        }
    }

    /**
     * Flips and saves the current word's favourite flag when a checkbox changes, without touching
     * the Learn button's tint or label.
     */
    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }
        }
    }
}
