package com.pelneto.sample.ui.lesson;

import static com.pelneto.sample.ui.lesson.LessonListsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;

/**
 * Reading a lesson: its HTML and sound come from the Drive host of the
 * replacement server into the app folder.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LessonReaderTest {
    private static StubServer server;
    private Context app;
    private MediaPlayer player;

    @BeforeClass
    public static void startServer() throws Exception {
        Path file = Files.createTempFile("reader", ".txt");
        Files.write(file, ("@lesson|id|name|author|content|sound|text\n"
                + "lesson|1|Unit 1 Pen pal|A|html-1|mp3-1|Maryam was staying with Lan.\n").getBytes("UTF-8"));
        server = StubServer.start(80, 443, file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void appFolder() {
        app = RuntimeEnvironment.getApplication();
        LessonListsTest.primaryVolume();
        CommonUtil.createFolder(CommonUtil.getExternalAppPath(app));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    private DetailLessonActivity read(Lesson lesson, int fromType) {
        Intent intent = new Intent(app, DetailLessonActivity.class)
                .putExtra(MyConstant.TOPIC, lesson).putExtra(MyConstant.IS_FROM_TYPE, fromType);
        return Robolectric.buildActivity(DetailLessonActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Lesson lesson(String content, String sound) {
        Lesson lesson = new Lesson(1, "", "Unit 1 Pen pal", "A", content, false);
        lesson.sound = sound;
        return lesson;
    }

    @Test
    public void grammarLessonIsDownloadedAtTheFontSizeAndItsSoundPlays() throws Exception {
        SharePreUtils.saveSizeFont(app, 20);
        Lesson named = lesson("html-1", "mp3-1");
        named.name = "Unit 1: Pen pal";
        DetailLessonActivity reader = read(named, MyConstant.FROM_GRAMMAR);
        WebView webView = reader.findViewById(R.id.webview);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null
                && reader.findViewById(R.id.layout_sound).getVisibility() == View.VISIBLE);
        File html = new File(CommonUtil.getLessonExternalPath(app, "Unit_1:_Pen_pal.html", MyConstant.FROM_GRAMMAR));
        assertEquals("file:///" + html, shadowOf(webView).getLastLoadedUrl());
        String page = new String(Files.readAllBytes(html.toPath()), "UTF-8");
        assertTrue(page.contains("Maryam was staying with Lan.") && page.contains("20.0pt") && !page.contains("14.0pt"));
        assertTrue(new File(CommonUtil.getLessonExternalPath(app, "Unit_1:_Pen_pal.mp3", MyConstant.FROM_GRAMMAR)).exists());

        View play = reader.findViewById(R.id.imgPlay);
        click(play);
        assertTrue(player.isPlaying());
        SeekBar seekBar = reader.findViewById(R.id.seekBar2);
        seekBar.setProgress(50);
        reader.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, player.getCurrentPosition());
        click(play);
        assertFalse(player.isPlaying());
    }

    @Test
    public void activatedRemoveAdsCodeHidesTheBanner() {
        SharePreUtils.getInstance().saveBoolValue(app, SharePreUtils.ADMOD_BANNER, 1);
        SharePreUtils.setActiveCode(app, true);
        assertEquals(View.GONE, read(lesson("html-1", "N/A"), 0).findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void brokenContentIsReportedByEmail() throws Exception {
        DetailLessonActivity reader = read(lesson("no-such-file", "N/A"), 0);
        View report = reader.findViewById(R.id.btn_error_content);
        waitUntil(() -> report.getVisibility() == View.VISIBLE);
        click(report);
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("Unit 1 Pen pal - Lesson"));
    }

    @Test
    public void favouriteIsSavedListedAndRemovedWithItsFile() throws Exception {
        File html = new File(CommonUtil.getLessonExternalPath(app, "Unit_1_Pen_pal.html", 0));
        html.getParentFile().mkdirs();
        Files.write(html.toPath(), "<html><body>saved</body></html>".getBytes("UTF-8"));
        Lesson lesson = lesson("html-1", "N/A");
        DetailLessonActivity reader = read(lesson, 0);
        click(reader.findViewById(R.id.btnFloatingButton));
        assertTrue(DatabaseHelper.getInstance().checkFavouriteLesson(lesson));
        LessonActivity saved = Robolectric.buildActivity(LessonActivity.class,
                new Intent(app, LessonActivity.class).putExtra("type_data", 6)).setup().get();
        waitUntil(() -> ((LessonAdapter) ((com.pelneto.sample.base.EndlessRecyclerAdapter) ((androidx.recyclerview.widget.RecyclerView)
                saved.findViewById(R.id.rcDetail)).getAdapter()).getWrappedAdapter()).getItemCount() == 1);

        click(reader.findViewById(R.id.btnFloatingButton));
        assertFalse(DatabaseHelper.getInstance().checkFavouriteLesson(lesson));
        assertFalse(html.exists());
    }

    @Test
    public void addAWordWhileReadingAndOpenWordGroups() throws Exception {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("word", "journey"));
        DetailLessonActivity reader = read(lesson("html-1", "N/A"), 0);
        shadowOf(reader).clickMenuItem(R.id.mnuWord);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("journey", next.getStringExtra(MyConstant.WORD));
        // book.db ships no word group: the new word waits for the user to choose one
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
        NewWordActivity add = Robolectric.buildActivity(NewWordActivity.class, next).setup().get();
        assertEquals(add.getString(R.string.edit_group_name), ((TextView) add.findViewById(R.id.txt_group_name)).getText().toString());

        shadowOf(reader).clickMenuItem(R.id.mnuCategory);
        assertEquals(CategoryActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }
}
