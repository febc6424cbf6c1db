/*
 * Runs a vocabulary quiz screen. The list passed in the launching intent is shuffled, and each
 * entry becomes a Word whose correct meaning sits in one of four random answer slots beside
 * meanings drawn from other entries. The resulting wordList feeds a pager of ItemFragment pages.
 * The field word tracks the word on the visible page and is shared by the click handler, the
 * speech engine and the learned toggle. Toggling learned flips the word's favourite flag and
 * writes it to the MyWord table, and a set of fewer than ten entries is refused with a dialog.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LearnWordActivity extends BaseActivity {

    @BindView(R.id.vpPager)
    ViewPager vpPager;

    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;

    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.layoutLearnAgain)
    public LinearLayout layoutLearnAgain;

    @BindView(R.id.btnLearn)
    Button btnLearn;

    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;

    @BindView(R.id.ad_view)
    AdView adView;


    /**
     * Listener that inverts the current word's favourite flag on a checked-state change; it is
     * created in onCreate.
     */
    private OnCheckChange onTextChanged;
    private FragmentPagerAdapter adapterViewPager;
    /**
     * One Word per shuffled vocabulary entry, in page order; isFinishQuestion and indexNotAnswer
     * scan the yourAnswer field of each.
     */
    public List<Word> wordList = new ArrayList<>();
    /**
     * Word on the page being shown; it stays null until generateWord fills wordList, and stays
     * null for good when fewer than ten entries arrive.
     */
    private Word word=null;
    private TextToSpeech textToSpeech;
    /**
     * Zero-based index of the selected page, updated in onPageSelected.
     */
    public int mPosition;
    /**
     * Working copy of the shuffled list from which wrong answers are drawn; it is refilled after
     * each word is built.
     */
    List<Vocabulary> listAdd;

    /**
     * Exposes the single engine so other code can speak through the same instance.
     */
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_mean);

        setupBannerAd(adView);

        setBackgroundBlueColor(imgView, "ic_back.png");

        onTextChanged = new OnCheckChange();

        // Engine setup finishes asynchronously; once it reports anything but ERROR, the sound
        // layout is configured and the current word is spoken if the sound preference is on.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status != TextToSpeech.ERROR) {
                setTextToSpeech(textToSpeech, layoutSound);
                if (word != null && SharePreUtils.isSoundVoca(this)) {
                    textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        // The list arrives as a parcelable array under MyConstant.TOPIC, and generateWord shuffles
        // this same list in place.
        List<Vocabulary> vocabularies = getIntent().getExtras().getParcelableArrayList(MyConstant.TOPIC);

        if(vocabularies!=null){
            generateWord(vocabularies);
        }
        // Runs even when generateWord was skipped or refused, which leaves an empty pager with a
        // progress maximum of zero.
        setupViewPager();
    }


    @OnClick({R.id.btnBack, R.id.btnEdit, R.id.btnLearn,R.id.btnLearnAgain, R.id.btnSound, R.id.fab_previous})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEdit:
                // Detail opens only when a current word exists, and it receives that word's id
                // under TOPIC_ID.
                if (word == null) break;
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnSound:
                // QUEUE_FLUSH drops anything still being spoken so the current word is heard at
                // once.
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.fab_previous:
                // Moves to the first page whose answer is still empty, then hides this button.
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnLearnAgain:
                // Hands ItemFragment.RESULT_CODE back to the launching screen before closing.
                setResult(ItemFragment.RESULT_CODE);
                finish();
                break;
        }
    }

               /**
                * Ignores the new checked value b and inverts word.favourite instead, then saves it
                * through updateFavourite.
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


    /**
     * Writes only the favourite column of the MyWord row whose id matches. When the update result
     * is not -1, it shows a toast with the word_learn or word_not_learn message, depending on the
     * new flag.
     */
    private void updateFavourite(Word word) {
        ContentValues cv = new ContentValues();
        cv.put("favourite", word.favourite);

        long isUpdate = Application.database.update("MyWord", cv, " id = ? ", new String[]{"" + word.id});
        if (isUpdate != -1) {
            if (word.favourite) {
                CommonUtil.showToast(this, "\"" + word.name + "\" " +getString(R.string.word_learn) );
            } else {
                CommonUtil.showToast(this, "\"" + word.name + " \" "+ getString(R.string.word_not_learn));
            }
        }
    }

    /**
     * Shuffles the input in place so both the page order and the pool of wrong answers are random.
     * For each entry, nextInt(4) picks the slot for its correct meaning; for example, 2 puts it in
     * answer3, and the three getRandomAnswer callbacks then fill answer2, answer1 and answer4 in
     * that order. Each callback removes the chosen entry from listAdd, which is the list passed to
     * the following call.
     */
    private void generateWord(List<Vocabulary> listLearn) {
        Collections.shuffle(listLearn);
        listAdd=new ArrayList<>();
        listAdd.addAll(listLearn);

        // Ten or more entries are required; otherwise a dialog is shown, and a positive answer
        // closes the screen.
        if(listLearn.size()>=10) {
            for (Vocabulary vocabulary : listLearn) {
                Word word = new Word();
                word.id = vocabulary.id;
                word.name = vocabulary.name;
                word.spell = vocabulary.spell;
                // mean always holds the correct meaning, whichever answer slot also receives it.
                word.mean = vocabulary.getCorrectMean();
                word.favourite = vocabulary.favourite;

                // Put the correct meaning in a random slot and fill the others with random meanings
                int anInt = new Random().nextInt(4);

                switch (anInt) {
                    case 0:
                        word.answer1 = vocabulary.getCorrectMean();
                        // The entry itself leaves the pool so that its own meaning cannot fill a
                        // second slot.
                        listAdd.remove(vocabulary);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 1:
                        word.answer2 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 2:
                        word.answer3 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 3:
                        word.answer4 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                }
                wordList.add(word);
                // Restores the full list so that the next word can draw wrong answers from every
                // entry except its own.
                listAdd.clear();
                listAdd.addAll(listLearn);

            }
                // The first shuffled word becomes current before the pager is built.
                this.word=wordList.get(0);
        }else {
            DialogFactory.getInstance().showDialogMessage(this, false,getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message), getString(R.string.yes), null, new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean b) {
                            if(b) {
                                finish();
                            }

                        }
                    }).show();
        }
    }

    /**
     * When isClicked is true, the method toggles and saves the flag, choosing the tint from the
     * value before the flip; when false, it only redraws. Both paths give the same look: favourite
     * true shows the colorMenu tint and str_learn text, and false shows black and str_remember.
     */
    private void updateButtonDrawableLearn(boolean isClicked) {

        if (word != null){
                int color = R.color.colorMenu;
                if (isClicked) {
                    // The tint is set only on API 23 and up, where setCompoundDrawableTintList and
                    // Context.getColorStateList(int) exist; older devices still get the text
                    // change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        btnLearn.setCompoundDrawableTintList(getColorStateList(word.favourite ? R.color.black : color));
                    }
                    word.favourite=!word.favourite;
                    updateFavourite(word);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        btnLearn.setCompoundDrawableTintList(getColorStateList(!word.favourite ? R.color.black : color));
                    }
                }
                btnLearn.setText(word.favourite ? R.string.str_learn : R.string.str_remember);
            }

    }


    private void setupViewPager() {

        // Progress runs from 1 to the word count; setScaleY(3) stretches the bar to three times
        // its height.
        progressBar.setMax(wordList.size());
        progressBar.setScaleY(3);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The position is zero-based while the progress and counter are one-based: page
                // index 2 of 12 shows progress 3 and the text 3/12.
                mPosition=i;
                progressBar.setProgress(i+1);
                boolean soundVoca = SharePreUtils.isSoundVoca(LearnWordActivity.this);

                word = wordList.get(i);
                if (word != null) {
                    if (soundVoca) {
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                    }

                    tvNumber.setText(i+1 + "/" + wordList.size());

                    // Redraws the learned button for the newly selected word without changing its
                    // flag.
                    updateButtonDrawableLearn(false);

                }
                // The page fragment is looked up by the tag that FragmentPagerAdapter gives it;
                // the null check covers a page whose fragment is not attached.
                if(SharePreUtils.isAnimation(LearnWordActivity.this)) {

                    // FragmentPagerAdapter tags its pages as "android:switcher:<pagerId>:<position>"
                    ItemFragment itemFragment =(ItemFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + vpPager.getCurrentItem());
                    if (itemFragment != null) {
                        itemFragment.loadZoomOutAnimation(LearnWordActivity.this);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // onPageSelected does not fire for the page shown right after setAdapter, so the first
        // word's sound, button and counter are set here directly.
        if (word != null) {

            boolean soundVoca = SharePreUtils.isSoundVoca(this);
            if (soundVoca) {
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            }
            updateButtonDrawableLearn(false);

            tvNumber.setText(1 + "/" + wordList.size());
            progressBar.setProgress(1);
        }


    }

    /**
     * Returns true when every word has a non-null yourAnswer; an empty list counts as finished
     * because 0 equals 0.
     */
    public boolean isFinishQuestion(){
        int i=0;
        for(Word word:wordList){
            if(word.yourAnswer!=null) i++;
        }
        return i==wordList.size();
    }

    /**
     * Returns the index of the first word without an answer, or -1 when all are answered or the
     * list is empty.
     */
    public int indexNotAnswer(){
        for(int i=0;i<wordList.size();i++){
            if(wordList.get(i).yourAnswer==null) return i;

        }
        return -1;
    }
}
