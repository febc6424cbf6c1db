package com.pelneto.sample.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.evernote.NotificationHelper;
import com.pelneto.sample.evernote.OverlayVocabularyService;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.SharePreUtils;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The vocabulary reminder: the alarm that AlarmUtils schedules fires at MyAlarmWidgetProvider, which
 * posts a word of the learning groups (or shows it in the floating window) and refreshes the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    private android.app.Application app;
    private NotificationManager notifications;
    private final List<Integer> ids = new ArrayList<>();

    @Before
    public void insertLearningGroup() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long learning = insertGroup("Reminders", 1);
        ids.add(insertWord("apple", learning));
        ids.add(insertWord("banana", learning));
        // a group that is not being learned gives no reminders
        insertWord("cherry", insertGroup("Later", 0));
        SharePreUtils.saveTimeStartVoca(app, "0:0");
        SharePreUtils.saveTimeEndVoca(app, "23:59");
    }

    private long insertGroup(String name, int learn) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("learn", learn);
        return Application.database.insert("catelog", null, cv);
    }

    private int insertWord(String name, long groupId) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("mean", "nghĩa " + name);
        cv.put("spell", "s-" + name);
        cv.put("groupID", groupId);
        cv.put("favourite", 1);
        return (int) Application.database.insert("MyWord", null, cv);
    }

    private Intent alarm() {
        return new Intent(app, MyAlarmWidgetProvider.class).setAction("ACTION_ALARM_NOTIFICATION");
    }

    @Test
    public void alarmPostsLearningWordsInOrderWithinHours() {
        SharePreUtils.saveTimeDelayVoca(app, "0:30");
        AlarmUtils.create(app);
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(30 * 60 * 1000L, scheduled.getIntervalMs());
        Intent fired = shadowOf(scheduled.operation).getSavedIntent();

        String[] expected = {"apple", "banana", "apple", "banana"};
        for (int i = 0; i < expected.length; i++) {
            notifications.cancelAll();
            new MyAlarmWidgetProvider().onReceive(app, fired);
            Notification posted = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals(expected[i] + " /s-" + expected[i] + "/", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("nghĩa " + expected[i], posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(DetailActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals((int) ids.get(i % 2), tap.getIntExtra(MyConstant.TOPIC_ID, -1));
        }

        // outside the start-end hours nothing is shown
        SharePreUtils.saveTimeStartVoca(app, "23:59");
        SharePreUtils.saveTimeEndVoca(app, "0:0");
        notifications.cancelAll();
        new MyAlarmWidgetProvider().onReceive(app, fired);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aPushedWordOpensItsDetail() {
        Vocabulary word = new Vocabulary();
        word.id = 9;
        word.name = "river";
        word.mean = "dòng sông";
        NotificationHelper.getInstance().showNotificationEnglishVocabulary(app, word, MyConstant.TYPE_NOTICE_VOCABULARY);
        Intent tap = shadowOf(shadowOf(notifications).getNotification(9).contentIntent).getSavedIntent();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tap).setup().get();
        assertEquals("dòng sông", ((TextView) detail.findViewById(R.id.txt_mean)).getText().toString());
    }

    @Test
    public void widgetShowsCurrentWordAndTapOpensIt() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(MyAlarmWidgetProvider.class, R.layout.custom_content_view_notification);

        new MyAlarmWidgetProvider().onReceive(app, alarm());

        View widget = widgets.getViewFor(widgetId);
        assertEquals("apple", ((TextView) widget.findViewById(R.id.tv_vocabulary)).getText().toString());
        assertEquals("s-apple", ((TextView) widget.findViewById(R.id.tv_spell)).getText().toString());
        assertEquals("nghĩa apple", ((TextView) widget.findViewById(R.id.tv_mean)).getText().toString());
        widget.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((int) ids.get(0), opened.getIntExtra(MyConstant.TOPIC_ID, -1));
    }

    @Test
    public void overlayModeShowsChosenWordInFloatingWindow() {
        SharePreUtils.setTypeNotificationVoca(app, true);
        ShadowSettings.setCanDrawOverlays(false);
        new MyAlarmWidgetProvider().onReceive(app, alarm());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        new MyAlarmWidgetProvider().onReceive(app, alarm());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(OverlayVocabularyService.class.getName(), start.getComponent().getClassName());

        OverlayVocabularyService service = Robolectric.buildService(OverlayVocabularyService.class, start).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        View window = windows.getViews().get(windows.getViews().size() - 1);
        // the second alarm chose the second word
        assertEquals("banana", ((TextView) window.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("nghĩa banana", ((TextView) window.findViewById(R.id.txt_mean)).getText().toString());
        window.findViewById(R.id.img_detail).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals((int) ids.get(1), detail.getIntExtra(MyConstant.TOPIC_ID, -1));
    }
}
