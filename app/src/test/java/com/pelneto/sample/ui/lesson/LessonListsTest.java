package com.pelneto.sample.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.grammar.GrammarActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.speaking.SpeakingActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The lesson, grammar and speaking lists against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonListsTest {
    private static StubServer server;
    private static Path file;

    @BeforeClass
    public static void startServer() throws Exception {
        StringBuilder data = new StringBuilder("@lesson|id|name|author|content|sound|text\n");
        for (int i = 1; i <= 25; i++) {
            data.append("lesson|").append(i).append("|Lesson ").append(i).append("|A|html-").append(i).append("|N/A|text\n");
        }
        data.append("@grammar|id|name|author|content|sound|text\ngrammar|1|The passive voice|B|g-1|N/A|t\n")
                .append("grammar|2|Reported speech|B|g-2|N/A|t\n")
                .append("@speaking|id|name|author|content|sound|text\nspeaking|1|Asking for directions|C|s-1|N/A|t\n")
                .append("speaking|2|Making a phone call|C|s-2|N/A|t\n");
        file = Files.createTempFile("lessons", ".txt");
        Files.write(file, data.toString().getBytes("UTF-8"));
        server = StubServer.start(80, 443, file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The storage volume that Environment.isExternalStorageManager() reads. */
    @Before
    public void storageVolume() {
        primaryVolume();
    }

    static void primaryVolume() {
        ShadowEnvironment.addExternalDir("primary");
    }

    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> screen, int typeData, int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type_data", typeData).putExtra("current_page", page);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static LessonAdapter list(Activity activity) {
        RecyclerView rc = activity.findViewById(R.id.rcDetail);
        return (LessonAdapter) ((com.pelneto.sample.base.EndlessRecyclerAdapter) rc.getAdapter()).getWrappedAdapter();
    }

    private static View row(Activity activity, int position) {
        RecyclerView rc = activity.findViewById(R.id.rcDetail);
        rc.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void search(Activity activity, String text) {
        MaterialSearchView searchView = activity.findViewById(R.id.search_view);
        searchView.showSearch();
        ((EditText) ((ViewGroup) searchView.getChildAt(0)).getChildAt(1)).setText(text);
    }

    /** A search for key lists one row; back closes it and the browse list's first page comes back and stays. */
    public static void searchAndClose(Activity activity, String key, java.util.function.IntSupplier rows, int firstPage) throws InterruptedException {
        search(activity, key);
        waitUntil(() -> rows.getAsInt() == 1);
        activity.onBackPressed();
        waitUntil(() -> rows.getAsInt() == firstPage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(firstPage, rows.getAsInt());
    }

    /** Runs action, which asks a server that is down, and waits for the connection-error banner that it brings. */
    public static void failsWithABanner(Runnable action) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connection_error), message.getText().toString());
    }

    private static Lesson opened(Activity activity, int fromType) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailLessonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fromType, next.getIntExtra(MyConstant.IS_FROM_TYPE, -9));
        return next.getParcelableExtra(MyConstant.TOPIC);
    }

    @Test
    public void lessonPagesAppendAndContinueAtTheTappedPage() throws Exception {
        LessonActivity all = open(LessonActivity.class, 0, 1);
        waitUntil(() -> list(all).getItemCount() == 20);
        row(all, 20);
        waitUntil(() -> list(all).getItemCount() == 25);
        assertEquals("Lesson 25", list(all).getItem(24).name);

        row(all, 21).performClick();
        assertEquals("Lesson 22", opened(all, 0).name);
        LessonActivity resumed = open(LessonActivity.class, 3, SharePreUtils.getCurrentPageLesson(all));
        waitUntil(() -> list(resumed).getItemCount() == 5);
        assertEquals("Lesson 21", list(resumed).getItem(0).name);
    }

    @Test
    public void savedLessonsAreListedAndFiltered() throws Exception {
        DatabaseHelper.getInstance().insertLesson(new Lesson(7, "", "Clothing", "A", "html-7", true));
        DatabaseHelper.getInstance().insertLesson(new Lesson(8, "", "Festivals", "A", "html-8", true));
        LessonActivity saved = open(LessonActivity.class, 6, 1);
        waitUntil(() -> list(saved).getItemCount() == 2);
        search(saved, "cloth");
        waitUntil(() -> list(saved).getItemCount() == 1);
        assertEquals("Clothing", list(saved).getItem(0).name);
    }

    @Test
    public void searchLessonsOnTheServer() throws Exception {
        SearchLessonActivity screen = Robolectric.buildActivity(SearchLessonActivity.class).setup().get();
        search(screen, "Lesson 2");
        waitUntil(() -> list(screen).getItemCount() == 7);
        row(screen, 0).performClick();
        assertEquals("Lesson 2", opened(screen, 0).name);
    }

    @Test
    public void lessonSearchAndShuffleReportAFailedRequest() throws Exception {
        SearchLessonActivity screen = Robolectric.buildActivity(SearchLessonActivity.class).setup().get();
        server.stop();
        try {
            failsWithABanner(() -> search(screen, "Lesson 2"));
            failsWithABanner(() -> open(LessonActivity.class, MyConstant.RANDOM, 1));
        } finally {
            server = StubServer.start(80, 443, file);
        }
    }

    @Test
    public void grammarListSearchAndBack() throws Exception {
        GrammarActivity grammar = open(GrammarActivity.class, 3, 2);
        searchAndClose(grammar, "passive", () -> list(grammar).getItemCount(), 2);
        row(grammar, 0).performClick();
        assertEquals("The passive voice", opened(grammar, 1).name);
        shadowOf(Looper.getMainLooper()).idle();
        grammar.findViewById(R.id.img_back).performClick();
        assertTrue(grammar.isFinishing());
    }

    @Test
    public void speakingListAndSavedSpeaking() throws Exception {
        SpeakingActivity speaking = open(SpeakingActivity.class, 3, 2);
        searchAndClose(speaking, "directions", () -> list(speaking).getItemCount(), 2);
        row(speaking, 0).performClick();
        Lesson lesson = opened(speaking, 2);
        assertEquals("Asking for directions", lesson.name);

        DatabaseHelper.getInstance().insertEnglishSpeaking(lesson);
        SpeakingActivity saved = open(SpeakingActivity.class, 5, 1);
        assertEquals("Asking for directions", list(saved).getItem(0).name);
    }
}
