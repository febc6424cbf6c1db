/*
 * Runs a spelling drill: the vocabulary list from the launching intent becomes a shuffled set of
 * Word quizzes, one per ViewPager page. For the current page, the word's letters are laid out
 * shuffled as tappable tiles under a row of empty answer slots. Tapping a tile moves its letter
 * into the leftmost empty slot and colours that slot by whether it matches the word at that
 * position; tapping a filled slot sends the letter back to its tile, found through the tile index
 * stored in the slot's tag. When the slots spell the word, the answer is stored on the Word, so
 * returning to that page shows it solved. The field word always points at the current page's Word
 * and is what the handlers, hint, sound and favourite toggle act on, so generateWord(List) must
 * run before setupViewPager.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.pelneto.sample.ui.learn_word.adapter.MyPagerWriten2Adapter;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.PredicateLayout;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenType2Activity extends BaseActivity {
    public static int RESULT_CODE = 909;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.layout_spell)
    PredicateLayout predicateLayout;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.vpPager)
    ViewPager vpPager;

    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.btnPronuciation)
    Button btnPronuciation;
    @BindView(R.id.btnSuggestion)
    Button btnSuggestion;
    @BindView(R.id.flow_word)
    FlowLayout flowWord;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    private FragmentPagerAdapter adapterViewPager;
    /**
     * Word of the page on screen: set to the first quiz once the list is built and replaced on
     * every page change. It stays null when no list was built, which the setup and button code
     * check for.
     */
    private Word word = null;
    /**
     * Quizzes in page order; the pager adapter, the progress bar maximum and the counter all use
     * its size.
     */
    private List<Word> wordList = new ArrayList<>();
    private OnClickWord onClickWord;
    private OnClickSpell onClickSpell;
    private OnCheckChange onTextChanged;
    private Typeface typeface;
    private TextToSpeech textToSpeech;
    /**
     * Lowercase alphabet in keyboard-row order, filled in onCreate and copied by
     * generateCharacter.
     */
    private List<Character> listLetter = new ArrayList<>();
    @BindView(R.id.LayoutPronuciation)
    LinearLayout LayoutPronuciation;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.txt_word)
    TextView txtWord;
    /**
     * Position of the answer slot most recently returned by getTextViewEmpty, which OnClickSpell
     * reads to pick the matching character of the word; it is -1 until a slot has been found.
     */
    private int indexTextView = -1;
    /**
     * Pool from which wrong answers are drawn while quizzes are built; it is refilled from the
     * full list after each word.
     */
    List<Vocabulary> listAdd;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    @BindView(R.id.ad_view)
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word_by_writen_type2);
        setupBannerAd(adView);
        setBackgroundBlueColor(imgView, "ic_back.png");
        // The listeners are created once and shared by every tile and slot built later, so they
        // must exist before generateKeyboardView or generateWord runs.
        onTextChanged = new OnCheckChange();

        // Custom font for the keyboard tiles, loaded once from assets.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Viet.ttf");
        onClickSpell = new OnClickSpell();
        onClickWord = new OnClickWord();
        // Engine setup finishes asynchronously; the sound layout is wired only once initialisation
        // reports something other than ERROR.
        textToSpeech=new TextToSpeech(LearnWordByWritenType2Activity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status!=TextToSpeech.ERROR){
                    setTextToSpeech(textToSpeech,layoutSound);
                    if (word != null && SharePreUtils.isSoundVoca(LearnWordByWritenType2Activity.this))
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
        listLetter.clear();
        listLetter.add('q');
        listLetter.add('w');
        listLetter.add('e');
        listLetter.add('r');
        listLetter.add('t');
        listLetter.add('y');
        listLetter.add('u');
        listLetter.add('i');
        listLetter.add('o');
        listLetter.add('p');
        listLetter.add('a');
        listLetter.add('s');
        listLetter.add('d');
        listLetter.add('f');
        listLetter.add('g');
        listLetter.add('h');
        listLetter.add('j');
        listLetter.add('k');
        listLetter.add('l');
        listLetter.add('z');
        listLetter.add('x');
        listLetter.add('c');
        listLetter.add('v');
        listLetter.add('b');
        listLetter.add('n');
        listLetter.add('m');

        // If the list is missing, no quizzes are built, wordList stays empty, and setupViewPager
        // skips its first-page setup because word stays null.
        ArrayList<Vocabulary> vocabularyList = getIntent().getExtras().getParcelableArrayList(MyConstant.TOPIC);
        if (vocabularyList != null)
            generateWord(vocabularyList);
        setupViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the letters of wor, repeats included, in random order, so the keyboard offers
     * exactly the letters the word needs; for example, "cat" may come back as t, c, a.
     */
    private List<Character> generateCharacter(String wor) {
        List<Character> result = new ArrayList<>();
        result.addAll(listLetter);
        Character[] chars = toCharacterArray(wor);
        List<Character> wordLetters = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            wordLetters.add(chars[i]);
        }

        for (int i = 0; i < wordLetters.size(); i++) {
            if (result.contains(wordLetters.get(i)))
                result.remove(wordLetters.get(i));
        }
        // The shuffle decides the tile order, and the tags assigned by generateKeyboardView follow
        // this order.
        Collections.shuffle(wordLetters);
        return wordLetters;
    }

    /**
     * Rebuilds the tile row for a word, with one square tile per letter from generateCharacter,
     * shown in upper case. Each tile's tag is its position in this row; the tag later travels with
     * the letter into an answer slot so OnClickWord can put the letter back.
     */
    private void generateKeyboardView(String word) {
        flowLayout.removeAllViews();
        List<Character> wordLetters = generateCharacter(word);

        for (int i = 0; i < wordLetters.size(); i++) {
            TextView textView = new TextView(LearnWordByWritenType2Activity.this);
            final float scale = getResources().getDisplayMetrics().density;
            // This is 40 dp converted to pixels, so at density 2.0 a tile is 80 px square. The
            // margins of 8 below are raw pixels and are not scaled.
            int width = (int) (40 * scale);
            int height = (int) (40 * scale);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(width, height);
            params.bottomMargin = 8;
            params.leftMargin = 8;
            params.rightMargin = 8;
            params.topMargin = 8;
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(20);
            textView.setGravity(Gravity.CENTER);
            String s = new String("" + wordLetters.get(i));
            textView.setText(s.toUpperCase());
            textView.setBackgroundResource(R.drawable.selector_item_category);
            textView.setSingleLine(true);
            textView.setOnClickListener(onClickSpell);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTag(i);
            textView.setTypeface(typeface);
            flowLayout.addView(textView, params);

        }
    }

    /**
     * Builds one empty answer slot per character of the word, the same size as the tiles. Slots
     * get no tag until a letter is placed in them. getTextViewEmpty, getTextFromWord and the hint
     * logic find slots by their position in flowWord.
     */
    private void generateWord(String wor) {
        flowWord.removeAllViews();
        Character[] chars = toCharacterArray(wor);

        for (int i = 0; i < chars.length; i++) {
            TextView textView = new TextView(LearnWordByWritenType2Activity.this);
            final float scale = getResources().getDisplayMetrics().density;
            int width = (int) (40 * scale);
            int height = (int) (40 * scale);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(width, height);
            params.bottomMargin = 8;
            params.leftMargin = 8;
            params.rightMargin = 8;
            params.topMargin = 8;
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(20);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.border_item_word);
            textView.setSingleLine(true);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setOnClickListener(onClickWord);
            flowWord.addView(textView, params);
        }
    }

    /**
     * Boxes each char of the string into a Character array of the same length; a null string gives
     * null.
     */
    public Character[] toCharacterArray(String string) {
        if (string == null) {
            return null;
        }

        int n = string.length();
        Character[] charArray = new Character[n];

        // Copying character by character
        for (int i = 0; i < n; i++) {
            charArray[i] = new Character(string.charAt(i));
        }
        return charArray;
    }

    class OnClickWord implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // An empty slot has nothing to return and has no tag yet, so it must be skipped before
            // the tag is read.
            if (text.isEmpty())
                return;
            // This is the tag copied from the tile by OnClickSpell, which is the tile's position
            // in flowLayout.
            int tag = (int) textView.getTag();
            TextView textViewTag = getTextViewByIndex(tag);
            if (textViewTag != null) {
                // Restores the letter to its tile, re-enables the tile and resets its look. The
                // slot is emptied, so if it is now the leftmost empty slot it becomes the next
                // target for getTextViewEmpty.
                textViewTag.setText(text);
                textViewTag.setEnabled(true);
                textViewTag.setBackgroundResource(R.drawable.selector_item_category);
                textView.setBackgroundResource(R.drawable.border_item_word);
                textView.setText("");
            }
            // Any removal hides the solved-word label, because the slots no longer hold the full
            // answer.
            txtWord.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles a tap on a keyboard tile; nothing happens when every slot is already filled.
     */
    class OnClickSpell implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;

            // This call also sets indexTextView to the slot's position, which the comparison below
            // depends on.
            TextView textViewEmpty = getTextViewEmpty();
            if (textViewEmpty != null) {
                final String Text = textView.getText().toString();
                textViewEmpty.setText(Text);
                if (indexTextView != -1) {
                    // The slot keeps the tile's index so OnClickWord can return the letter to that
                    // tile.
                    textViewEmpty.setTag(textView.getTag());
                    String stringWord = String.valueOf(word.name.charAt(indexTextView));
                    // Tiles show upper case, so both sides are lowered before comparing. For
                    // "cat", placing "C" in slot 0 compares "c" with "c" and marks the slot
                    // correct, while "T" there marks it wrong.
                    if (Text.toLowerCase().equals(stringWord.toLowerCase())) {
                        textViewEmpty.setBackgroundResource(R.drawable.border_item_word_correct);
                    } else {
                        textViewEmpty.setBackgroundResource(R.drawable.border_item_word_wrong);
                    }
                    textViewEmpty.setTextColor(Color.parseColor("#005900"));
                }
                // The used tile is emptied and disabled; its empty text also makes
                // getTextViewSuggest skip it.
                textView.setText("");
                textView.setEnabled(false);
                textView.setBackgroundResource(R.drawable.border_item_detail_cateogory_2);
                final String textFromWord = getTextFromWord();
                if (textFromWord == null)
                    return;
                // The joined text equals the word, ignoring case, only when every slot holds the
                // right letter. In that case the word and its spelling are shown and yourAnswer is
                // set, which onPageSelected and isFinishQuestion treat as solved.
                if (word.name.toLowerCase().equals(textFromWord.toLowerCase())) {
                    txtWord.setText(word.name);
                    txtWord.setTextColor(Color.parseColor("#ff669900"));
                    txtWord.setVisibility(View.VISIBLE);
                    word.yourAnswer = word.name;
                    txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "" + word.spell);
                    txtSpell.setVisibility(View.VISIBLE);
                    // After the last word the result is shown; "again" returns RESULT_CODE so the
                    // calling screen starts the quiz anew.
                    if (isFinishQuestion()) {
                        new ResultDialog(LearnWordByWritenType2Activity.this, wordList, true, new ResultDialog.DialogMessageListener() {
                            @Override
                            public void returnValue(boolean isPractice) {
                                if (isPractice) {
                                    setResult(RESULT_CODE);
                                    finish();
                                }
                            }
                        }).show();
                    }
                }
            }
        }
    }

    /**
     * Compares the last character of word with the character at the same position in the current
     * word's name. It returns "" when word is longer than the name or when that character matches,
     * and otherwise returns the mismatching character; for example, name "cat" with input "cx"
     * gives "x", while "ca" gives "".
     */
    public String checkWord(String word) {
        Log.e("Suong check word", word);
        if (word.length() > this.word.name.length())
            return "";
        if (word.charAt(word.length() - 1) == this.word.name.charAt(word.length() - 1))
            return "";
        return String.valueOf(word.charAt(word.length() - 1));
    }

    /**
     * Writes the Word's favourite flag to the MyWord row with the same id. It then shows a toast
     * with the word in quotes and a message for the new state.
     */
    private void updateFavourite(Word word) {
        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        if (Application.database.update("MyWord", values, " id = ? ", new String[]{word.id + ""}) != -1) {
            if (word.favourite)
                CommonUtil.showToast(LearnWordByWritenType2Activity.this, "\"" + word.name + "\" " + getString(R.string.word_learn));
            else {
                CommonUtil.showToast(LearnWordByWritenType2Activity.this, "\"" + word.name + "\" " + getString(R.string.word_not_learn));

            }

        }
    }

    /**
     * Turns the shuffled vocabulary list into one Word per entry. Each Word carries the correct
     * meaning in a random one of four answer fields and three other meanings in the rest. With
     * fewer than 10 entries nothing is built, and a dialog closes the screen on confirmation.
     */
    private void generateWord(List<Vocabulary> vocabularyList) {
        Collections.shuffle(vocabularyList);
        listAdd = new ArrayList<>();
        // listAdd starts as a full copy and serves as the pool of wrong answers.
        listAdd.addAll(vocabularyList);
        if (vocabularyList.size() >= 10) {
            for (Vocabulary vocabulary : vocabularyList) {
                final Word word = new Word();

                word.id = vocabulary.id;
                word.name = vocabulary.name;
                word.spell = vocabulary.spell;
                word.mean = vocabulary.getCorrectMean();
                word.favourite = vocabulary.favourite;

                Random random = new Random();
                // A value from 0 to 3 picks which answer field holds the correct meaning.
                int type = random.nextInt(4);
                switch (type) {
                    case 0:
                        word.answer1 = vocabulary.getCorrectMean();
                        // Removing the current vocabulary first keeps it out of the pool given to
                        // getRandomAnswer. Each callback removes the entry it was handed, so each
                        // of the three calls for one word gets a pool without the entries already
                        // used.
                        listAdd.remove(vocabulary);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                // Inside the callback, vocabulary is the callback's argument, not
                                // the loop entry.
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
                // The pool is restored to the whole list so the next word can draw from every
                // other entry, including ones used for this word.
                listAdd.clear();
                listAdd.addAll(vocabularyList);
            }
            // The first quiz becomes current so setupViewPager can show page 0 straight away.
            this.word = wordList.get(0);
        } else {
            DialogFactory.getInstance();
            DialogFactory.showOneButtonDialog(LearnWordByWritenType2Activity.this,
                    getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean yes) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Loads every MyWord row with favourite = 1, in ascending id order, into Vocabulary objects.
     * The favourite integer is converted to a boolean, where any positive value counts as true.
     */
    private List<Vocabulary> getWordFrom600() {
        List<Vocabulary> groups = new ArrayList<>();
        Cursor cursor = Application.database.rawQuery("select * from MyWord where favourite = 1  order by id asc", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image_voca = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0 ? true : false;
            Vocabulary vocabulary = new Vocabulary(id, name, mean, yourMean, spell, groupId, example1, meanExample1, example2, meanExample2, favourite, image_voca, category);
            groups.add(vocabulary);
        }
        return groups;
    }

    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            // This flips the stored flag whatever checked value is passed in, and does nothing
            // without a current word.
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);

            }
        }
    }

    /**
     * Connects wordList to the pager and the progress bar, then prepares the first page.
     */
    private void setupViewPager() {
        progressBar.setMax(wordList.size());
        // Stretches the bar vertically to three times its height.
        progressBar.setScaleY(3f);

        adapterViewPager = new MyPagerWriten2Adapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

                // Progress is one-based, so the first page shows 1 of wordList.size().
                progressBar.setProgress(position + 1);
                boolean isSound = SharePreUtils.isSoundVoca(LearnWordByWritenType2Activity.this);
                word = wordList.get(position);
                if (word != null) {
                    if (isSound)
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);

                    if (word.yourAnswer != null) {//If question is finished
                        // A solved page shows the stored answer and spelling and hides the tiles
                        // and slots, so it cannot be answered again.
                        tvNumber.setText((position + 1) + "/" + wordList.size());
                        txtWord.setText(word.yourAnswer);
                        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell);
                        txtSpell.setVisibility(View.VISIBLE);
                        flowLayout.setVisibility(View.INVISIBLE);
                        flowWord.setVisibility(View.INVISIBLE);

                    } else {
                        // An unsolved page gets fresh shuffled tiles and empty slots each time it
                        // is shown, so letters placed before leaving the page are discarded.
                        resetControl();
                        generateKeyboardView(word.name);
                        generateWord(word.name);
                        tvNumber.setText((position + 1) + "/" + wordList.size());
                        flowLayout.setVisibility(View.VISIBLE);
                        flowWord.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // ViewPager does not call onPageSelected for the page shown at start, so page 0 is set up
        // here with the same steps.
        if (word != null) {
            LayoutPronuciation.setVisibility(TextUtils.isEmpty(word.spell) ? View.GONE : View.VISIBLE);
        boolean isSound = SharePreUtils.isSoundVoca(LearnWordByWritenType2Activity.this);
        if (isSound)
            textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
        updateButtonDrawableLearn(false);
        generateKeyboardView(word.name);
        generateWord(word.name);
        tvNumber.setText("1/" + wordList.size());
        progressBar.setProgress(1);
        }
    }
    /**
     * Clears the labels and refreshes the learn button for the current word. It reads word.spell,
     * so word must already be set.
     */
    private void resetControl(){
        updateButtonDrawableLearn(false);
        txtWord.setText("");
        txtSpell.setText("");
        LayoutPronuciation.setVisibility(TextUtils.isEmpty(word.spell) ? View.GONE : View.VISIBLE);
    }

    /**
     * Butter Knife routes taps on these six buttons here; every branch except back reads the
     * current word.
     */
    @OnClick({R.id.btnBack, R.id.btnSound, R.id.btnDetail, R.id.btnPronuciation, R.id.btnSuggestion, R.id.btnLearn})
    public void onCheck(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSound:
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.btnLearn:
                // Toggles the current word's favourite flag and saves it.
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnDetail:
                if (word == null) break;
                Intent intent = new Intent(LearnWordByWritenType2Activity.this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnPronuciation:
                txtSpell.setText(TextUtils.isEmpty(word.spell)?"":word.spell);
                break;
            case R.id.btnSuggestion:
                // The hint needs a current word and an unused tile holding the letter that the
                // leftmost empty slot expects.
                if (this.word == null || this.getTextViewSuggest() == null)
                    return;
                // Gives that tile the slot border to point the user at it.
                this.getTextViewSuggest().setBackgroundResource(R.drawable.border_item_word);
                break;
        }
    }

    /**
     * With check true, this toggles word.favourite, saves it, and sets the tint from the value
     * before the flip; with check false, it only shows the current state. Either way the icon ends
     * black when the word is not a favourite and colorMenu when it is. The label is str_learn for
     * favourites and str_remember otherwise.
     */
    private void updateButtonDrawableLearn(boolean check) {
        if (this.word == null)
            return;
        final int color = R.color.colorMenu;
        if (check) {
            // setCompoundDrawableTintList and Context.getColorStateList need API 23, so older
            // devices only get the text change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.btnLearn.setCompoundDrawableTintList(getColorStateList(this.word.favourite ? R.color.black : color));
            }
            this.word.favourite = !this.word.favourite;
            updateFavourite(this.word);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.btnLearn.setCompoundDrawableTintList(getColorStateList(!this.word.favourite ? R.color.black : color));
            }
        }
        this.btnLearn.setText(this.word.favourite ? R.string.str_learn : R.string.str_remember);
    }

    /**
     * Returns the position of the leftmost empty slot, or -1 when all slots are filled.
     */
    private int getIndexTextViewEmpty() {
        for (int i = 0; i < flowWord.getChildCount(); i++) {
            final TextView textView = (TextView) flowWord.getChildAt(i);
            if (textView.getText().toString().isEmpty())
                return i;
        }
        return -1;
    }

    /**
     * Finds the tile holding the letter the leftmost empty slot needs. For "book" with only "b"
     * placed, the empty index is 1, so it returns the first non-empty tile showing "O"; with
     * duplicate letters the earliest tile wins. It returns null when all slots are filled or no
     * unused tile has the letter.
     */
    private TextView getTextViewSuggest() {
        final int indexTextViewEmpty = getIndexTextViewEmpty();
        if (indexTextViewEmpty == -1)
            return null;
        Character c = word.name.charAt(indexTextViewEmpty);
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView textView = (TextView) flowLayout.getChildAt(i);
            final String value = textView.getText().toString();
            if (value.isEmpty())
                continue;
            if (value.toLowerCase().equals(String.valueOf(c).toLowerCase()))
                return textView;
        }
        return null;
    }

    /**
     * Same search as getIndexTextViewEmpty, but it returns the view and records its position in
     * indexTextView for OnClickSpell.
     */
    private TextView getTextViewEmpty() {
        for (int i = 0; i < flowWord.getChildCount(); i++) {
            final TextView textView = (TextView) flowWord.getChildAt(i);
            if (textView.getText().toString().isEmpty()) {
                indexTextView = i;
                return textView;
            }
        }
        return null;
    }

    /**
     * Returns the tile at a keyboard position, which is the index stored in slot tags.
     */
    private TextView getTextViewByIndex(int index) {
        if (flowLayout.getChildCount() < index)
            return null;
        return (TextView) flowLayout.getChildAt(index);
    }

    /**
     * Concatenates the filled slots left to right and skips empty ones, so "c", "", "t" gives
     * "ct"; the result is never null.
     */
    private String getTextFromWord() {
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < flowWord.getChildCount(); i++) {
            final TextView textView = (TextView) flowWord.getChildAt(i);
            String text = textView.getText().toString();
            if (!text.isEmpty())
                word.append(textView.getText().toString());
        }
        return word.toString();
    }

    /**
     * True when every quiz has a stored answer; an empty wordList counts as finished because 0
     * equals its size.
     */
    public boolean isFinishQuestion() {
        int numQuestion = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null)
                numQuestion++;
        }
        return numQuestion == wordList.size();
    }
}
