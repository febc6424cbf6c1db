package com.pelneto.sample.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GetFaceUserByID;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.newfeeds.NewFeedActivity;
import com.pelneto.sample.ui.profile.ProfileActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.ui.vocabulary.VocabularyActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The textbook home (launcher) as the app joins it: units of class "l9" from book.db, a unit's parts in
 * the bottom dialog, a part's lesson items with image, texts and sound, the unit's vocabulary and grammar
 * lessons, the Facebook header, the start-up work and the menu entries (the last three with the
 * replacement server).
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    @Before
    public void insertBook() {
        // Android creates the manifest's providers at start; Robolectric leaves Picasso's to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
        // The storage volume that Environment.isExternalStorageManager() reads.
        ShadowEnvironment.addExternalDir("primary");
        row("ClassUnit", "id", 1, "classID", "l9", "unitID", "l9u1", "title", "Unit 1: Local environment", "titleTranslate", "Môi trường địa phương");
        row("ClassUnit", "id", 2, "classID", "l9", "unitID", "l9u2", "title", "Unit 2: City life", "titleTranslate", "Cuộc sống thành phố");
        row("ClassUnit", "id", 3, "classID", "l8", "unitID", "l8u1", "title", "Unit 1: Leisure", "titleTranslate", "Giải trí");
        row("Unit", "id", "l9u1b", "classID", "l9", "title", "A closer look 1", "page", "A closer look 1", "unitLesson", "l9u1", "sort", 2);
        row("Unit", "id", "l9u1a", "classID", "l9", "title", "Getting started", "page", "Getting started", "unitLesson", "l9u1", "sort", 1);
        row("UnitLesson", "id", 1, "unitID", "l9u1a", "sort", 1, "title", "LISTEN AND READ", "titleTranslate", "nghe và đọc",
                "sound", "lesson_sound", "image", "lesson_image", "transcript", "<b>Nick</b>: Hi Mi", "translate", "Nick: Chào Mi", "answer", "");
        row("UnitLesson", "id", 2, "unitID", "l9u1a", "sort", 2, "title", "TASK 2", "titleTranslate", "bài 2", "answer", "1. pottery");
        row("VocabularyLesson", "id", 1, "unitID", "u1", "word", "artisan", "spell", "ɑːtɪˈzæn", "mean", "thợ thủ công");
        row("GrammerLesson", "id", 1, "unitID", "l9u1", "title", "Complex sentences", "content", "grammar_u1");
    }

    @Test
    public void unitThenPart_listsItsLessonItems_andIsRememberedForTheNextStart() {
        MainDrawerActivity activity = start();
        RecyclerView units = activity.findViewById(R.id.rc_drawer);
        waitUntil(() -> units.getChildCount() == 2);
        assertEquals("Unit 1: Local environment", text(units.getChildAt(0), R.id.txt_name));

        click(units.getChildAt(0));
        Dialog dialog = waitForUnitDialog();
        assertEquals("Bài 1 : Môi trường địa phương", text(dialog.findViewById(R.id.tv_title)));
        RecyclerView parts = dialog.findViewById(R.id.rcLesson);
        waitUntil(() -> parts.getChildCount() == 2);
        assertEquals("Getting started", text(parts.getChildAt(0), R.id.txt_name));

        click(parts.getChildAt(0));
        RecyclerView lessons = activity.findViewById(R.id.recycler);
        waitUntil(() -> lessons.getChildCount() == 2);
        assertEquals("Listen And Read", text(lessons.getChildAt(0), R.id.title));
        assertEquals("Getting started", text(activity.findViewById(R.id.txt_unitLesson)));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_show_lesson).getVisibility());
        assertEquals("l9u1a", SharePreUtils.getClassUnitLessonPart(activity));

        MainDrawerActivity again = start();
        RecyclerView restored = again.findViewById(R.id.recycler);
        waitUntil(() -> restored.getChildCount() == 2);
        assertEquals("Getting started", text(again.findViewById(R.id.txt_unitLesson)));
    }

    @Test
    public void lessonItem_expandsWithItsImageAndTexts_andPlaysPausesAndSeeksItsSound() {
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "l9u1a");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainDrawerActivity activity = start();
        RecyclerView lessons = activity.findViewById(R.id.recycler);
        waitUntil(() -> lessons.getChildCount() == 2);

        View item = lessons.getChildAt(0);
        click(item.findViewById(R.id.layout_title));
        assertEquals(View.VISIBLE, item.findViewById(R.id.layout_content).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_lesson).getVisibility());
        waitUntil(() -> ((ImageView) item.findViewById(R.id.img_lesson)).getDrawable() != null); // from assets
        assertEquals("Nick: Hi Mi", text(item, R.id.tv_transcript));
        assertEquals("Nick: Chào Mi", text(item, R.id.tv_translate));
        assertEquals(View.GONE, item.findViewById(R.id.layout_answer).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.layout_sound).getVisibility());

        ImageView play = item.findViewById(R.id.imgPlay);
        click(play);
        assertTrue(activity.recyclerAdapter.mediaPlayer.isPlaying());
        SeekBar seekBar = item.findViewById(R.id.seekBar2);
        seekBar.setProgress(50);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(1000, activity.recyclerAdapter.mediaPlayer.getCurrentPosition(), 50);
        click(play);
        assertFalse(activity.recyclerAdapter.mediaPlayer.isPlaying());

        lessons.scrollToPosition(1); // below the image
        ShadowLooper.idleMainLooper();
        View second = lessons.findViewHolderForAdapterPosition(1).itemView;
        click(second.findViewById(R.id.layout_title));
        assertEquals("1. pottery", text(second, R.id.tv_answer));
        assertEquals(View.GONE, second.findViewById(R.id.layout_sound).getVisibility());
        waitUntil(() -> lessons.getChildAt(0).findViewById(R.id.layout_content).getVisibility() == View.GONE);
        assertEquals(null, activity.recyclerAdapter.mediaPlayer);
    }

    @Test
    public void lessonItem_withASoundTheAppLacks_opensWithoutAPlayer() {
        row("UnitLesson", "id", 3, "unitID", "l9u1b", "sort", 1, "title", "TASK 3", "titleTranslate", "bài 3", "sound", "no_such_sound");
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "l9u1b");
        MainDrawerActivity activity = start();
        RecyclerView lessons = activity.findViewById(R.id.recycler);
        waitUntil(() -> lessons.getChildCount() == 1);
        // A part with one item opens it at once.
        waitUntil(() -> lessons.getChildAt(0).findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals(null, activity.recyclerAdapter.mediaPlayer);
    }

    @Test
    public void unitVocabulary_listsSpeaksAndAddsAWordToMyWords() {
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "l9u1a");
        MainDrawerActivity activity = start();
        waitUntil(() -> activity.findViewById(R.id.img_grammar).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.img_grammar));
        click(waitForUnitDialog().findViewById(R.id.txt_vocabulary));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VocabularyActivity.class.getName(), opened.getComponent().getClassName());

        VocabularyActivity vocabulary = Robolectric.buildActivity(VocabularyActivity.class, opened).setup().get();
        assertEquals("Từ vựng bài 1", text(vocabulary.findViewById(R.id.txt_title)));
        RecyclerView words = vocabulary.findViewById(R.id.rcDetail);
        waitUntil(() -> words.getChildCount() == 1);
        View row = words.getChildAt(0);
        assertEquals("artisan", text(row, R.id.txt_word));
        assertEquals("/ɑːtɪˈzæn/", text(row, R.id.txt_spell));
        assertEquals("thợ thủ công", text(row, R.id.txt_mean));

        click(row.findViewById(R.id.img_sound));
        assertEquals("artisan", spoken(vocabulary));

        click(row.findViewById(R.id.img_vocabulary));
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("artisan", ((EditText) input.findViewById(R.id.et_group)).getText().toString());
        click(input.findViewById(R.id.tvPositive));
        Intent add = shadowOf(vocabulary).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("artisan", add.getStringExtra(MyConstant.WORD));
        Vocabulary word = add.getParcelableExtra("vocabulary_from_sach_giai");
        assertEquals("thợ thủ công", word.your_mean);
    }

    @Test
    public void unitGrammar_isListedInTheDialog_andOpensTheLessonReader() {
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "l9u1a");
        MainDrawerActivity activity = start();
        waitUntil(() -> activity.findViewById(R.id.img_grammar).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.img_grammar));
        Dialog dialog = waitForUnitDialog();
        RecyclerView grammar = dialog.findViewById(R.id.rcPage);
        waitUntil(() -> grammar.isShown() && grammar.getChildCount() == 1);

        click(grammar.getChildAt(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailLessonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(-1, opened.getIntExtra(MyConstant.IS_FROM_TYPE, 0));
        Lesson lesson = opened.getParcelableExtra(MyConstant.TOPIC);
        assertEquals("Complex sentences", lesson.name);
        assertEquals("grammar_u1", lesson.content);
    }

    @Test
    public void facebookLogin_savesShowsAndSendsTheUser_avatarOpensProfile_logoutClearsIt() throws Exception {
        // No plain-HTTP port: the user's email and token reach the server only over HTTPS
        StubServer server = StubServer.start(0, 443, data("@user|userID|name|email|picture|appName|accessToken"));
        System.setProperty("facebook.user", "1001|Lan Nguyen|lan@example.com");
        try {
            MainDrawerActivity activity = start();
            click(activity.findViewById(R.id.btnLoginFacebook));
            waitUntil(() -> DatabaseHelper.getInstance().getUser() != null);
            assertEquals("lan@example.com", DatabaseHelper.getInstance().getUser().getEmail());
            assertTrue(text(activity.findViewById(R.id.tv_class)).endsWith("Lan Nguyen"));
            String token = AccessToken.getCurrentAccessToken().getToken();
            assertEquals(token, SharePreUtils.getInstance().getLoginAccessToken(activity));
            waitUntil(() -> {
                User sent = serverUser("1001");
                return sent != null && token.equals(sent.getAccessToken()) && "Lan Nguyen".equals(sent.getName());
            });

            shadowOf(activity).clearNextStartedActivities();
            click(activity.findViewById(R.id.imgAvatar));
            Intent profile = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals("1001", profile.getStringExtra("userID"));

            click(activity.findViewById(R.id.btnLoginFacebook));
            assertEquals(null, DatabaseHelper.getInstance().getUser());
            assertEquals(activity.getString(R.string.app_name), text(activity.findViewById(R.id.tv_class)));
            assertEquals("", SharePreUtils.getInstance().getLoginAccessToken(activity));
        } finally {
            System.clearProperty("facebook.user");
            AccessToken.setCurrentAccessToken(null);
            server.stop();
        }
    }

    @Test
    public void startUp_savesTheServersAdSettings_promptsTheUpdate_andMakesTheAppFolder() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SharePreUtils.getInstance().saveTimeUpdateApp(app, 1L);
        StubServer server = StubServer.start(80, 443, data("@admod|Banner|Interstitial|NativeAds", "admod|0|1|1",
                "@app|id|title|version|updated|size|installs|requires|offeredBy",
                "app|com.example.app|Giải Tiếng Anh 9|9.0|May 1, 2021|9.8M|1,000+|4.1 and up|Pelneto"));
        MainDrawerActivity activity;
        try {
            activity = start();
            waitUntil(() -> SharePreUtils.getInstance().getBoolValue(app, SharePreUtils.ADMOD_INTERSTITIAL));
            assertFalse(SharePreUtils.getInstance().getBoolValue(app, SharePreUtils.ADMOD_BANNER));
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive) != null);
        } finally {
            server.stop();
        }
        assertTrue(new File(CommonUtil.getExternalAppPath(activity)).isDirectory());
        shadowOf(activity).clearNextStartedActivities();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        assertEquals(0, SharePreUtils.getInstance().getTimeUpdateApp(app));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void lessonMenuShowsTheServersCounts_andTheMenuEntriesOpenTheirScreens() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SharePreUtils.saveTotalLesson(app, 1);
        StubServer server = StubServer.start(80, 443, data("@lesson|id|name|author|content|sound|text",
                "lesson|1|A|x|c1|N/A|a", "lesson|2|B|x|c2|N/A|b", "lesson|3|C|x|c3|N/A|c"));
        MainDrawerActivity activity = start();
        Dialog menu;
        try {
            click(activity.findViewById(R.id.layout_conversation));
            menu = ShadowDialog.getLatestDialog();
            waitUntil(() -> "3".equals(text(menu.findViewById(R.id.txt_count_topic))));
        } finally {
            server.stop();
        }
        assertEquals("2", text(menu.findViewById(R.id.txt_count_new)));
        assertEquals(3, SharePreUtils.getTotalLesson(app));
        shadowOf(activity).clearNextStartedActivities();
        click(menu.findViewById(R.id.layout_new));
        Intent lessons = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(1, lessons.getIntExtra("type_data", -1));
        assertEquals(2, lessons.getIntExtra("count_update", -1));

        int[] entries = {R.id.layout_setting, R.id.layout_newfeeds, R.id.layout_learn_vocabulary};
        Class<?>[] screens = {SettingActivity.class, NewFeedActivity.class, CategoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(activity.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static MainDrawerActivity start() {
        return Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
    }

    private static void row(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        assertTrue(Application.database.insert(table, null, values) > 0);
    }

    private static Path data(String... lines) throws IOException {
        Path data = Files.createTempFile("drawer", ".txt");
        Files.write(data, (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        return data;
    }

    /** The user as the server holds it, read back through the app's own task. */
    private static User serverUser(String id) {
        final User[] user = {null};
        final boolean[] answered = {false};
        new GetFaceUserByID(id, value -> {
            user[0] = value;
            answered[0] = true;
        });
        waitUntil(() -> answered[0]);
        return user[0];
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String spoken(VocabularyActivity activity) {
        try {
            Field field = VocabularyActivity.class.getDeclaredField("textToSpeech");
            field.setAccessible(true);
            return shadowOf((TextToSpeech) field.get(activity)).getLastSpokenText();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Dialog waitForUnitDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcLesson) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
