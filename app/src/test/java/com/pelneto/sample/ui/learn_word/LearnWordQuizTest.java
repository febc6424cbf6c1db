package com.pelneto.sample.ui.learn_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The six quizzes, each started as MyWordFragment starts it (Bundle TOPIC = the group's words read
 * through DatabaseHelper): one right and one wrong answer are graded on screen, the result dialog
 * counts them, its positive button returns the restart code, and "learn" marks the word in MyWord.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnWordQuizTest {
    private static final String[] NAMES = {"apple", "banana", "cherry", "dragon", "elephant",
            "forest", "garden", "harbor", "island", "jungle"};
    private static final int[] ROWS = {R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4};
    private static final int[] ROW_TEXTS = {R.id.txt_example, R.id.txt_mean_of_example, R.id.btn_answer3, R.id.btn_answer4};

    private final Map<String, String> nameOfMean = new HashMap<>();
    private final Map<String, Integer> idOfName = new HashMap<>();
    private ArrayList<Vocabulary> words;

    @Before
    public void insertGroup() {
        // Android creates the manifest's providers at start; Robolectric leaves Picasso's to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
        ContentValues group = new ContentValues();
        group.put("name", "Quiz");
        group.put("learn", 1);
        long groupId = Application.database.insert("catelog", null, group);
        for (int i = 0; i < NAMES.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("name", NAMES[i]);
            cv.put("mean", "m" + i);
            cv.put("spell", "s" + i);
            cv.put("groupID", groupId);
            cv.put("image", "img" + i);
            cv.put("favourite", 0);
            idOfName.put(NAMES[i], (int) Application.database.insert("MyWord", null, cv));
            nameOfMean.put("m" + i, NAMES[i]);
        }
        words = new ArrayList<>(DatabaseHelper.getInstance().getVocabulariesFromGroupID(String.valueOf(groupId)));
    }

    private <T extends Activity> T start(Class<T> quiz, List<Vocabulary> list) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), quiz);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MyConstant.TOPIC, new ArrayList<>(list));
        intent.putExtras(bundle);
        T activity = Robolectric.buildActivity(quiz, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View page(FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vpPager);
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + position).getView();
    }

    private static void assertBackground(int drawable, View view) {
        assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row whose text is (or is not) the right answer and checks its colour. */
    private static void answerRow(View page, String right, boolean correct) {
        for (int k = 0; k < ROWS.length; k++) {
            if (text(page, ROW_TEXTS[k]).equals(right) == correct) {
                click(page.findViewById(ROWS[k]));
                assertBackground(correct ? R.drawable.border_item_detail_press_cateogory_green
                        : R.drawable.border_item_detail_press_cateogory_red, page.findViewById(ROWS[k]));
                return;
            }
        }
        fail("no row for " + right);
    }

    /** Answers pages 0 (right) and 1 (wrong) with the given grader, the rest right, then closes the result dialog. */
    private void answerAllAndFinish(FragmentActivity activity, List<Word> wordList, int restartCode, Grader grader) {
        for (int i = 0; i < wordList.size(); i++) {
            grader.answer(page(activity, i), wordList.get(i), i != 1);
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("9", text(result.getWindow().getDecorView(), R.id.tv_correct_anwser));
        assertEquals("1", text(result.getWindow().getDecorView(), R.id.tv_wrong_anwser));
        click(result.findViewById(R.id.tv_positive));
        assertEquals(restartCode, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private interface Grader {
        void answer(View page, Word word, boolean correct);
    }

    private void assertLearned(Activity activity, int wordId) {
        click(activity.findViewById(R.id.btnLearn));
        Cursor c = Application.database.rawQuery("select favourite from MyWord where id = ?", new String[]{"" + wordId});
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
    }

    @Test
    public void wordToMeaning() {
        LearnWordActivity activity = start(LearnWordActivity.class, words);
        assertLearned(activity, activity.wordList.get(0).id);
        answerAllAndFinish(activity, activity.wordList, ItemFragment.RESULT_CODE, (page, word, ok) -> answerRow(page, word.mean, ok));
    }

    @Test
    public void meaningToWord() {
        LearnWordByMeanActivity activity = start(LearnWordByMeanActivity.class, words);
        assertLearned(activity, activity.wordList.get(0).id);
        answerAllAndFinish(activity, activity.wordList, ItemByMeanFragment.RESULT_CODE, (page, word, ok) -> {
            assertEquals(nameOfMean.get(text(page, R.id.txt_name)), word.mean);
            answerRow(page, word.mean, ok);
        });
    }

    @Test
    public void wordToImage() {
        LearnWordByImageActivity activity = start(LearnWordByImageActivity.class, words);
        assertLearned(activity, activity.wordList.get(0).id);
        int[] images = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        int[] frames = {R.id.layoutImage1, R.id.layoutImage2, R.id.layoutImage3, R.id.layoutImage4};
        answerAllAndFinish(activity, activity.wordList, ItemImageFragment.RESULT_CODE, (page, word, ok) -> {
            for (int k = 0; k < 4; k++) {
                if (page.findViewById(images[k]).getTag().equals(word.mean) == ok) {
                    click(page.findViewById(images[k]));
                    assertBackground(ok ? R.drawable.border_item_detail_press_cateogory_green
                            : R.drawable.border_item_detail_press_cateogory_red, page.findViewById(frames[k]));
                    return;
                }
            }
            fail();
        });
    }

    @Test
    public void imageToWord() {
        LearnWordByImageType2Activity activity = start(LearnWordByImageType2Activity.class, words);
        assertLearned(activity, activity.wordList.get(0).id);
        answerAllAndFinish(activity, activity.wordList, ItemImageType2Fragment.RESULT_CODE, (page, word, ok) -> answerRow(page, word.mean, ok));
    }

    @Test
    public void typeTheWord() {
        LearnWordByWritenActivity activity = start(LearnWordByWritenActivity.class, words);
        // The letter pad colours a word longer than its meaning green once it is complete.
        String first = nameOfMean.get(text(page(activity, 0), R.id.txt_name));
        ViewGroup pad = activity.findViewById(R.id.flow_word);
        for (char ch : first.toCharArray()) {
            for (int k = 0; k < pad.getChildCount(); k++) {
                if (((TextView) pad.getChildAt(k)).getText().toString().equals(String.valueOf(ch))) {
                    pad.getChildAt(k).performClick();
                    break;
                }
            }
        }
        TextView typed = activity.findViewById(R.id.txt_word);
        assertEquals(first, typed.getText().toString());
        assertEquals(0xFF286902, typed.getCurrentTextColor());

        assertLearned(activity, idOfName.get(first));
        List<Word> answered = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            String name = nameOfMean.get(text(page(activity, i), R.id.txt_name));
            TextView input = activity.findViewById(R.id.et_word);
            input.setText(i == 0 ? name.toUpperCase() : i != 1 ? name : name + "x");
            click(activity.findViewById(R.id.txt_check));
            assertBackground(i != 1 ? R.drawable.border_item_edittext_correct : R.drawable.border_item_edittext_wrong, input);
            assertEquals(name, text(activity.getWindow().getDecorView(), R.id.txt_correct_word));
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("9", text(result.getWindow().getDecorView(), R.id.tv_correct_anwser));
        assertEquals("1", text(result.getWindow().getDecorView(), R.id.tv_wrong_anwser));
        click(result.findViewById(R.id.tv_positive));
        assertEquals(LearnWordByWritenActivity.RESULT_CODE, shadowOf(activity).getResultCode());
    }

    @Test
    public void spellingTiles() {
        LearnWordByWritenType2Activity activity = start(LearnWordByWritenType2Activity.class, words);
        String name = nameOfMean.get(text(page(activity, 0), R.id.txt_name));
        ViewGroup tiles = activity.findViewById(R.id.flowLayout);
        ViewGroup slots = activity.findViewById(R.id.flow_word);
        assertEquals(name.length(), slots.getChildCount());
        // A wrong letter is painted red in the first slot; tapping the slot gives the letter back.
        tile(tiles, name.replace(name.substring(0, 1), "").charAt(0)).performClick();
        assertBackground(R.drawable.border_item_word_wrong, slots.getChildAt(0));
        slots.getChildAt(0).performClick();
        assertEquals("", ((TextView) slots.getChildAt(0)).getText().toString());
        for (int i = 0; i < name.length(); i++) {
            tile(tiles, name.charAt(i)).performClick();
            assertBackground(R.drawable.border_item_word_correct, slots.getChildAt(i));
        }
        TextView solved = activity.findViewById(R.id.txt_word);
        assertEquals(name, solved.getText().toString());
        assertEquals(View.VISIBLE, solved.getVisibility());
        assertLearned(activity, idOfName.get(name));
        // The last word solved ends the quiz with its result; "again" asks for a new round.
        for (int p = 1; p < NAMES.length; p++) {
            String next = nameOfMean.get(text(page(activity, p), R.id.txt_name));
            for (char ch : next.toCharArray()) {
                tile(tiles, ch).performClick();
            }
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("10", text(result.getWindow().getDecorView(), R.id.tv_correct_anwser));
        click(result.findViewById(R.id.tv_positive));
        assertEquals(LearnWordByWritenType2Activity.RESULT_CODE, shadowOf(activity).getResultCode());
    }

    @Test
    public void missingBareDriveImageOffersItsWordForEditing() throws Exception {
        Class<?>[] quizzes = {LearnWordByImageActivity.class, LearnWordByImageType2Activity.class};
        int[] codes = {ItemImageFragment.RESULT_CODE, ItemImageType2Fragment.RESULT_CODE};
        StubServer server = StubServer.start(80, 443);
        try {
            for (int q = 0; q < quizzes.length; q++) {
                FragmentActivity activity = (FragmentActivity) start(quizzes[q].asSubclass(Activity.class), words);
                Dialog missing = null;
                for (int i = 0; i < 200 && missing == null; i++) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper();
                    missing = ShadowDialog.getLatestDialog();
                }
                click(missing.findViewById(R.id.tvPositive));
                Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                int id = ((Vocabulary) edit.getParcelableExtra(MyConstant.TOPIC)).id;
                assertTrue(idOfName.containsValue(id));
                shadowOf(activity).receiveResult(edit, 37, new Intent());
                assertEquals(codes[q], shadowOf(activity).getResultCode());
                assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(MyConstant.WORD_ID, -1));
                ShadowDialog.reset();
            }
        } finally {
            server.stop();
        }
    }

    private static View tile(ViewGroup tiles, char letter) {
        for (int k = 0; k < tiles.getChildCount(); k++) {
            if (((TextView) tiles.getChildAt(k)).getText().toString().equalsIgnoreCase(String.valueOf(letter))) {
                return tiles.getChildAt(k);
            }
        }
        throw new AssertionError("no tile " + letter);
    }

    @Test
    public void fewerThanTenWordsShowsDialogAndCloses() {
        LearnWordActivity activity = start(LearnWordActivity.class, words.subList(0, 9));
        assertEquals(0, activity.wordList.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = activity.getString(R.string.learning_vocabulary_message);
        assertTrue(message.contains("10"));
        assertTrue(findText(dialog.getWindow().getDecorView(), message) != null);
        click(findText(dialog.getWindow().getDecorView(), activity.getString(R.string.yes)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailWithoutAWordOpensNothing() {
        for (Class<? extends Activity> quiz : Arrays.asList(LearnWordActivity.class, LearnWordByMeanActivity.class,
                LearnWordByImageActivity.class, LearnWordByImageType2Activity.class, LearnWordByWritenActivity.class,
                LearnWordByWritenType2Activity.class)) {
            Activity activity = start(quiz, new ArrayList<Vocabulary>());
            click(activity.findViewById(quiz == LearnWordActivity.class ? R.id.btnEdit : R.id.btnDetail));
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    private static View findText(View view, String value) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(value)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
