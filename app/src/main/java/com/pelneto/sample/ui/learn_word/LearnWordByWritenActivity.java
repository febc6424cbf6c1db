/*
 * Runs a spelling quiz over a shuffled vocabulary list passed in the intent. Each Vocabulary
 * becomes a Word whose meaning sits in one of four randomly chosen answer slots, and the user
 * pages through the words in a ViewPager, typing and checking each one. onCreate must build
 * wordList with generateWord before setupViewPager, because the adapter, the progress bar and the
 * first spoken word all read it. The word field holds the Word of the visible page and is shared
 * by the check, hint, sound, detail, letter-tile and learn-button handlers. A page counts as
 * answered once its yourAnswer is set; when every word has one, a ResultDialog decides whether to
 * return RESULT_CODE or offer another round, and favourite toggles are written back to the MyWord
 * table.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerWritenAdapter;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenActivity extends BaseActivity {
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.flow_word)
    FlowLayout predicateLayout;
    @BindView(R.id.txt_word)
    TextView txtWord;
    @BindView(R.id.layout_keyboard_1)
    LinearLayout layoutKeyboard1;
    @BindView(R.id.layout_keyboard_2)
    LinearLayout layoutKeyboard2;
    @BindView(R.id.layout_keyboard_3)
    LinearLayout layoutKeyboard3;
    @BindView(R.id.layout_keyboard_4)
    LinearLayout layoutKeyboard4;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;

    @BindView(R.id.layoutSuggestion)
    LinearLayout layoutSuggestion;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.layoutLearnAgain)
    LinearLayout imgLearnAgain;
    @BindView(R.id.et_word)
    TextView etWord;
    @BindView(R.id.txt_correct_word)
    TextView txtCorrectWord;
    @BindView(R.id.txt_check)
    TextView txtCheck;

    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.LayoutPronuciation)
    LinearLayout LayoutPronuciation;
    /**
     * Working copy of the shuffled vocabulary used to draw distractor meanings; generateWord
     * refills it from the full list after each word.
     */
    List<Vocabulary> listAdd;
    private FragmentPagerAdapter adapterViewPager;

    private TextToSpeech textToSpeech;

    /**
     * Index of the page last reported by onPageSelected; it stays 0 for the first page because
     * that callback does not fire for the initial item.
     */
    private int mPosition;

    private OnClickSpell onClickSpell;
    /**
     * Passed to setResult when the quiz ends or the user chooses to learn again, so the caller can
     * tell this screen finished normally.
     */
    public static int RESULT_CODE = 908;
    private OnCheckChange onTextChanged;

    /**
     * The Word on the visible page, replaced on each page change; it stays null when generateWord
     * rejects a list that is too short.
     */
    private Word word = null;
    /**
     * Loaded from assets/fonts/Viet.ttf and applied only to the first row built by
     * generateKeyboardView.
     */
    private Typeface typeface;
    /**
     * Built once by generateWord and handed to the pager adapter; a non-null yourAnswer on an item
     * marks that page as answered.
     */
    private List<Word> wordList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word_by_writen);
        // The background image is loaded through Picasso, resized to 200x350, center-cropped and
        // blurred before it goes into imgView.
        Uri mUri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.get().load(mUri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);
        // Listeners are created before generateSpellView2 runs, because every tile it builds is
        // given onClickSpell.
        onTextChanged = new OnCheckChange();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Viet.ttf");
        onClickSpell = new OnClickSpell();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // Only a successful TTS init wires up the sound layout. speak() calls made before
                // init completes are silent, so the current word is spoken again here.
                if (i != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                    if (word != null && SharePreUtils.isSoundVoca(LearnWordByWritenActivity.this)) {
                        textToSpeech.speak(word.name,
                                TextToSpeech.QUEUE_FLUSH,
                                null);
                    }
                }
            }
        });


        // The topic list arrives under MyConstant.TOPIC. If it is missing, wordList stays empty
        // and word stays null, and setupViewPager then skips its first-page setup.
        ArrayList<Vocabulary> list = getIntent().getExtras().getParcelableArrayList(MyConstant.TOPIC);
        if (list != null)
            generateWord(list);

        //set view pager
        setupViewPager();
        generateSpellView2();
        etWord.requestFocus();
        etWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Because && binds tighter than ||, this fires on an Enter key event or on the IME Done
        // action. Returning false lets the default editor handling still run.
        etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    txtCheck.performClick();
                }
                return false;
            }
        });
    }


    /**
     * Builds the on-screen letter tiles from R.array.array_keyboard inside the FlowLayout. Each
     * tile is a square of 40dp converted to pixels; at density 2.0 that is 80 px per side, with
     * fixed 8 px margins. Every tile shares onClickSpell, which reads the tile's own text to
     * decide what to do.
     */
    private void generateSpellView2() {
        String[] array_chude = getResources().getStringArray(R.array.array_keyboard);
        for (int i = 0; i < array_chude.length; i++) {
            TextView tv = new TextView(this);
            CommonUtil.convertDpToSp(200, this);
            int sizeTextView = (int) (40 * getResources().getDisplayMetrics().density);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(sizeTextView, sizeTextView);
            params.bottomMargin = 8;
            params.leftMargin = 8;
            params.rightMargin = 8;
            params.topMargin = 8;
            tv.setPadding(0, 0, 0, 0);
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER);
            tv.setText(array_chude[i]);
            tv.setBackgroundResource(R.drawable.selector_item_category);
            tv.setSingleLine(true);
            tv.setOnClickListener(onClickSpell);
            predicateLayout.addView(tv, params);
        }
    }

    //Tạo keyboard
    private void generateKeyboardView() {
        // Builds four keyboard rows from four string arrays, each feeding onClickSpell.
        String[] array_chude = getResources().getStringArray(R.array.array_keyboard_1);
        int screenWidth = CommonUtil.getScreenWidth(this);
        for (int i = 0; i < array_chude.length; i++) {
            TextView tv = new TextView(this);
            // Splits the screen evenly across the row. For example, a 1080 px screen with 10 keys
            // gives 1080 / 10 - 20 = 88 px per key.
            int widthOfGridView = (screenWidth / array_chude.length) - 20;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthOfGridView, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 5;
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.topMargin = 5;
            tv.setPadding(15, 15, 15, 15);
            tv.setTextSize(25);
            tv.setGravity(Gravity.CENTER);
            tv.setText(array_chude[i]);
            tv.setBackgroundResource(R.drawable.selector_item_category);
            tv.setSingleLine(true);
            tv.setOnClickListener(onClickSpell);
            tv.setTypeface(typeface);
            layoutKeyboard1.addView(tv, params);
        }
        array_chude = getResources().getStringArray(R.array.array_keyboard_2);
        for (int i = 0; i < array_chude.length; i++) {
            TextView tv = new TextView(this);
            int widthOfGridView = (screenWidth / array_chude.length) - 23;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthOfGridView, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 5;
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.topMargin = 5;
            tv.setPadding(20, 20, 20, 20);
            tv.setTextSize(25);
            tv.setGravity(Gravity.CENTER);
            tv.setText(array_chude[i]);
            tv.setBackgroundResource(R.drawable.selector_item_category);
            tv.setSingleLine(true);
            tv.setOnClickListener(onClickSpell);
            layoutKeyboard2.addView(tv, params);
        }
        array_chude = getResources().getStringArray(R.array.array_keyboard_3);
        for (int i = 0; i < array_chude.length; i++) {
            TextView tv = new TextView(this);
            int widthOfGridView = (screenWidth / array_chude.length) - 24;
            // The "del" key gets a fixed 150 px width instead of an even share, and onClickSpell
            // treats its text as a backspace.
            if (array_chude[i].equals("del")) {
                widthOfGridView = 150;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthOfGridView, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 5;
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.topMargin = 5;
            tv.setPadding(20, 20, 20, 20);
            tv.setTextSize(25);
            tv.setGravity(Gravity.CENTER);
            tv.setText(array_chude[i]);
            tv.setBackgroundResource(R.drawable.selector_item_category);
            tv.setSingleLine(true);
            tv.setOnClickListener(onClickSpell);
            layoutKeyboard3.addView(tv, params);
        }
        array_chude = getResources().getStringArray(R.array.array_keyboard_4);
        for (int i = 0; i < array_chude.length; i++) {
            TextView tv = new TextView(this);
            // Keys in the last row all take a fixed 300 px width, whatever the screen size.
            int widthOfGridView = 300;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthOfGridView, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 5;
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.topMargin = 5;
            tv.setPadding(10, 10, 10, 10);
            tv.setTextSize(25);
            tv.setGravity(Gravity.CENTER);
            tv.setText(array_chude[i]);
            tv.setBackgroundResource(R.drawable.selector_item_category);
            tv.setSingleLine(true);
            tv.setOnClickListener(onClickSpell);
            layoutKeyboard4.addView(tv, params);
        }
    }

    /**
     * Compares only the last typed character with the character at the same index of the current
     * word's name, case-sensitively. It returns "" when the input is longer than the name or that
     * character matches, and otherwise returns the mismatching character. For example, with name
     * "cat", input "cx" compares 'x' with 'a' and returns "x". It requires a non-empty input and a
     * non-null current word.
     */
    public String checkWord(String word) {
        Log.e("Suong check word", word);
        if (word.length() > this.word.name.length()) {
            return "";
        } else {
            if (word.charAt(word.length() - 1) == this.word.name.charAt(word.length() - 1))
                return "";
            return String.valueOf(word.charAt(word.length() - 1));
        }
    }

    //Cập nhật từ yêu thích
    private void updateFavourite(Word word) {
        // Writes only the favourite column for the row whose id matches the word; the caller must
        // already have flipped word.favourite.
        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        int id = Application.database.update("MyWord", values, " id = ? ", new String[]{word.id + ""});
        // The toast text follows the new favourite value: word_learn when it is now set,
        // word_not_learn when it is cleared.
        if (id != -1) {
            if (word.favourite)
                CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_learn));
            else
                CommonUtil.showToast(this, "\"" + word.name + "\" " + getString(R.string.word_not_learn));
        }
    }

    private void generateWord(List<Vocabulary> vocabularyList) {
        // Shuffles the caller's list in place, so both the page order and the distractor pool come
        // out randomized.
        Collections.shuffle(vocabularyList);
        listAdd = new ArrayList<>();
        listAdd.addAll(vocabularyList);
        // At least 10 vocabularies are required; a shorter list shows a one-button dialog whose
        // confirmation finishes the activity, leaving wordList empty.
        if (vocabularyList.size() >= 10) {
            for (Vocabulary vocabulary : vocabularyList) {
                final Word word = new Word();
                word.id = vocabulary.id;
                word.name = vocabulary.name;
                word.spell = vocabulary.spell;
                word.mean =vocabulary.getCorrectMean();
                word.favourite = vocabulary.favourite;

                // Picks which of the four answer slots holds the correct meaning. For example,
                // index 2 puts it in answer3 and fills answer2, answer1 and answer4 with
                // distractors, in that order.
                int index = new Random().nextInt(4);
                switch (index) {
                    case 0:
                        word.answer1 = vocabulary.getCorrectMean();
                        // The word's own vocabulary is removed from the pool first, so its meaning
                        // cannot also appear as a distractor. Each callback below drops its pick
                        // from listAdd, the list handed to the next getRandomAnswer call.
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer2 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer3 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer4 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        break;
                    case 1:
                        word.answer2 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer1 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer3 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer4 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        break;
                    case 2:
                        word.answer3 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer2 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer1 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer4 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        break;
                    case 3:
                        word.answer4 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer1 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer2 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary sameTopic) {
                                word.answer3 = sameTopic.getCorrectMean();
                                listAdd.remove(sameTopic);
                            }
                        });
                        break;
                }
                // The pool is restored to the full list after each word, so every word draws its
                // distractors from all other vocabularies again.
                wordList.add(word);
                listAdd.clear();
                listAdd.addAll(vocabularyList);
            }
            // The first word becomes current here, because the pager does not report page 0
            // through onPageSelected.
            this.word = wordList.get(0);
        } else {
            DialogFactory.getInstance();
            DialogFactory.showOneButtonDialog(this,
                    getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes),
                    new DialogListener() {
                        @Override
                        public void isActionYes(boolean yes) {
                            finish();
                        }
                    });
        }
    }

    private void setupViewPager() {
        // The progress bar counts pages, so its maximum is the number of words; scaleY of 3 only
        // thickens it.
        progressBar.setMax(wordList.size());
        progressBar.setScaleY(3f);
        adapterViewPager = new MyPagerWritenAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // A progress of position + 1 makes the bar and the label one-based. For example,
                // page index 4 of 12 shows progress 5 and "5/12".
                mPosition = position;
                progressBar.setProgress(mPosition + 1);

                boolean isSound = SharePreUtils.isSoundVoca(LearnWordByWritenActivity.this);
                word = wordList.get(position);
                if (word != null) {
                    if (isSound) {
                        textToSpeech.speak(word.name,
                                TextToSpeech.QUEUE_FLUSH,
                                null);
                    }
                    // A page that was already checked is restored read-only. The saved answer,
                    // correct spelling and phonetics are shown, the border is colored by a
                    // case-insensitive comparison, and input, check and suggestion are disabled.
                    if (word.yourAnswer != null) {
                        tvNumber.setText((mPosition + 1) + "/" + wordList.size());
                        etWord.setText(word.yourAnswer);
                        txtCorrectWord.setText(word.name);
                        txtCorrectWord.setVisibility(View.VISIBLE);
                        txtSpell.setText(!TextUtils.isEmpty(word.spell) ? "/" + word.spell + "/" : "");
                        txtSpell.setVisibility(View.VISIBLE);
                        if (word.name.equalsIgnoreCase(word.yourAnswer)) {
                            etWord.setBackgroundResource(R.drawable.border_item_edittext_correct);
                        } else {
                            etWord.setBackgroundResource(R.drawable.border_item_edittext_wrong);
                        }
                        //hide action keyboard
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIUtils.hideSoftKeyboard(LearnWordByWritenActivity.this);
                            }
                        });
                        etWord.setEnabled(false);
                        txtCheck.setEnabled(false);
                        layoutSuggestion.setEnabled(false);
                    } else {
                        //Your answer == null
                        etWord.setText("");
                        etWord.setBackgroundResource(R.drawable.border_item_edittext);
                        tvNumber.setText((mPosition + 1) + "/" + wordList.size());
                        txtSpell.setVisibility(View.INVISIBLE);
                        txtCorrectWord.setVisibility(View.INVISIBLE);
                        etWord.setEnabled(true);
                        txtCheck.setEnabled(true);
                        layoutSuggestion.setEnabled(true);
                        txtCorrectWord.setText("");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIUtils.showSoftKeyboard(LearnWordByWritenActivity.this, etWord);
                            }
                        });
                    }
                }
                // Refreshes the learn button and the pronunciation row for the new word. This
                // dereferences word, so it relies on wordList holding no null entries.
                resetControl();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Sets up the first page directly, since the listener was added after setAdapter and page
        // 0 is never reported as selected.
        if (word != null) {
            updateButtonDrawableLearn(false);
            if (SharePreUtils.isSoundVoca(this)) {
                textToSpeech.speak(word.name,
                        TextToSpeech.QUEUE_FLUSH,
                        null);
            }
            tvNumber.setText("1/" + wordList.size());
            progressBar.setProgress(1f);
        }
    }


    /**
     * With isLearn true, this flips the favourite flag, saves it, and picks the tint from the
     * value before the flip. With isLearn false, it only shows the current state. Both paths
     * agree: a favourite word gets colorMenu and a non-favourite gets black. For example, tapping
     * on a non-favourite tints colorMenu and sets the label to str_learn.
     */
    private void updateButtonDrawableLearn(boolean isLearn) {
        if (word != null) {
            if (isLearn) {
                // Tinting compound drawables and getColorStateList(int) need API 23, so older
                // devices only get the label change below.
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
     * Hides the pronunciation row when the current word has no spell text. It requires a non-null
     * word.
     */
    private void resetControl() {
        updateButtonDrawableLearn(false);
        if (word.spell == null || word.spell.isEmpty()) {
            LayoutPronuciation.setVisibility(View.GONE);
        } else {
            LayoutPronuciation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the current word's favourite flag and saves it whenever the checked state changes,
     * ignoring the new checked value b.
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
     * Handles letter tiles and keyboard keys. Here the local word is the tapped tile's text, which
     * shadows the field, so the current Word is reached through
     * LearnWordByWritenActivity.this.word. It requires a current word.
     */
    class OnClickSpell implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String word = ((TextView) view).getText().toString();
            // For "del", the text minus its last character is computed but not written to txtWord
            // directly. It is passed to the current Word's setColor, along with the prefix up to
            // indexCorrect and the result of checkWordWrong.
            if (word.equals("del")) {
                String s1 = txtWord.getText().toString();
                if (s1.length() > 0) {
                    String sub_s1 = s1.substring(0, s1.length() - 1);
                    LearnWordByWritenActivity.this.word.setColor(LearnWordByWritenActivity.this,
                            txtWord, layoutSuggestion,
                            sub_s1.substring(0,
                                    LearnWordByWritenActivity.this.word.indexCorrect(sub_s1)),
                            LearnWordByWritenActivity.this.word.
                                    checkWordWrong(sub_s1));
                }
            } else {
                // The tapped letter is appended first. The current Word's checkWord then decides
                // the input: a non-empty result passes the full text to setColor, and an empty
                // result passes the text without the letter just added.
                txtWord.setText(txtWord.getText().toString() + word);
                String s1 = txtWord.getText().toString();
                if (!LearnWordByWritenActivity.this.word.checkWord(txtWord.getText()
                        .toString()).equals("")) {
                    LearnWordByWritenActivity.this.word.setColor(LearnWordByWritenActivity.this,
                            txtWord, layoutSuggestion,
                            s1.substring(0, LearnWordByWritenActivity.this.word.indexCorrect(s1)),
                            LearnWordByWritenActivity.this.word.
                                    checkWordWrong(s1));
                } else {
                    String sub_s1 = s1.substring(0, s1.length() - 1);
                    LearnWordByWritenActivity.this.word.setColor(LearnWordByWritenActivity.this,
                            txtWord, layoutSuggestion,
                            sub_s1.substring(0,
                                    LearnWordByWritenActivity.this.word.indexCorrect(sub_s1)),
                            LearnWordByWritenActivity.this.word.
                                    checkWordWrong(sub_s1));

                }

            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hardware Enter key also runs the same check as tapping txt_check.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            txtCheck.performClick();
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick({R.id.btnBack, R.id.btnDetail, R.id.btnLearnAgain, R.id.btnSound, R.id.btnLearn,
            R.id.fab_previous, R.id.btnSuggestion, R.id.txt_check, R.id.btnPronuciation})
    public void onCheck(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // The button is only made visible when indexNotAnswer found an unanswered page, so
            // this jumps back to the first one.
            case R.id.fab_previous:
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnDetail:
                if (word == null) break;
                Intent intent = new Intent(LearnWordByWritenActivity.this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnSuggestion:
                if (word != null) {
                    // Asks the current Word for the next hint letter given the hint text shown so
                    // far; a '-' result appends nothing.
                    char suggest = word.suggestWord(txtCorrectWord.getText().toString());
                    if (suggest != '-') {
                        txtCorrectWord.setText(txtCorrectWord.getText().toString() + suggest);
                        txtCorrectWord.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.txt_check:
                // The answer is recorded before the completion test, so checking the last
                // unanswered word opens the ResultDialog immediately.
                checkWord();
                if (isFinishQuestion()) {
                    new ResultDialog(LearnWordByWritenActivity.this, wordList, true, new ResultDialog.DialogMessageListener() {
                        @Override
                        public void returnValue(boolean isFinish) {
                            // Finishing returns RESULT_CODE; declining reveals the learn-again
                            // layout instead of closing.
                            if (isFinish) {
                                setResult(RESULT_CODE);
                                finish();
                            } else {
                                imgLearnAgain.setVisibility(View.VISIBLE);
                            }
                        }
                    }).show();
                }
                // The jump-back button appears only on the last page while some page is still
                // unanswered. For example, with 12 words, checking on page index 11 while index 3
                // is unanswered shows it, and tapping it moves to index 3.
                if (indexNotAnswer() != -1 && mPosition == wordList.size() - 1) {
                    fabPrevious.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnPronuciation:
                // Unlike btnDetail, this branch and btnSound dereference word without a null test,
                // so they need a current word.
                txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "/" + word.spell + "/");
                txtSpell.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSound:
                textToSpeech.speak(word.name,
                        TextToSpeech.QUEUE_FLUSH,
                        null);
                break;
            case R.id.btnLearnAgain:
                setResult(RESULT_CODE);
                finish();
                break;
        }
    }

    private void checkWord() {
        // An empty or blank field is rejected with a toast and yourAnswer stays null, so the page still
        // counts as unanswered.
        if (word != null && !etWord.getText().toString().trim().isEmpty()) {
            // The answer is compared case-insensitively after trimming, so name "Apple" and typed
            // " apple " count as correct. The field is not disabled here, so checking again on the
            // same page overwrites yourAnswer.
            word.yourAnswer = etWord.getText().toString().trim();
            if (word.name.equalsIgnoreCase(word.yourAnswer)) {
                etWord.setBackgroundResource(R.drawable.border_item_edittext_correct);
                //Play sound
                CommonUtil.playMusic(LearnWordByWritenActivity.this, true);
            } else {
                CommonUtil.playMusic(LearnWordByWritenActivity.this, false);
                etWord.setBackgroundResource(R.drawable.border_item_edittext_wrong);
            }
            txtCorrectWord.setVisibility(View.VISIBLE);
            txtCorrectWord.setText(word.name);
            txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "/" + word.spell + "/");
            txtSpell.setVisibility(View.VISIBLE);
        } else {
            CommonUtil.showToast(this, getString(R.string.check_input));
        }
    }

    //check finish question
    public boolean isFinishQuestion() {
        // Counts words that have a recorded answer. An empty wordList gives 0 == 0 and therefore
        // reports the quiz as finished.
        int finishQuestion = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null) {
                finishQuestion++;
            }
        }
        return finishQuestion == wordList.size();
    }

    /**
     * Returns the index of the first word without a recorded answer, or -1 when all are answered
     * or the list is empty.
     */
    public int indexNotAnswer() {
        for (int i = 0; i < wordList.size(); i++) {
            Word word = wordList.get(i);
            if (word.yourAnswer == null) return i;
        }
        return -1;
    }
}
