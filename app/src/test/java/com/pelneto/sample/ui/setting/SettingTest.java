package com.pelneto.sample.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.evernote.OverlayService;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/**
 * The settings screen: its three tabs as the user works them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private android.app.Application app;
    private SettingActivity activity;

    @Before
    public void openSettings() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void click(View tab, int id) {
        tab.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void notificationSwitchWritesPreferenceAndSetsOrCancelsAlarm() {
        View tab = activity.settingVocabularyFragment.getView();
        assertTrue(SharePreUtils.isShowNotificationVoca(app));

        click(tab, R.id.sb_custom_miui);
        assertFalse(SharePreUtils.isShowNotificationVoca(app));
        assertTrue(alarms().isEmpty());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_time).getVisibility());

        click(tab, R.id.sb_custom_miui);
        assertTrue(SharePreUtils.isShowNotificationVoca(app));
        assertEquals(1, alarms().size());
        assertEquals(2 * 60 * 60 * 1000L, alarms().get(0).getIntervalMs());
    }

    @Test
    public void customDelayIsSavedAndRescheduled() {
        View tab = activity.settingVocabularyFragment.getView();
        click(tab, R.id.rb_option);
        assertTrue(SharePreUtils.isTimeDelayOptionVoca(app));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_set_time).getVisibility());

        click(tab, R.id.txt_time_delay);
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) timeDialog.findViewById(R.id.number_picker_hour)).setValue(1);
        ((NumberPicker) timeDialog.findViewById(R.id.number_picker_min)).setValue(30);
        click(timeDialog.getWindow().getDecorView(), R.id.txt_ok);

        assertEquals("1:30", SharePreUtils.getTimeDelayVoca(app));
        assertEquals(1, alarms().size());
        assertEquals(90 * 60 * 1000L, alarms().get(0).getIntervalMs());
    }

    @Test
    public void dailyQuoteSwitchShowsTheQuoteWindowEachDayAtTheSetTimeOrCancelsIt() {
        SharePreUtils.setTimeRingTone(app, "07:05");
        View tab = activity.settingQuoteFragment.getView();
        click(tab, R.id.tb_notification_quote);
        ShadowAlarmManager.ScheduledAlarm daily = alarms().get(alarms().size() - 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.getTriggerAtMs());
        assertEquals(7 * 60 + 5, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());

        ContentValues quote = new ContentValues();
        quote.put("id", 1);
        quote.put("text", "Stay hungry.");
        quote.put("author", "");
        Application.database.insert("quote", null, quote);
        OverlayService window = Robolectric.buildService(OverlayService.class, shadowOf(daily.operation).getSavedIntent()).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(window.getSystemService(Context.WINDOW_SERVICE));
        View shown = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("Stay hungry.", ((TextView) shown.findViewById(R.id.txt_quote)).getText().toString());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) shown.getLayoutParams()).type);

        click(tab, R.id.tb_notification_quote);
        assertTrue(alarms().stream().noneMatch(alarm -> alarm.operation.equals(daily.operation)));
    }

    @Test
    public void downloadAllSavesEveryQuoteImage() throws Exception {
        Path data = Files.createTempFile("settings", ".txt");
        Files.write(data, "@topic|id|image|type\ntopic|1|img-a|1\ntopic|2|img-b|1\ntopic|3|img-c|2\n".getBytes("UTF-8"));
        StubServer server = StubServer.start(80, 443, data);
        try {
            click(activity.settingQuoteFragment.getView(), R.id.btn_download);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnOK);
            Dialog progress = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 200 && progress.isShowing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(progress.isShowing());
            for (String image : new String[]{"img-a", "img-b", "img-c"}) {
                assertTrue(image, CommonUtil.checkFileExist(app, image));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void wrongOrEmptyActivationCodeIsRefused() {
        View tab = activity.settingInfoFragment.getView();
        click(tab, R.id.btn_banner_ad);
        Dialog banner = ShadowDialog.getLatestDialog();
        for (String code : new String[]{"", "WRONG-CODE"}) {
            ((EditText) banner.findViewById(R.id.et_code)).setText(code);
            click(banner.getWindow().getDecorView(), R.id.tvContact);
            assertEquals("Mã kích hoạt không hợp lệ!", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(banner.isShowing());
        assertFalse(SharePreUtils.isActiveCode(app));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_banner).getVisibility());
    }
}
