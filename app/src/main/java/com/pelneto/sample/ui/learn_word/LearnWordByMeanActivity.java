/*
 * Runs a multiple-choice vocabulary quiz with one pager page per vocabulary item passed in the
 * launching intent. onCreate reads that list, and generateWord turns each item into a Word whose
 * name is the item's getCorrectMean() value and whose four answer slots hold the item's own name
 * in a random slot and three other names from the same list. setupViewPager hands the resulting
 * wordList to a pager adapter and keeps the counter, progress bar and learn button in step with
 * the selected page. The field word always follows the selected page, and the learn, detail and
 * favourite actions all act on it.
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
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerByMeanAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LearnWordByMeanActivity extends BaseActivity {

    /**
     * Built in setupViewPager over wordList; onPageSelected looks up its fragments by the tag
     * scheme that FragmentPagerAdapter uses.
     */
    private FragmentPagerAdapter adapterViewPager;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.layoutLearnAgain)
    public LinearLayout layoutLearnAgain;
    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.ad_view)
    AdView adView;
    /**
     * Index of the selected page, rewritten on every onPageSelected call; it stays 0 until the
     * user first changes page.
     */
    public int mPosition;
    private TextToSpeech textToSpeech;
    private OnCheckChange onTextChanged;

    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    /**
     * Word on the selected page. It stays null when fewer than 10 items arrive, and every method
     * that reads it through the learn button checks for that.
     */
    private Word word = null;
    /**
     * One Word per vocabulary item, in shuffled order. The index in this list is the page index.
     */
    public List<Word> wordList = new ArrayList<>();
    /**
     * Pool from which distractors are drawn for one Word. generateWord refills it from the full
     * list before each Word.
     */
    List<Vocabulary> listAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word);
        setupBannerAd(adView);
        setBackgroundBlueColor(imgView, "ic_back.png");
        onTextChanged = new OnCheckChange();
        // getExtras() must return a bundle here. If the list under MyConstant.TOPIC is absent, no
        // words are built and the pager is set up empty.
        List<Vocabulary> list = getIntent().getExtras().getParcelableArrayList(MyConstant.TOPIC);
        if (list != null) {
            generateWord(list);
        }
        // Runs even when generateWord has opened the too-few-words dialog, so wordList is empty,
        // word stays null, and setupViewPager skips its first-page setup.
        setupViewPager();
    }

    /**
     * Writes the Word's favourite flag to the MyWord table row whose id matches, then toasts the
     * word's mean with a learned or not-learned message chosen by the new flag.
     */
    private void updateFavourite(Word word) {
        ContentValues args = new ContentValues();
        args.put("favourite", word.favourite);
        // The id is passed as a string bind argument. The toast appears whenever the returned
        // count is not -1, including when no row matched.
        long result = Application.database.update("MyWord", args, " id = ? ", new String[]{word.id + ""});
        if (result != -1) {
            if (word.favourite)
                CommonUtil.showToast(this, "\"" + word.mean + "\" " + getString(R.string.word_learn));
            else
                CommonUtil.showToast(this, "\"" + word.mean + "\" " + getString(R.string.word_not_learn));
        }
    }


    /**
     * Builds wordList from globalList, one Word per entry. The pool listAdd is narrowed while a
     * Word's slots are filled, so the correct answer and each distractor are taken out before the
     * next pick. Below 10 entries, no Word is built and the screen closes after a dialog.
     */
    private void generateWord(List<Vocabulary> globalList) {
        // Shuffles the caller's list in place, which fixes both the page order and the pool order
        // for this run.
        Collections.shuffle(globalList);
        listAdd = new ArrayList<>();
        listAdd.addAll(globalList);
        // Needs at least 10 items; the pool for each Word must hold the correct answer plus three
        // distinct distractors.
        if (globalList.size() >= 10) {
            for (Vocabulary vocabulary : globalList) {
                final Word word = new Word();
                word.id = vocabulary.id;
                // The question text comes from the item's correct mean, while the answer slots
                // hold vocabulary names. So the answer that matches is the item's own name.
                word.name = vocabulary.getCorrectMean();
                word.spell = vocabulary.spell;
                word.mean = vocabulary.name;
                word.favourite = vocabulary.favourite;
                // Put the correct answer in a random slot and fill the others with random vocabulary
                int number = new Random().nextInt(4);
                // number chooses the correct slot. For example, with number 2 the item's name goes
                // to answer3/id3, and the three draws then fill answer2, answer1 and answer4 in
                // that order.
                switch (number) {
                    case 0:
                        word.answer1 = vocabulary.name;
                        word.id1 = vocabulary.id;
                        // Removes the correct item from the pool so it cannot also be drawn as a
                        // distractor.
                        listAdd.remove(vocabulary);
                        // Each listener stores its pick and removes it from listAdd, so any later
                        // draw for this Word takes from what is left.
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.name;
                                word.id2 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.name;
                                word.id3 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.name;
                                word.id4 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 1:
                        word.answer2 = vocabulary.name;
                        word.id2 = vocabulary.id;
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.name;
                                word.id1 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.name;
                                word.id3 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.name;
                                word.id4 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 2:
                        word.answer3 = vocabulary.name;
                        word.id3 = vocabulary.id;
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.name;
                                word.id2 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.name;
                                word.id1 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.name;
                                word.id4 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 3:
                        word.answer4 = vocabulary.name;
                        word.id4 = vocabulary.id;
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.name;
                                word.id1 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.name;
                                word.id2 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {

                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.name;
                                word.id3 = vocabulary.id;
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                }
                wordList.add(word);
                // Restores the full pool for the next Word. Without this, later Words would draw
                // from a pool drained by earlier ones and could run short.
                listAdd.clear();
                listAdd.addAll(globalList);
            }
            // Starts on the first page's Word, because onPageSelected does not fire for the
            // initial page.
            this.word = wordList.get(0);
        } else {
            // With fewer than 10 items, wordList stays empty and the single button closes the
            // activity.
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.learning_vocabulary), getString(R.string.learning_vocabulary_message), getString(R.string.yes), new DialogListener() {
                @Override
                public void isActionYes(boolean isAction) {
                    finish();
                }

            });
        }
    }

    /**
     * Sets the progress scale to the word count and wires the page listener. It then fills in the
     * counter and button for page 0 by hand, since selecting a page is what normally updates them.
     */
    private void setupViewPager() {
        // Progress is the 1-based page number. With 12 words, page 0 shows 1 of 12 and page 11
        // fills the bar.
        progressBar.setMax(wordList.size());
        // Stretches the bar to three times its height.
        progressBar.setScaleY(3F);
        adapterViewPager = new MyPagerByMeanAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                mPosition = position;
                progressBar.setProgress(position + 1);

                // word must be updated before updateButtonDrawableLearn, which reads it to pick
                // the tint and label for the new page.
                word = wordList.get(position);
                tvNumber.setText((position + 1) + "/" + wordList.size());
                // false only redraws the button from the stored flag; it never toggles or saves
                // anything.
                updateButtonDrawableLearn(false);

                if (SharePreUtils.isAnimation(LearnWordByMeanActivity.this)) {

                    // Builds the tag from the pager's view id and current item. The fragment is
                    // absent until the adapter has created it.
                    ItemByMeanFragment itemFragment = (ItemByMeanFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + vpPager.getCurrentItem());
                    if (itemFragment != null) // could be null if not instantiated yet
                    {
                        itemFragment.loadZoomOutAnimation(LearnWordByMeanActivity.this);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Skipped when generateWord found too few items, leaving the counter and bar untouched.
        if (word != null) {
            updateButtonDrawableLearn(false);
            tvNumber.setText("1/" + wordList.size());
            progressBar.setProgress((float)1);
        }
    }

    /**
     * Counts Words with a non-null yourAnswer. The result is true only when every Word has one,
     * and it is also true for an empty list, where 0 equals 0.
     */
    public boolean isFinishQuestion() {
        boolean isFinish = false;
        int i = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null) {
                i++;
            }
        }
        if (i == wordList.size()) {
            isFinish = true;
        }
        return isFinish;
    }

    /**
     * Returns the index of the first Word without yourAnswer, or -1 when all are answered.
     */
    public int indexNotAnswer() {
        for (int i = 0; i < wordList.size(); i++) {
            if (wordList.get(i).yourAnswer == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With isChanged true, the method toggles the current Word's favourite flag, saves it and
     * restyles the button. With false, it only restyles from the stored flag. Both branches end
     * with the same tint: black when favourite is false after the call.
     */
    private void updateButtonDrawableLearn(boolean isChanged) {
        if (word != null) {
            int colorDefault = R.color.colorMenu;
            if (isChanged) {
                // The tint is set from the old flag just before the flip, so black means the new
                // flag is false, matching the other branch. Below API 23 only the label changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    btnLearn.setCompoundDrawableTintList(getColorStateList(word.favourite ? R.color.black : colorDefault));
                word.favourite = !word.favourite;
                updateFavourite(word);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    btnLearn.setCompoundDrawableTintList(getColorStateList(!word.favourite ? R.color.black : colorDefault));
            }

            // The label follows the flag after any toggle: str_learn when it is favourite,
            // str_remember otherwise.
            btnLearn.setText(word.favourite ? R.string.str_learn : R.string.str_remember);
        }
    }

    @OnClick({R.id.btnDetail, R.id.btnLearnAgain, R.id.btnBack, R.id.btnLearn, R.id.fab_previous})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnDetail:
                if (word == null) break;
                Intent intent = new Intent(this, DetailActivity.class);
                // Passes the current page's word id so the detail screen can show that word.
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnLearnAgain:
                // Returns result code 444 to the caller before closing.
                setResult(ItemByMeanFragment.RESULT_CODE);
                finish();
                break;
            case R.id.fab_previous:
                // Jumps to the first unanswered page and hides the button.
                int index = indexNotAnswer();
                vpPager.setCurrentItem(index);
                fabPrevious.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Change listener that flips the current Word's favourite flag and saves it. It toggles on
     * every call and never reads isChecked, so the flag only matches the button if each check
     * change is a real toggle.
     */
    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }
        }
    }
}
