package com.pelneto.sample.ui.mywords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.ImageActivity;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenType2Activity;
import com.pelneto.sample.ui.live_show.LiveShowActivity;
import com.pelneto.sample.ui.setting.EditGroupActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The "my words" screens as the app joins them: word groups, search, a group's word list and its
 * word sheet, add / edit a word or phrase, word detail, live show and the study-group choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWordsTest {

    /** Android creates the manifest's providers at start; Robolectric leaves Picasso's to the test. */
    @Before
    public void installPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
    }

    @Test
    public void addGroup_refusesEmptyName_savesAndOpensTheNewGroup() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        click(activity.findViewById(R.id.fab_add_new));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_group)).setText("");
        click(input.findViewById(R.id.tvPositive));
        assertEquals(0, count("select count(*) from catelog"));

        ((EditText) input.findViewById(R.id.et_group)).setText("Animals");
        click(input.findViewById(R.id.tvPositive));
        Intent opened = waitForStarted();
        assertEquals(FavouriteActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<CategoryVocabulary> groups = opened.getParcelableArrayListExtra(MyConstant.CATEGORY);
        assertEquals("Animals", groups.get(0).name);
        assertEquals(1, count("select count(*) from catelog where name = ? and learn = 1", "Animals"));
    }

    @Test
    public void deleteMarkedGroups_removesThemWithTheirWords() {
        long kept = group("Kept", 1);
        long gone = group("Gone", 1);
        word(kept, "tree", 1);
        word(gone, "cat", 1);
        word(gone, "dog", 0);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.rcDetail);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);

        longPress(grid, grid.getChildAt(0)); // newest first: "Gone"
        assertEquals("DELETE", activity.findViewById(R.id.fab_add_new).getTag());
        click(activity.findViewById(R.id.fab_add_new));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));

        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(0, count("select count(*) from catelog where id = " + gone));
        assertEquals(0, count("select count(*) from MyWord where groupID = " + gone));
        assertEquals(1, count("select count(*) from MyWord where groupID = " + kept));
        assertEquals("ADD", activity.findViewById(R.id.fab_add_new).getTag());
    }

    @Test
    public void searchMyWords_opensThePickedWord() {
        long g = group("Fruit", 1);
        word(g, "apple", 1);
        int pear = word(g, "pear", 1);
        word(g, "pineapple", 1);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        final AutoCompleteTextView search = activity.findViewById(R.id.et_search);
        waitUntil(() -> search.isEnabled() && search.getAdapter() != null);

        search.setText("pe");
        waitUntil(() -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);

        Intent detail = waitForStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pear, detail.getIntExtra(MyConstant.TOPIC_ID, -1));
        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        assertEquals("pear", ((TextView) screen.findViewById(R.id.txt_name_word)).getText().toString());
    }

    @Test
    public void wordSheet_notLearnedDeleteEditDetail() {
        long g = group("Home", 1);
        int chair = word(g, "chair", 1);
        int table = word(g, "table", 1);
        int lamp = word(g, "lamp", 1);
        FavouriteActivity activity = openGroup(g);
        final RecyclerView list = activity.findViewById(R.id.rcDetail);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Home (3)", tabTitle(activity));

        sheetAction(activity, 0, 1); // "lamp": not learned
        assertEquals(0, count("select favourite from MyWord where id = " + lamp));
        assertEquals("Home (2)", tabTitle(activity));

        sheetAction(activity, 0, 0); // "table": delete
        assertEquals(0, count("select count(*) from MyWord where id = " + table));
        assertEquals("Home (1)", tabTitle(activity));
        assertEquals(2, list.getAdapter().getItemCount());

        sheetAction(activity, 0, 2); // "chair": edit
        Intent edit = waitForStarted();
        assertEquals(NewWordActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(chair, ((Vocabulary) edit.getParcelableExtra(MyConstant.TOPIC)).id);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        sheetAction(activity, 0, 3); // "chair": detail
        assertEquals(chair, waitForStarted().getIntExtra(MyConstant.TOPIC_ID, -1));
    }

    @Test
    public void markedGroups_listOnlyTheirLearnedWords_spellingAgainRestartsTheQuiz() {
        long c = group("C", 1);
        long a = group("A", 1);
        word(c, "c-tolearn", 0);
        for (int i = 0; i < 5; i++) {
            word(c, "c-known" + i, 1);
            word(a, "a-known" + i, 1);
        }
        FavouriteActivity activity = openGroup(c, a);
        final RecyclerView list = activity.findViewById(R.id.rcDetail);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(11, list.getAdapter().getItemCount());

        click(activity.findViewById(R.id.fab_learn_word));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_learn_word_written_type_2));
        Intent quiz = waitForStarted();
        assertEquals(LearnWordByWritenType2Activity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(10, quiz.getParcelableArrayListExtra(MyConstant.TOPIC).size());
        shadowOf(activity).receiveResult(quiz, LearnWordByWritenType2Activity.RESULT_CODE, null);
        assertEquals(LearnWordByWritenType2Activity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void ratingPrompt_stopsOnceTheUserGoesToRate() {
        long g = group("Rate", 1);
        Dialog prompt = null;
        for (int i = 0; i < 80 && prompt == null; i++) {
            openGroup(g);
            prompt = ShadowDialog.getLatestDialog();
        }
        assertNotNull(prompt);
        click(prompt.findViewById(R.id.tvPositive));
        assertTrue(waitForStarted().getData().toString().startsWith("market://details"));
        for (int i = 0; i < 30; i++) {
            openGroup(g);
        }
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearAll_deletesOnlyWordsNotLearned() {
        long g = group("Work", 1);
        word(g, "desk", 0);
        word(g, "pen", 0);
        int known = word(g, "book", 1);
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        final View clearAll = activity.findViewById(R.id.img_clear_all);
        waitUntil(() -> clearAll.getVisibility() == View.VISIBLE);

        click(clearAll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        assertEquals(0, count("select count(*) from MyWord where favourite = 0"));
        assertEquals(1, count("select count(*) from MyWord where id = " + known));
    }

    @Test
    public void addWord_refusesEmptyWord_savesToChosenGroup() {
        long first = group("First", 1);
        long second = group("Second", 1);
        FavouriteActivity list = openGroup(first);
        waitUntil(() -> list.findViewById(R.id.fab_add_new) != null);
        click(list.findViewById(R.id.fab_add_new));
        Intent add = waitForStarted();
        NewWordActivity activity = Robolectric.buildActivity(NewWordActivity.class, add).setup().get();

        click(activity.findViewById(R.id.layout_add_new));
        assertEquals(activity.getString(R.string.new_word_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select count(*) from MyWord"));

        ((EditText) activity.findViewById(R.id.et_new_word)).setText("river");
        ((EditText) activity.findViewById(R.id.et_spell)).setText("/ˈrɪv.ər/");
        ((EditText) activity.findViewById(R.id.et_your_mean)).setText("dòng sông");
        ((Spinner) activity.findViewById(R.id.sp_category)).setSelection(0);
        click(activity.findViewById(R.id.txt_group_name));
        final RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail);
        waitUntil(() -> groups.getChildCount() == 2);
        click(groups.getChildAt(0)); // newest first: "Second"
        assertEquals("Second", ((TextView) activity.findViewById(R.id.txt_group_name)).getText().toString());

        click(activity.findViewById(R.id.imageView));
        Intent pick = waitForStarted();
        assertEquals(ImageActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, 123, new Intent().putExtra(MyConstant.LINK, "https://img.example/river.jpg"));
        click(activity.findViewById(R.id.tv_check));
        click(activity.findViewById(R.id.layout_add_new));

        assertTrue(activity.isFinishing());
        assertEquals(NewWordActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        Cursor c = Application.database.rawQuery("select * from MyWord where name = 'river'", null);
        assertTrue(c.moveToFirst());
        assertEquals(second, c.getLong(c.getColumnIndex("groupID")));
        assertEquals("dòng sông", c.getString(c.getColumnIndex("your_mean")));
        assertEquals("https://img.example/river.jpg", c.getString(c.getColumnIndex("image")));
        assertEquals(0, c.getInt(c.getColumnIndex("favourite")));
        c.close();
    }

    @Test
    public void detail_showsTheWordSpeaksItAndRefreshesAfterEdit() {
        long g = group("Nature", 1);
        int id = word(g, "sunny", 1);
        ContentValues cv = new ContentValues();
        cv.put("category", 2);
        cv.put("example1", "It is sunny today.");
        Application.database.update("MyWord", cv, "id = ?", new String[]{"" + id});
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(MyConstant.TOPIC_ID, id);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("sunny", text(detail, R.id.txt_name_word));
        assertEquals("- " + detail.getResources().getStringArray(R.array.array_category)[2], text(detail, R.id.txt_category));
        assertEquals(detail.getString(R.string.group_name) + "Nature", text(detail, R.id.txt_group));
        assertEquals("It is sunny today.", text(detail, R.id.txt_example));
        click(detail.findViewById(R.id.btnSound));
        assertEquals("sunny", spoken(detail));

        click(detail.findViewById(R.id.btnEdit));
        Intent edit = waitForStarted();
        NewWordActivity editor = Robolectric.buildActivity(NewWordActivity.class, edit).setup().get();
        assertEquals("sunny", text(editor, R.id.et_new_word));
        ((EditText) editor.findViewById(R.id.et_your_mean)).setText("có nắng");
        click(editor.findViewById(R.id.layout_add_new));
        assertEquals(1, count("select count(*) from MyWord"));
        assertEquals(1, count("select count(*) from MyWord where your_mean = ? and id = " + id, "có nắng"));

        shadowOf(detail).receiveResult(edit, NewWordActivity.RESULT_CODE, shadowOf(editor).getResultIntent());
        assertEquals("có nắng", text(detail, R.id.txt_your_mean));
    }

    @Test
    public void pushedPhrase_editedTwiceKeepsOnePhraseRowAndNoWordIsTouched() throws Exception {
        long g = group("Home", 1);
        word(g, "table", 1);
        int wordId = word(g, "chair", 1);
        Vocabulary v = new Vocabulary();
        v.id = wordId; // a pushed phrase's id (not the first row) may equal a word's id
        v.name = "book a table";
        v.image = "https://img.example/table.jpg";
        Bundle extras = new Bundle();
        extras.putParcelable(MyConstant.TOPIC, v);
        extras.putBoolean(MyConstant.PHRASE, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtras(extras);
        StubServer server = StubServer.start(80, 443);
        DetailActivity detail;
        try {
            detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
            // The phrase's image fails (hidden); the web search finds one for it (shown).
            final View image = detail.findViewById(R.id.img_word);
            waitUntil(() -> image.getVisibility() == View.GONE);
            waitUntil(() -> image.getVisibility() == View.VISIBLE);
        } finally {
            server.stop();
        }
        assertEquals(1, count("select count(*) from MyWord where image = ?", "https://img.example/chair.jpg"));

        for (String mean : new String[]{"đặt bàn", "giữ chỗ"}) {
            click(detail.findViewById(R.id.btnEdit));
            Intent edit = waitForStarted();
            NewWordActivity editor = Robolectric.buildActivity(NewWordActivity.class, edit).setup().get();
            assertFalse(editor.findViewById(R.id.et_new_word).isEnabled());
            ((EditText) editor.findViewById(R.id.et_your_mean)).setText(mean);
            click(editor.findViewById(R.id.layout_add_new));
            shadowOf(detail).receiveResult(edit, NewWordActivity.RESULT_CODE, shadowOf(editor).getResultIntent());
        }
        assertEquals(1, count("select count(*) from Phrase"));
        assertEquals("giữ chỗ", DatabaseHelper.getInstance().getPhrase(wordId).your_mean);
    }

    @Test
    public void liveShow_swipesMarksLearnedSpeaksAndEdits() {
        long g = group("Sea", 1);
        int fish = word(g, "fish", 1);
        int crab = word(g, "crab", 1);
        FavouriteActivity list = openGroup(g);
        final RecyclerView words = list.findViewById(R.id.rcDetail);
        waitUntil(() -> words.getAdapter().getItemCount() == 3);
        click(list.findViewById(R.id.fab_live_show));
        Intent show = waitForStarted();
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, show).setup().get();

        assertEquals("1/2", text(activity, R.id.tv_number)); // newest first: "crab"
        click(activity.findViewById(R.id.btnLearn));
        assertEquals(0, count("select favourite from MyWord where id = " + crab));

        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("2/2", text(activity, R.id.tv_number));
        click(activity.findViewById(R.id.btnSound));
        assertEquals("fish", spoken(activity));
        click(activity.findViewById(R.id.btnEdit));
        Intent edit = waitForStarted();
        assertEquals(fish, ((Vocabulary) edit.getParcelableExtra(MyConstant.TOPIC)).id);
        NewWordActivity editor = Robolectric.buildActivity(NewWordActivity.class, edit).setup().get();
        ((CheckBox) editor.findViewById(R.id.cb_learn_word)).setChecked(true); // not learned yet
        click(editor.findViewById(R.id.layout_add_new));
        assertEquals(0, count("select favourite from MyWord where id = " + fish));
        shadowOf(activity).receiveResult(edit, NewWordActivity.RESULT_CODE, shadowOf(editor).getResultIntent());
        click(activity.findViewById(R.id.btnLearn));
        assertEquals(1, count("select favourite from MyWord where id = " + fish));

        click(activity.findViewById(R.id.btnBack));
        assertEquals(LiveShowActivity.RESULT_CODE, shadowOf(activity).getResultCode());
    }

    @Test
    public void chooseStudyGroups_savesLearnFlags() {
        long a = group("A", 1);
        long b = group("B", 0);
        EditGroupActivity activity = Robolectric.buildActivity(EditGroupActivity.class).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.rcDetail);
        waitUntil(() -> grid.getChildCount() == 2);

        grid.getChildAt(0).performLongClick(); // "B": mark
        grid.getChildAt(1).performLongClick(); // "A": unmark
        click(activity.findViewById(R.id.layout_add_new));

        assertEquals(1, count("select learn from catelog where id = " + b));
        assertEquals(0, count("select learn from catelog where id = " + a));
        assertEquals(MyConstant.EDIT_GROUP_ACTIVITY_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("Count", -1));
    }

    // ---- helpers ----

    private static FavouriteActivity openGroup(long... ids) {
        ArrayList<CategoryVocabulary> groups = new ArrayList<>();
        for (long id : ids) {
            groups.add(DatabaseHelper.getInstance().getCategory((int) id));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MyConstant.CATEGORY, groups);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavouriteActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
    }

    /** Taps a word row, then one action of the word sheet. */
    private static void sheetAction(Activity activity, int row, int action) {
        final RecyclerView list = activity.findViewById(R.id.rcDetail);
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        click(list.findViewHolderForAdapterPosition(row).itemView);
        final RecyclerView actions = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> actions.findViewHolderForAdapterPosition(action) != null);
        click(actions.findViewHolderForAdapterPosition(action).itemView);
    }

    private static String tabTitle(FavouriteActivity activity) {
        return ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).getText().toString();
    }

    private static void longPress(RecyclerView parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        parent.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static long group(String name, int learn) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("learn", learn);
        RuntimeEnvironment.getApplication();
        return Application.database.insert("catelog", null, cv);
    }

    private static int word(long group, String name, int favourite) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("mean", "mean of " + name);
        cv.put("your_mean", "my " + name);
        cv.put("spell", "/" + name + "/");
        cv.put("groupID", group);
        cv.put("image", "https://img.example/" + name + ".jpg");
        cv.put("favourite", favourite);
        return (int) Application.database.insert("MyWord", null, cv);
    }

    private static int count(String sql, String... args) {
        Cursor c = Application.database.rawQuery(sql, args);
        int n = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return n;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the screen's own text-to-speech engine said last. */
    private static String spoken(Activity activity) {
        try {
            Field field = activity.getClass().getDeclaredField("textToSpeech");
            field.setAccessible(true);
            return shadowOf((TextToSpeech) field.get(activity)).getLastSpokenText();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent waitForStarted() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not met");
    }
}
