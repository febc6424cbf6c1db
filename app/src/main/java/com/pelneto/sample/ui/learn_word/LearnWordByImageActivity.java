/*
 * Runs a picture quiz over a topic's vocabulary. The list passed in the launching intent is
 * shuffled and turned into one Word per entry, and each Word's four answer slots hold that entry's
 * own image in a random slot plus three other entries' images. Each word is then shown on its own
 * ViewPager page. Each page change updates a progress bar, an "n/total" counter and the
 * learned-state button, and can speak the word through a shared TextToSpeech engine. The field
 * word follows the current page's Word, and the learn button and favourite toggle write that
 * Word's flag to the MyWord table. generateWord runs before setupViewPager because the adapter,
 * the progress maximum and the first-page state all read wordList.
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
import com.pelneto.sample.ui.learn_word.adapter.MyPagerImageAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LearnWordByImageActivity extends BaseActivity {
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.layoutLearnAgain)
    public LinearLayout imgLearnAgain;
    @BindView(R.id.vpPager)
    ViewPager vpPager;

    private FragmentPagerAdapter adapterViewPager;

    @BindView(R.id.btnLearn)
    Button btnLearn;

    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    /**
     * Engine built in onCreate; its sound layout is set up only after onInit reports a status
     * other than ERROR.
     */
    private TextToSpeech textToSpeech;

    @BindView(R.id.ad_view)
    AdView adView;

    /**
     * Word on the current page: null until generateWord builds at least one word, then the first
     * word, then replaced on every page selection. btnSound, btnDetail, btnLearn and the favourite
     * toggle all act on it.
     */
    private Word word = null;
    /**
     * One Word per vocabulary entry, in shuffled order; an index here is the same as the ViewPager
     * position of that word.
     */
    public List<Word> wordList = new ArrayList<>();
    /**
     * Index of the last page reported by onPageSelected; stays 0 until the first page change.
     */
    public int mPosition;
    private OnCheckChange onTextChanged;
    /**
     * Pool of candidate entries for wrong answers; it is refilled from the full list before each
     * word is built.
     */
    List<Vocabulary> listAdd;
    public boolean isShowDialog = false;

    /**
     * Returns the shared engine, which may not have finished initialising yet.
     */
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image1_word);
        setupBannerAd(adView);
        setBackgroundBlueColor(imgView, "ic_back.png");

        onTextChanged = new OnCheckChange();

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });


        Bundle bundle = getIntent().getExtras();
        // If the list is null, no words are built and wordList stays empty; setupViewPager still
        // runs, with a progress maximum of 0.
        ArrayList<Vocabulary> list = bundle.getParcelableArrayList(MyConstant.TOPIC);

        if (list != null) {
            generateWord(list);
        }
        setupViewPager();
    }

    /**
     * Stores word.favourite in the favourite column of the MyWord row whose id matches. The id is
     * bound through the "?" placeholder rather than joined into the SQL text. Unless update
     * returns -1, a toast shows the name in quotes followed by the learned or not-learned text.
     */
    private void updateFavourite(Word word) {
        ContentValues cv = new ContentValues();
        cv.put("favourite", word.favourite);
        long id = Application.database.update("MyWord", cv, " id = ? ", new String[]{word.id + ""});
        if (id != -1) {
            if (word.favourite) {
                CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_not_learn));
            }
        }

    }


    /**
     * Shuffles the caller's list in place, then copies it into listAdd so that each word draws its
     * wrong answers from the shuffled entries. Each Word gets id, name, spell, its own image in
     * mean, the correct meaning in mean2, and four image answers.
     */
    private void generateWord(List<Vocabulary> list) {
        Collections.shuffle(list);
        listAdd = new ArrayList<>();
        listAdd.addAll(list);
        // Needs at least ten entries. With nine, for example, no Word is built and a one-button
        // dialog is shown whose button finishes the activity.
        if (list.size() >= 10) {
            for (Vocabulary vocabulary : list) {
                Word word = new Word();
                word.id = vocabulary.id;
                word.name = vocabulary.name;
                word.spell = vocabulary.spell;

                // An image containing "http" or lying under /storage/emulated/0/ is used as it is;
                // any other value, such as "cat.png", becomes MyConstant.LINK_VIEW + "cat.png".
                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                    word.mean = vocabulary.image;
                } else {
                    word.mean = MyConstant.LINK_VIEW + vocabulary.image;

                }

                word.favourite = vocabulary.favourite;
                word.mean2 = vocabulary.getCorrectMean();
                // the correct image goes to a random slot, the others are filled from the remaining words
                Random random = new Random();
                // nextInt(4) returns 0 to 3. For example, 2 puts the correct image in answer3, and
                // the three draws then fill answer2, answer1 and answer4 in that order.
                switch (random.nextInt(4)) {
                    case 0:

                        if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                            word.answer1 = vocabulary.image;
                        } else {
                            word.answer1 = MyConstant.LINK_VIEW + vocabulary.image;
                        }

                        // Taking the word's own entry out of the pool first keeps its image out of
                        // the three wrong-answer slots.
                        listAdd.remove(vocabulary);
                        // Each getRandomAnswer call passes a Vocabulary from listAdd to the
                        // listener. The listener fills one slot and removes that entry, so a later
                        // draw for this word cannot pick it again. Inside the listener, vocabulary
                        // is the drawn entry and word is the loop's local Word, not the field.
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = vocabulary.image;
                                } else {
                                    word.answer2 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = vocabulary.image;
                                } else {
                                    word.answer3 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = vocabulary.image;
                                } else {
                                    word.answer4 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);


                            }
                        });
                        break;
                    case 1:

                        if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                            word.answer2 = vocabulary.image;
                        } else {
                            word.answer2 = MyConstant.LINK_VIEW + vocabulary.image;
                        }

                        listAdd.remove(vocabulary);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = vocabulary.image;
                                } else {
                                    word.answer1 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = vocabulary.image;
                                } else {
                                    word.answer3 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = vocabulary.image;
                                } else {
                                    word.answer4 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;

                    case 2:

                        if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                            word.answer3 = vocabulary.image;
                        } else {
                            word.answer3 = MyConstant.LINK_VIEW + vocabulary.image;
                        }

                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = vocabulary.image;
                                } else {
                                    word.answer2 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = vocabulary.image;
                                } else {
                                    word.answer1 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);


                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = vocabulary.image;
                                } else {
                                    word.answer4 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);


                            }
                        });
                        break;


                    case 3:

                        if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                            word.answer4 = vocabulary.image;
                        } else {
                            word.answer4 = MyConstant.LINK_VIEW + vocabulary.image;
                        }
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = vocabulary.image;
                                } else {
                                    word.answer1 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);


                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = vocabulary.image;
                                } else {
                                    word.answer2 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = vocabulary.image;
                                } else {
                                    word.answer3 = MyConstant.LINK_VIEW + vocabulary.image;

                                }
                                listAdd.remove(vocabulary);

                            }
                        });
                        break;
                }

                // Refills the pool with every entry, including the ones just used as wrong
                // answers, so the next word draws from the whole list.
                wordList.add(word);
                listAdd.clear();
                listAdd.addAll(list);

            }
            // Sets the field to the first page's Word, which setupViewPager uses to show the
            // initial counter and button state.
            word = wordList.get(0);
        } else {
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message), getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean isYes) {
                            finish();
                        }
                    });

        }

    }

    /**
     * Progress runs from 1 to the word count. With 12 words, selecting page index 4 sets progress
     * to 5 and shows "5/12".
     */
    private void setupViewPager() {
        progressBar.setMax(wordList.size());
        // Stretches the bar to three times its height.
        progressBar.setScaleY(3f);
        adapterViewPager = new MyPagerImageAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                progressBar.setProgress(position + 1);
                // Both preferences are read again on every selection, so a changed setting applies
                // from the next page on.
                boolean isSoundVoca = SharePreUtils.isSoundVoca(LearnWordByImageActivity.this);
                word = wordList.get(position);
                if (word != null) {
                    if (isSoundVoca) {
                        // QUEUE_FLUSH drops any speech still queued, so only the newly shown word
                        // is spoken.
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    tvNumber.setText((position + 1) + "/" + wordList.size());
                    // Passing false only refreshes tint and label for the new word; it does not
                    // change the stored flag.
                    updateButtonDrawableLearn(false);
                }
                boolean isAnimation = SharePreUtils.isAnimation(LearnWordByImageActivity.this);
                if (isAnimation) {
                    // FragmentPagerAdapter tags each of its fragments as "android:switcher:" +
                    // pager id + ":" + position, so this lookup finds the fragment of the current
                    // page. It is null if that fragment is not attached.
                    ItemImageFragment fragment = (ItemImageFragment) getSupportFragmentManager().
                            findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + vpPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.loadZoomOutAnimation(LearnWordByImageActivity.this);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added after the adapter, so it is not called for the page shown first;
        // page 0's counter, progress and button are set here instead.
        if (word != null) {
            updateButtonDrawableLearn(false);
            tvNumber.setText("1/" + wordList.size());
            progressBar.setProgress(1);
        }
    }

    /**
     * Counts words that have a non-null yourAnswer. An empty list gives 0 == 0, so it returns
     * true.
     */
    public boolean isFinishQuestion() {
        int finish = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null) {
                finish++;
            }
        }
        return wordList.size() == finish;
    }


    /**
     * Acts on the current page's word rather than the isChecked argument: each call flips the
     * stored flag and saves it.
     */
    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }

        }
    }

    /**
     * Returns the first position whose yourAnswer is null, or -1 when every word is answered or
     * the list is empty.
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
     * With true, the tint is chosen from the flag before it is flipped, then the flag is flipped
     * and saved. With false, the flag stays as it is. Both branches end with the same look: a
     * favourite word gets colorMenu and a str_learn label, any other word gets black and
     * str_remember.
     */
    private void updateButtonDrawableLearn(boolean isLearnWord) {
        if (word != null) {
            if (isLearnWord) {

                // setCompoundDrawableTintList and getColorStateList(int) exist only from API 23,
                // so on older devices only the label changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnLearn.setCompoundDrawableTintList(getColorStateList(word.favourite ? R.color.black : R.color.colorMenu));
                }
                word.favourite = !word.favourite;
                updateFavourite(word);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnLearn.setCompoundDrawableTintList(getColorStateList(word.favourite ? R.color.colorMenu : R.color.black));
                }
            }
            btnLearn.setText(word.favourite ? R.string.str_learn : R.string.str_remember);
        }
    }

    /**
     * Shared click handler for the six views that the binding class wires to it.
     */
    @OnClick({R.id.btnBack, R.id.btnLearnAgain, R.id.btnLearn, R.id.btnDetail, R.id.btnSound, R.id.fab_previous})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnBack:

                finish();
                break;
          case R.id.fab_previous:
              // Jumps back to the first unanswered page and then hides the button.
              vpPager.setCurrentItem(indexNotAnswer());
              fabPrevious.setVisibility(View.GONE);
                break;
            case R.id.btnSound:
                // word is null when no words were generated, which makes this call throw.
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.btnDetail:
                // Without a current word there is no id to pass, so the detail screen is not
                // opened.
                if (word == null) break;
                Intent intent = new Intent(LearnWordByImageActivity.this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;

            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;


            case R.id.btnLearnAgain:
                // Sets ItemImageFragment.RESULT_CODE before closing, so the caller can tell this
                // exit apart from btnBack, which finishes without setting a result.
                setResult(ItemImageFragment.RESULT_CODE);
                finish();
                break;
        }
    }
}
