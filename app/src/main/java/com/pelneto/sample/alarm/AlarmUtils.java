/*
 * Schedules and cancels a repeating alarm that broadcasts "ACTION_ALARM_NOTIFICATION" to
 * MyAlarmWidgetProvider at the interval stored in preferences. That component is enabled when the
 * alarm is set and disabled when it is cancelled.
 */
package com.pelneto.sample.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.pelneto.sample.utils.SharePreUtils;

public class AlarmUtils {
    /**
     * Request code used by both create and cancelAlarm; the PendingIntent in cancelAlarm matches
     * the scheduled one only while the component, action and this code all agree.
     */
    private static int INDEX = 1;
    public static void create(Context context) {
        AlarmManager am =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MyAlarmWidgetProvider.class);
        intent.setAction("ACTION_ALARM_NOTIFICATION");
        PendingIntent pi = PendingIntent.getBroadcast(context, INDEX, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // delay stored as "hours:minutes"
        String timeDelayVocabulary = SharePreUtils.getTimeDelayVoca(context);
        // The delay must be "hours:minutes"; a value with no colon or with non-numeric parts
        // throws here, before the alarm is touched.
        String[] parts =  timeDelayVocabulary.split(":");
        int hour =Integer.parseInt(parts[0]);
        int minutes =Integer.parseInt(parts[1]);
        // Example: "1:30" gives 30 × 60 = 1800 seconds plus 1 × 3600, so 5400 seconds, which is
        // 5,400,000 ms.
        int timeDelaySecond = minutes * 60;
        if(hour != 0){
            int hourToSecond = hour * 60 * 60;
            timeDelaySecond += hourToSecond;
        }
        int timeDelayMilliseconds = timeDelaySecond * 1000;
        if (am != null){
            // Any earlier schedule for this intent is dropped before the new one is set. The first
            // broadcast comes one full interval from now and then repeats at that interval.
            // ELAPSED_REALTIME counts time since boot but does not wake a sleeping device, so a
            // due alarm is delivered when the device next wakes.
            am.cancel(pi);
            am.setRepeating(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime() + timeDelayMilliseconds ,timeDelayMilliseconds, pi);
            setBootReceiverEnabled(context,PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        }
    }
    public static void cancelAlarm(Context context) {
        AlarmManager am =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MyAlarmWidgetProvider.class);
                intent.setAction("ACTION_ALARM_NOTIFICATION");
        PendingIntent pi = PendingIntent.getBroadcast(context, INDEX, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (am != null){
            am.cancel(pi);
            setBootReceiverEnabled(context,PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }

    /**
     * Persistently enables or disables MyAlarmWidgetProvider as a component; DONT_KILL_APP keeps
     * the change from killing the app process.
     */
    private static void setBootReceiverEnabled(Context context, int flag) {
        ComponentName receiver = new ComponentName(context, MyAlarmWidgetProvider.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, flag, PackageManager.DONT_KILL_APP);
    }
}
