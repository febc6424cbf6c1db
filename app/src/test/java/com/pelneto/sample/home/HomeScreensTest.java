package com.pelneto.sample.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MainActivity;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.MyLifecycleHandler;
import com.pelneto.sample.R;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.gallery.activities.ZGalleryActivity;
import com.pelneto.sample.gallery.activities.ZGridActivity;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.setting.SettingActivity;
import androidx.viewpager.widget.ViewPager;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.crazy.CrazyActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.ui.lesson.LessonListsTest;
import com.pelneto.sample.ui.main_view.MainViewActivity;
import com.pelneto.sample.ui.phrase.PhraseActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The other home screens and the quote, English-crazy and phrase screens they open,
 * against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private static StubServer server;
    private static Path file;

    @BeforeClass
    public static void startServer() throws Exception {
        StringBuilder data = new StringBuilder("@topic|id|image|type\n");
        for (int i = 1; i <= 25; i++) {
            data.append("topic|").append(i).append("|img").append(i).append(".jpg|1\n");
        }
        data.append("@phrase|id|name|mean|example\nphrase|1|break the ice|phá vỡ sự im lặng|He broke the ice.\n")
                .append("phrase|2|piece of cake|dễ ợt|It was a piece of cake.\n")
                .append("@crazycategory|id|name\ncrazycategory|3|Greetings\n")
                .append("@crazy|id|category|name|mean|example\ncrazy|10|3|How are you doing?|Bạn khỏe không?|ex\n")
                .append("crazy|11|3|Long time no see.|Lâu rồi không gặp.|ex\ncrazy|12|4|Other|Khác|ex\n");
        file = Files.createTempFile("home", ".txt");
        Files.write(file, data.toString().getBytes("UTF-8"));
        server = StubServer.start(80, 443, file);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        ShadowEnvironment.addExternalDir("primary");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView.Adapter list(Activity activity, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter instanceof EndlessRecyclerAdapter ? ((EndlessRecyclerAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(Activity activity, int id, int position) {
        RecyclerView rc = activity.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity activity, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void mainActivityRecentWordOpensItAndQuoteSheetOpensTheGrid() throws Exception {
        ContentValues word = new ContentValues();
        word.put("id", 5);
        word.put("name", "apple");
        word.put("mean", "quả táo");
        word.put("favourite", 1);
        Application.database.insert("MyWord", null, word);
        SharePreUtils.saveTotalLesson(RuntimeEnvironment.getApplication(), 7);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> list(home, R.id.rcDetail).getItemCount() == 1);
        row(home, R.id.rcDetail, 0).performClick();
        assertEquals(5, next(home, DetailActivity.class).getIntExtra(MyConstant.TOPIC_ID, -1));

        home.findViewById(R.id.layout_quote_learn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_random)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_random).performClick();
        Intent grid = next(home, ZGridActivity.class);
        assertEquals(4, grid.getIntExtra("type_data", -1));
        // The lesson sheet's search label shows the saved lesson total before the count arrives
        home.findViewById(R.id.layout_lesson).performClick();
        assertEquals("7", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_search)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainActivityShowsTheStoredUserWhoLogsOutFromTheAvatar() throws Exception {
        ContentValues user = new ContentValues();
        user.put("id", "1");
        user.put("frist_name", "Lan");
        Application.database.insert("User", null, user);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        home.findViewById(R.id.imgAvatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertNull(DatabaseHelper.getInstance().getUser());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
    }

    @Test
    public void quoteGridPagesTopicsAndGalleryFavouritesOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGridActivity.class)
                .putExtra("type_data", 0).putExtra("current_page", 1).putExtra("toolbarColorId", R.color.colorPrimary);
        ZGridActivity grid = Robolectric.buildActivity(ZGridActivity.class, intent).setup().get();
        waitUntil(() -> list(grid, R.id.recyclerView).getItemCount() == 20);
        grid.onLoadMoreRequested();
        waitUntil(() -> list(grid, R.id.recyclerView).getItemCount() == 25);

        row(grid, R.id.recyclerView, 1).performClick();
        Intent open = next(grid, ZGalleryActivity.class);
        assertEquals(1, open.getIntExtra("selectedImgPos", -1));
        assertEquals(2, open.getIntExtra("current_page", -1));
        ZGalleryActivity gallery = Robolectric.buildActivity(ZGalleryActivity.class, open).setup().get();
        assertEquals(25, ((ViewPager) gallery.findViewById(R.id.pager)).getAdapter().getCount());
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(1);
        Lesson shown = (Lesson) open.getParcelableArrayListExtra("images").get(1);
        shadowOf(gallery).clickMenuItem(R.id.mnuFavourite);
        waitUntil(() -> DatabaseHelper.getInstance().checkFavourite(shown));

        // "Continue" reopens the quote page the grid saved
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.layout_quote_learn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_view).performClick();
        assertEquals(2, next(home, ZGridActivity.class).getIntExtra("current_page", -1));
    }

    @Test
    public void quoteGridNewKeepsTheSavedPageAndThePageSheetRoundsUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGridActivity.class).putExtra("type_data", 1).putExtra("current_page", 3);
        ZGridActivity news = Robolectric.buildActivity(ZGridActivity.class, intent).setup().get();
        waitUntil(() -> list(news, R.id.recyclerView).getItemCount() == 3);
        assertEquals(1, SharePreUtils.getCurrentPageQuote(news));

        SharePreUtils.saveTotalEnglishQuoteLesson(news, 45);
        ZGridActivity grid = Robolectric.buildActivity(ZGridActivity.class, intent.putExtra("type_data", 0)).setup().get();
        shadowOf(grid).clickMenuItem(R.id.mnuPage);
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rcPage)).getAdapter().getItemCount());
    }

    @Test
    public void favouritesGalleryFavouritesTheItemShown() throws Exception {
        java.util.ArrayList<Lesson> favourites = new java.util.ArrayList<>();
        for (String name : new String[]{"q5", "q7"}) {
            ContentValues row = new ContentValues();
            row.put("name", name);
            row.put("favourite", 1);
            Application.database.insert("topic_quote", null, row);
            Lesson lesson = new Lesson();
            lesson.name = name;
            favourites.add(lesson);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZGalleryActivity.class)
                .putExtra("type_data", 6).putExtra("images", favourites).putExtra("selectedImgPos", 1);
        ZGalleryActivity gallery = Robolectric.buildActivity(ZGalleryActivity.class, intent).setup().get();
        waitUntil(() -> list(gallery, R.id.imagesHorizontalList).getItemCount() == 2);
        shadowOf(gallery).clickMenuItem(R.id.mnuFavourite);
        assertFalse(DatabaseHelper.getInstance().checkFavourite(favourites.get(1)));
        assertTrue(DatabaseHelper.getInstance().checkFavourite(favourites.get(0)));
    }

    @Test
    public void mainViewTilesOpenPhrasesAndCrazyCategories() throws Exception {
        MainViewActivity home = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        home.findViewById(R.id.layout_phrase).performClick();
        next(home, PhraseActivity.class);

        home.findViewById(R.id.layout_sentence).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail)).getAdapter().getItemCount() == 1);
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        CategoryEnglishCrazy category = next(home, CrazyActivity.class).getParcelableExtra(MyConstant.CATEGORY_ENGLISH_CRAZY);
        assertEquals("Greetings", category.name);
        assertEquals("Greetings", DatabaseHelper.getInstance().getCategoryEnglishCrazyByID(3).name);
    }

    private static CrazyActivity greetings() {
        CategoryEnglishCrazy category = new CategoryEnglishCrazy();
        category.id = 3;
        category.name = "Greetings";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrazyActivity.class)
                .putExtra(MyConstant.CATEGORY_ENGLISH_CRAZY, category);
        return Robolectric.buildActivity(CrazyActivity.class, intent).setup().get();
    }

    @Test
    public void crazyActivityListsTheCategorySentencesAndSavesThem() throws Exception {
        CrazyActivity crazy = greetings();
        waitUntil(() -> list(crazy, R.id.rcDetail).getItemCount() == 2);
        LessonListsTest.searchAndClose(crazy, "see", () -> list(crazy, R.id.rcDetail).getItemCount(), 2);
        assertEquals(2, DatabaseHelper.getInstance().getEnglishCrazies(3).size());
        assertEquals("Lâu rồi không gặp.", DatabaseHelper.getInstance().getEnglishCrazies(3).get(0).mean);
        assertEquals("ex", DatabaseHelper.getInstance().getEnglishCrazies(3).get(0).example);
        assertEquals("Long time no see.", DatabaseHelper.getInstance().getCrazyByID(11).name);
    }

    @Test
    public void phraseActivityListsPhrasesAndEditsOneAsPhrase() throws Exception {
        PhraseActivity phrases = Robolectric.buildActivity(PhraseActivity.class).setup().get();
        waitUntil(() -> list(phrases, R.id.rcDetail).getItemCount() == 2);
        LessonListsTest.searchAndClose(phrases, "cake", () -> list(phrases, R.id.rcDetail).getItemCount(), 2);
        row(phrases, R.id.rcDetail, 0).findViewById(R.id.img_edit).performClick();
        Intent edit = next(phrases, NewWordActivity.class);
        assertTrue(edit.getBooleanExtra(MyConstant.PHRASE, false));
        assertNotNull(DatabaseHelper.getInstance().getPhrase(1));
    }

    @Test
    public void frescoWordGroupCardAndSettingsButtonOpenTheirScreens() throws Exception {
        MainActivityFresco home = Robolectric.buildActivity(MainActivityFresco.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment card : home.getSupportFragmentManager().getFragments()) {
            if (card.getArguments().getInt("position") == 1) {
                card.getView().findViewById(R.id.card_view).performClick();
            }
        }
        next(home, CategoryActivity.class);
        home.findViewById(R.id.img_setting).performClick();
        next(home, SettingActivity.class);
    }

    @Test
    public void phraseAndCrazySearchesAndTheShuffledGridReportAFailedRequest() throws Exception {
        PhraseActivity phrases = Robolectric.buildActivity(PhraseActivity.class).setup().get();
        CrazyActivity crazy = greetings();
        waitUntil(() -> list(phrases, R.id.rcDetail).getItemCount() == 2 && list(crazy, R.id.rcDetail).getItemCount() == 2);
        server.stop();
        try {
            LessonListsTest.failsWithABanner(() -> LessonListsTest.search(phrases, "cake"));
            LessonListsTest.failsWithABanner(() -> LessonListsTest.search(crazy, "see"));
            Intent random = new Intent(RuntimeEnvironment.getApplication(), ZGridActivity.class).putExtra("type_data", MyConstant.RANDOM);
            LessonListsTest.failsWithABanner(() -> Robolectric.buildActivity(ZGridActivity.class, random).setup());
        } finally {
            server = StubServer.start(80, 443, file);
        }
    }

    @Test
    public void frescoEmailPromptSendsTheAddressOverHttps() throws Exception {
        MainActivityFresco home = Robolectric.buildActivity(MainActivityFresco.class).setup().get();
        SharePreUtils.getInstance().saveTimeStartApp(home, 1L);
        server.stop();
        // No plain-HTTP port: the address reaches the server only over HTTPS
        StubServer httpsOnly = StubServer.start(0, 443, file);
        try {
            home.checkShowSendEmail();
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog prompt = ShadowDialog.getLatestDialog();
            ((TextView) prompt.findViewById(R.id.et_group)).setText("lan@example.com");
            prompt.findViewById(R.id.tvPositive).performClick();
            waitUntil(() -> !SharePreUtils.getInstance().isShowSendEmail(home));
        } finally {
            httpsOnly.stop();
            server = StubServer.start(80, 443, file);
        }
    }

    @Test
    public void quoteMusicPlaysOnFromScreenToScreen_andPausesWhenTheAppLeaves() throws Exception {
        for (String counter : new String[]{"resumed", "paused", "started", "stopped"}) {
            java.lang.reflect.Field field = MyLifecycleHandler.class.getDeclaredField(counter);
            field.setAccessible(true);
            field.setInt(null, 0);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application.mediaPlayer = new MediaPlayer();
        try {
            Application.mediaPlayer.setDataSource("quote-music");
            Application.mediaPlayer.prepare();
            Application.mediaPlayer.start();
            ActivityController<MainActivityFresco> home = Robolectric.buildActivity(MainActivityFresco.class).setup();
            home.pause();
            ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
            home.stop();
            assertTrue(Application.mediaPlayer.isPlaying());
            settings.pause().stop();
            assertFalse(Application.mediaPlayer.isPlaying());
        } finally {
            Application.mediaPlayer = null;
        }
    }
}
