package com.pelneto.sample.notifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.firebase.MyFirebaseMessagingService;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.CommonUtil;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;
import stubserver.StubServer;

/**
 * A push handed to MyFirebaseMessagingService posts the notification of its type, whose tap opens
 * the screen for it; feed posts of the signed-in user are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private static final String FEED = "/topics/news_english_vietnamese_newfeed";
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void startService() {
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Android creates the manifest's providers at start; Robolectric leaves Picasso's to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
    }

    /** Delivers a push and returns the intent its notification opens, or null if none was posted. */
    private Intent push(String from, String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        notifications.cancelAll();
        service.onMessageReceived(new RemoteMessage(from, data, null));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        return posted.isEmpty() ? null : shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    private static void assertOpens(Class<?> screen, Intent tap) {
        assertEquals(screen.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void eachPushTypeOpensItsScreen() {
        Intent quote = push("/topics/news", "type", "0", "image", "quote-file-1");
        assertOpens(NotificationQuoteActivity.class, quote);
        assertEquals("quote-file-1", quote.getStringExtra(MyConstant.QUOTE_IMAGE));

        String[] lessonTypes = {"1", "5", "6"};
        for (int from = 0; from < lessonTypes.length; from++) {
            Intent lesson = push("/topics/news", "type", lessonTypes[from], "id", "12", "author", "Ann ",
                    "name", " Past simple", "content", "<p>x</p>", "sound", "a.mp3");
            assertOpens(DetailLessonActivity.class, lesson);
            assertEquals(from, lesson.getIntExtra(MyConstant.IS_FROM_TYPE, -1));
            assertEquals("Past simple", ((Lesson) lesson.getParcelableExtra(MyConstant.TOPIC)).name);
        }

        Intent comic = push("/topics/news", "type", "2", "description", "Tom@Ann", "content", "c.jpg");
        assertOpens(DetailLessonActivity.class, comic);
        assertEquals("Update Comic: Tom", ((Lesson) comic.getParcelableExtra(MyConstant.TOPIC)).name);

        Intent phrase = push("/topics/news", "type", "3", "id", "4", "name", "break a leg", "mean", "chúc may mắn",
                "spell", "", "example", "Break a leg tonight!");
        assertOpens(DetailActivity.class, phrase);
        assertTrue(phrase.getBooleanExtra(MyConstant.PHRASE, false));
        assertEquals("break a leg", ((Vocabulary) phrase.getParcelableExtra(MyConstant.TOPIC)).name);

        Intent crazy = push("/topics/news", "type", "4", "id", "8", "name", "I am hungry.", "mean", "",
                "example", "", "category", "2");
        assertOpens(NotifiCrazyActivity.class, crazy);
        assertEquals("I am hungry.", ((EnglishCrazy) crazy.getParcelableExtra(MyConstant.ENGLISH_CRAZY)).name);

        Intent word = push("/topics/news", "type", "7", "id", "9", "name", "river", "mean", "dòng sông",
                "spell", "ˈrɪvər", "example", "", "mean_example", "");
        assertOpens(DetailActivity.class, word);
        assertEquals("river", ((Vocabulary) word.getParcelableExtra(MyConstant.TOPIC)).name);
        assertEquals(MyConstant.TYPE_NOTICE_VOCABULARY, word.getIntExtra(MyConstant.TYPE_NOTICE, -1));
    }

    @Test
    public void quotePushOpensTheQuoteImage() throws Exception {
        StubServer server = StubServer.start(80, 443);
        try {
            Intent tap = push("/topics/news", "type", "0", "image", "quote-img-1");
            ImageView image = Robolectric.buildActivity(NotificationQuoteActivity.class, tap).setup().get().findViewById(R.id.image);
            for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(image.getDrawable());
        } finally {
            server.stop();
        }
    }

    @Test
    public void comicPushOpensItsPageWithoutAPlayer() throws Exception {
        Intent tap = push("/topics/news", "type", "2", "description", "Tom@Ann", "content", "lesson-html-2");
        ShadowEnvironment.addExternalDir("primary");
        CommonUtil.createFolder(CommonUtil.getExternalAppPath(RuntimeEnvironment.getApplication()));
        StubServer server = StubServer.start(80, 443);
        try {
            DetailLessonActivity comic = Robolectric.buildActivity(DetailLessonActivity.class, tap).setup().get();
            WebView page = comic.findViewById(R.id.webview);
            for (int i = 0; i < 200 && shadowOf(page).getLastLoadedUrl() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("Update_Comic:_Tom.html"));
            assertEquals(View.GONE, comic.findViewById(R.id.layout_sound_view).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void crazySentenceIsTranslatedSavedAndOffersItsWordsToAdd() throws Exception {
        Intent tap = push("/topics/news", "type", "4", "id", "8", "name", "See you later.", "mean", "",
                "example", "", "category", "2");
        StubServer server = StubServer.start(80, 443);
        NotifiCrazyActivity screen;
        try {
            screen = Robolectric.buildActivity(NotifiCrazyActivity.class, tap).setup().get();
            TextView translation = screen.findViewById(R.id.txt_translate);
            for (int i = 0; i < 200 && translation.getText().length() == 0; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Hẹn gặp lại sau.", translation.getText().toString());
            assertEquals("Hẹn gặp lại sau.", DatabaseHelper.getInstance().getCrazyByID(8).mean);
        } finally {
            server.stop();
        }
        assertEquals("See you later.", ((TextView) screen.findViewById(R.id.txt_sentence)).getText().toString());

        screen.findViewById(R.id.img_lang).performClick();
        ShadowLooper.idleMainLooper();
        TagGroup words = ShadowDialog.getLatestDialog().findViewById(R.id.tag_group);
        assertEquals("later", ((TextView) words.getChildAt(2)).getText().toString());
        words.getChildAt(2).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertOpens(NewWordActivity.class, add);
        assertEquals("later", add.getStringExtra(MyConstant.WORD));
    }

    @Test
    public void feedPostNotifiesOthersPostsOnly() {
        DatabaseHelper.getInstance().saveUser(new User("Me", "u-me", "me@example.com", "p.png"));
        String me = DatabaseHelper.getInstance().getUser().getId();
        String[] post = {"id", "31", "name", "My trip", "description", "We went to Hue", "mean", "",
                "countLike", "2", "countComment", "1", "datetime", "2026-12-18", "picture", "p.jpg", "userName", "Lan"};

        Intent other = push(FEED, concat(post, "userID", "u-lan"));
        assertOpens(NotifiNewFeedActivity.class, other);
        assertEquals(31, ((NewFeed) other.getParcelableExtra(MyConstant.TOPIC)).id);

        assertNull(push(FEED, concat(post, "userID", me)));
    }

    private static String[] concat(String[] a, String key, String value) {
        String[] all = new String[a.length + 2];
        System.arraycopy(a, 0, all, 0, a.length);
        all[a.length] = key;
        all[a.length + 1] = value;
        return all;
    }
}
