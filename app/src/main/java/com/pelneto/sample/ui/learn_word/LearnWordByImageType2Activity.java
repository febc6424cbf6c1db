/*
 * Runs an image-based vocabulary quiz. onCreate reads a list of Vocabulary items from the
 * launching intent, and generateWord turns each one into a Word that holds the correct meaning in
 * a random one of four answer slots, filling the other three with other names from the same list.
 * setupViewPager then shows one Word per page and keeps a progress bar and an "n/total" counter in
 * step with the selected page. The field word follows the visible page, and the learn, detail and
 * jump buttons all act on it and on wordList. Favourite changes are written to the MyWord table
 * and confirmed with a toast.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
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
import com.pelneto.sample.ui.learn_word.adapter.MyPagerImageType2Adapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class LearnWordByImageType2Activity extends BaseActivity {

    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.layoutLearnAgain)
    public LinearLayout imgLearnAgain;

    @BindView(R.id.btnLearn)
    Button btnLearn;

    @BindView(R.id.vpPager)
    ViewPager vpPager;

    /**
     * Holds the pager adapter built over wordList, one page per Word.
     */
    private FragmentPagerAdapter adapterViewPager;
    /**
     * Index of the page last reported by onPageSelected.
     */
    public int mPosition;
    public boolean isShowDialogWarning = false;
    /**
     * Word on the current page, read by the learn, detail and favourite-toggle handlers; it stays
     * null while wordList is empty, and each handler checks for that first.
     */
    private Word word = null;

    /**
     * One Word per input vocabulary, in the shuffled order; it stays empty when fewer than ten
     * items arrive.
     */
    public List<Word> wordList = new ArrayList<>();

    private TextToSpeech textToSpeech;
    /**
     * Listener that toggles the current word's favourite flag; it is created in onCreate.
     */
    private OnCheckChange onTextChanged;

    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_image_type2);
        setupBannerAd(adView);
        // The image path points under android_asset; Picasso shows white while loading and the
        // overlay colour on failure, and it resizes to 200x350, centre-crops and blurs the result.
        Uri myimag = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.get()
                .load(myimag)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);

        onTextChanged = new OnCheckChange();

        // When the extras carry no list under MyConstant.TOPIC, no words are built and the pager
        // is still set up, over an empty wordList.
        Bundle bundle = getIntent().getExtras();
        ArrayList<Vocabulary> topicList = bundle.getParcelableArrayList(MyConstant.TOPIC);

        if (topicList != null) {
            generateWord(topicList);
        }

        setupViewPager();
    }

    /**
     * The listener flips favourite whatever isChecked says and persists the change; it does
     * nothing while no word is current.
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
     * Writes only the favourite column of the MyWord row whose id matches, and toasts the learned
     * or not-learned message unless the update result is -1.
     */
    private void updateFavourite(Word word) {
        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        long rs = Application.database.update("MyWord", values, " id = ? ", new String[]{word.id + ""});
        if (rs != -1) {
            if (word.favourite) {
                CommonUtil.showToast(this, "\"" + word.mean + "\"" + " " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + word.mean + "\"" + " " + getString(R.string.word_not_learn));
            }
        }
    }

    /**
     * Working pool of distractor candidates for the word being built; it is refilled from the full
     * list before each next word.
     */
    List<Vocabulary> listAdd;

    /**
     * Builds wordList from the list, or shows a one-button dialog that closes the activity when
     * the list has fewer than ten items.
     */
    private void generateWord(List<Vocabulary> list) {
        // Shuffles the caller's list in place, so both the page order and the iteration order
        // below are random.
        Collections.shuffle(list);

        listAdd = new ArrayList<>();
        listAdd.addAll(list);

        if (list.size() >= 10) {
            for (final Vocabulary vocabulary : list) {
                final Word word = new Word();
                word.id = vocabulary.id;
                // URLs and on-device storage paths are kept as they are, and any other value is
                // treated as relative; for example "cat.png" becomes MyConstant.LINK_VIEW +
                // "cat.png".
                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                    word.name = vocabulary.image;
                } else {
                    word.name = MyConstant.LINK_VIEW + vocabulary.image;
                }
                word.spell = vocabulary.spell;
                word.mean = vocabulary.name;
                word.favourite = vocabulary.favourite;
                word.mean2 = vocabulary.getCorrectMean();

                // Put the correct answer in a random slot and fill the others with distractors
                Random rand = new Random();
                // Picks 0 to 3, the answer slot that gets the correct name; for example, index 2
                // puts the word in answer3/id3 and fills answer2, answer1 and answer4 from the
                // pool in that order.
                int index = rand.nextInt(4);
                switch (index) {
                    case 0:
                        word.answer1 = vocabulary.name;
                        word.id1 = vocabulary.id;
                        // Taking the word itself out of the pool stops it from also showing up as
                        // a wrong answer.
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer2 = wordVocabulary.name;
                                word.id2 = wordVocabulary.id;
                                // Each callback removes the vocabulary it received, so later picks
                                // for this word draw from what is left in the pool.
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer3 = wordVocabulary.name;
                                word.id3 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer4 = wordVocabulary.name;
                                word.id4 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        break;
                    case 1:
                        word.answer2 = vocabulary.name;
                        word.id2 = vocabulary.id;
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer1 = wordVocabulary.name;
                                word.id1 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer3 = wordVocabulary.name;
                                word.id3 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer4 = wordVocabulary.name;
                                word.id4 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        break;
                    case 2:
                        word.answer3 = vocabulary.name;
                        word.id3 = vocabulary.id;
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer2 = wordVocabulary.name;
                                word.id2 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer1 = wordVocabulary.name;
                                word.id1 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer4 = wordVocabulary.name;
                                word.id4 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        break;

                    case 3:
                        word.answer4 = vocabulary.name;
                        word.id4 = vocabulary.id;
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer1 = wordVocabulary.name;
                                word.id1 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer2 = wordVocabulary.name;
                                word.id2 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary wordVocabulary) {
                                word.answer3 = wordVocabulary.name;
                                word.id3 = wordVocabulary.id;
                                listAdd.remove(wordVocabulary);
                            }
                        });
                        break;
                }
                wordList.add(word);
                // Restores the full list so the next word's distractors can include vocabularies
                // used for earlier words.
                listAdd.clear();
                listAdd.addAll(list);
            }

            // The first page's word is set here because setupViewPager fills the counter and the
            // learn button only when word is non-null.
            this.word = wordList.get(0);

        } else {
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.learning_vocabulary), getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean yes) {
                            finish();
                        }

                    });
        }

    }

    private void setupViewPager() {
        // The bar runs from 1 to the word count, and a scale of 3 stretches it vertically.
        progressBar.setMax(wordList.size());
        progressBar.setScaleY(3);

        adapterViewPager = new MyPagerImageType2Adapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Makes the new page's Word current, updates the bar and the "n/total" text, and
                // redraws the learn button without toggling.
                mPosition = position;

                progressBar.setProgress(position + 1);
                boolean isSound = SharePreUtils.isSoundVoca(LearnWordByImageType2Activity.this);

                word = wordList.get(position);

                tvNumber.setText((position + 1) + "/" + wordList.size());

                updateButtonDrawableLearn(false);

                boolean isAnimation = SharePreUtils.isAnimation(LearnWordByImageType2Activity.this);
                if (isAnimation) {
                    // Looks the page fragment up by the tag FragmentPagerAdapter gives it; the
                    // result is null when that fragment has not been created, and then no
                    // animation runs.
                    ItemImageType2Fragment fragment = (ItemImageType2Fragment) getSupportFragmentManager()
                            .findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + vpPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.loadZoomOutAnimation(LearnWordByImageType2Activity.this);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Initial state for page 0. It is skipped when wordList is empty, because word is then
        // still null.
        if (word != null) {
            updateButtonDrawableLearn(false);

            tvNumber.setText("1/" + wordList.size());
            progressBar.setProgress(1);
        }

    }

    /**
     * With isButtonClicked true this toggles and saves favourite, choosing the tint from the old
     * value; without it, the tint and label just reflect the current value. Example: a
     * non-favourite word that is clicked gets the colorMenu tint and then becomes favourite, which
     * matches the tint an unclicked favourite shows.
     */
    private void updateButtonDrawableLearn(boolean isButtonClicked) {
        if (word != null) {
            int colorButton = R.color.colorMenu;
            if (isButtonClicked) {
                // setCompoundDrawableTintList and getColorStateList(int) need API 23, so older
                // devices keep the default tint and only the text changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnLearn.setCompoundDrawableTintList(getColorStateList(!word.favourite ? colorButton : R.color.black));
                }

                word.favourite = !word.favourite;
                updateFavourite(word);

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btnLearn.setCompoundDrawableTintList(getColorStateList(!word.favourite ? R.color.black : colorButton));
                }
            }

            // Favourite words show str_learn and all others show str_remember.
            btnLearn.setText(word.favourite ? R.string.str_learn : R.string.str_remember);

        }
    }

    /**
     * True when every Word has an answer; an empty wordList also gives true, since 0 equals 0.
     */
    public boolean isFinishQuestion() {
        int num = 0;
        for (Word w : wordList) {
            if (w.yourAnswer != null) {
                num++;
            }
        }
        return (num == wordList.size());
    }

    /**
     * Index of the first Word with no answer, or -1 when all are answered.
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
     * Single click handler for the five buttons, which are wired to it by the binding class.
     */
    @OnClick({R.id.btnBack, R.id.btnDetail, R.id.btnLearn, R.id.btnLearnAgain, R.id.fab_previous})
    public void onCheck(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnDetail:
                // Without a current word there is no id to send, so the detail screen does not
                // open.
                if (word == null) break;
                Intent intent = new Intent(LearnWordByImageType2Activity.this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;

            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;

            case R.id.btnLearnAgain:
                // Hands ItemImageType2Fragment.RESULT_CODE back to the caller before closing.
                setResult(ItemImageType2Fragment.RESULT_CODE);
                finish();
                break;

            case R.id.fab_previous:
                // Jumps to the first unanswered page and then hides the button.
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.hide();
                break;
        }
    }
}
