/*
 * Shows a vocabulary word each time the alarm broadcast arrives with action
 * "ACTION_ALARM_NOTIFICATION". showNotification first appends a timestamp to a log, then checks
 * that the current time lies inside the start and end times stored in preferences. Inside that
 * window it picks a word from the local database, either in stored order or at random. It then
 * shows the word as a system notification or, in overlay mode, through OverlayVocabularyService.
 * Preferences decide whether anything is shown, which words qualify, the order and the display
 * mode, and they keep the next sequential index between broadcasts.
 */
package com.pelneto.sample.alarm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.evernote.Foreground;
import com.pelneto.sample.evernote.OverlayVocabularyService;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MyAlarmReceiver extends BroadcastReceiver {
    public MyAlarmReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String alarmACTION = intent.getAction();
        // Broadcasts with any other action, or with no action, are ignored; the null check keeps
        // equals from being called on null.
        if(alarmACTION != null && alarmACTION.equals("ACTION_ALARM_NOTIFICATION")){
            showNotification(context);
        }
    }
    public void showNotification(Context context){
        // Log Vocabulary Show
        CommonUtil.readFileInternalStorage(context);
        // Every matching broadcast adds one line holding the current date, whether or not a word
        // is shown afterwards.
        CommonUtil.writeFileExternalStorage('\n' + (new Date()).toString());

        // Determine whether time
        Calendar calendarStart = Calendar.getInstance();
        // Start and end are "hour:minute" strings applied to today's date; other fields, seconds
        // included, keep the values they had when each Calendar was created. A malformed string
        // throws during parsing.
        String timeVoca = SharePreUtils.getTimeStartVoca(context);
        String[] parts =  timeVoca.split(":");
        calendarStart.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendarStart.set(Calendar.MINUTE, Integer.parseInt(parts[1]));

        Calendar calendarEnd = Calendar.getInstance();
        String timeEndVoca = SharePreUtils.getTimeEndVoca(context);
        String[] partsEnd =  timeEndVoca.split(":");
        calendarEnd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(partsEnd[0]));
        calendarEnd.set(Calendar.MINUTE, Integer.parseInt(partsEnd[1]));

        Calendar currentDate = Calendar.getInstance();

        int difDueCheckIn = currentDate.compareTo(calendarStart);
        int difDueCheckOut = currentDate.compareTo(calendarEnd);

        // A word is shown only when now is after the start and before the end. With 08:00 and
        // 22:00, 21:59 qualifies and 22:30 does not. Both bounds fall on today's date, so the end
        // must be later than the start for any time to qualify.
        if (difDueCheckIn == 1 && difDueCheckOut == -1){
            // get list vocabulary to notify
            Vocabulary vocabulary = getTopicNotification(context);
            // getTopicNotification returns null when no word matches the query, and then nothing
            // is shown.
            if(vocabulary != null){
                // type notification : notification / draw on top app
                boolean typeNotification = SharePreUtils.getTypeNotificationVoca(context);
                boolean canSendNotification = SharePreUtils.isShowNotificationVoca(context);
                if(canSendNotification){
                    if(! typeNotification){
                        sendNotification(context, vocabulary);
                    }else{
                        // foreground or background
                        boolean isInForeground = Foreground.get().isBackground();
                        if(isInForeground){
                            // From Android 6.0 on, drawing over other apps needs a permission the
                            // user grants in Settings; below that, no check is made.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //if the user has not granted the SYSTEM_ALERT_WINDOW permission, start the Settings screen to grant the permission
                                if (!Settings.canDrawOverlays(context)) {
                                    Intent intentAsk = new Intent(
                                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + context.getPackageName()));
                                    // NEW_TASK is needed to start an activity from a receiver
                                    // context. The return skips this word, although in sequential
                                    // mode its index was already advanced.
                                    intentAsk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intentAsk);
                                    return;
                                }else{
                                    // stop service if running
                                    if(isMyServiceRunning(context,OverlayVocabularyService.class)){
                                        Intent intentOverlay = new Intent();
                                        intentOverlay.setClass(context, OverlayVocabularyService.class);
                                        context.stopService(intentOverlay);
                                    }
                                    // The word travels in the TOPIC extra; passing a Vocabulary
                                    // through putExtra requires it to be Parcelable or
                                    // Serializable.
                                    Intent intentOverlay = new Intent();
                                    intentOverlay.putExtra(MyConstant.TOPIC, vocabulary);
                                    intentOverlay.setClass(context, OverlayVocabularyService.class);
                                    context.startService(intentOverlay);
                                }
                            }else{
                                // Below Android 6.0, the same stop-then-start of the overlay
                                // service runs without a permission check.
                                if(isMyServiceRunning(context,OverlayVocabularyService.class)){
                                    Intent intentOverlay = new Intent();
                                    intentOverlay.setClass(context, OverlayVocabularyService.class);
                                    context.stopService(intentOverlay);
                                }
                                Intent intentOverlay = new Intent();
                                intentOverlay.putExtra(MyConstant.TOPIC, vocabulary);
                                intentOverlay.setClass(context, OverlayVocabularyService.class);
                                context.startService(intentOverlay);

                            }
                        }else{
                            sendNotification(context, vocabulary);
                        }
                    }
                }
            }
        }
    }
    private void sendNotification(Context context,Vocabulary vocabulary) {
        // The title is the name plus the spelling between slashes when one exists: name "cat" with
        // spell "kat" gives "cat /kat/".
        String spell = "";
        if(vocabulary.spell != null && (! vocabulary.spell.isEmpty())){
            spell =" /" + vocabulary.spell + "/";
        }
        Intent intentNotice = new Intent(context, DetailActivity.class);
        intentNotice.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
        intentNotice.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every call uses request code 0, and extras do not count toward PendingIntent identity,
        // so a unique action keeps each PendingIntent distinct. Without it, a later call could
        // receive an earlier one-shot intent still carrying the old TOPIC_ID. CLEAR_TOP removes
        // activities above an existing DetailActivity in its task.
        intentNotice.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntentNotice = PendingIntent.getActivity(context, 0, intentNotice, PendingIntent.FLAG_ONE_SHOT);

        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE to fit an int. Notifications
        // posted in different seconds get different ids and stay side by side. Two posted in the
        // same second share an id, so the later replaces the earlier.
        int notificationId = (int) (new Date().getTime()/1000 % Integer.MAX_VALUE);
        // From Android 8.0 on, a notification must name a channel; creating the "default" channel
        // again with an existing id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "default";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, vocabulary.name, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            if (notificationManager != null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification notification = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(vocabulary.name + spell)
                    .setContentText(vocabulary.getCorrectMean())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, android.R.color.transparent))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntentNotice)
                    .build();
            if (notificationManager != null){
                notificationManager.notify(notificationId, notification);
            }

        }else{
            // Before 8.0 there are no channels, so the compat builder is used without a channel
            // id, and the light blinks blue 3000 ms on and 3000 ms off.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(vocabulary.name + spell)
                    .setContentText(vocabulary.getCorrectMean())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setColor(context.getResources().getColor(android.R.color.transparent))
                    .setContentIntent(pendingIntentNotice)
                    .setLights(Color.BLUE, 3000, 3000);
            if (notificationManager != null){
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }
    }
    private boolean isMyServiceRunning(Context context,Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for all running services and compares each one's class name with the fully
        // qualified name of serviceClass, returning true on the first match. From Android 8.0 on,
        // this list holds only the caller's own services, which includes OverlayVocabularyService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    private List<Vocabulary> getTopicsNotification(Context context) {
        List<Vocabulary> list = new ArrayList<>();
        String query;
        // With isWordByHeartVoca true, every word in a group whose learn flag is 1 qualifies; with
        // false, only those words also marked favourite = 1. Words are joined to their group
        // through catelog.id = MyWord.groupID.
        String learnOrHeart = SharePreUtils.isWordByHeartVoca(context) ?  "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1" : "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1 and favourite = 1";
        query = learnOrHeart;
        // Reads through the shared Application.database, so that database must be open by the time
        // an alarm fires.
        Cursor cursor = Application.database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupID = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            // Any positive favourite value counts as favourite; 0 or a negative value does not.
            boolean isFavourite = (cursor.getInt(cursor.getColumnIndex("favourite")) > 0 ? true : false);
            Vocabulary vocabulary = new Vocabulary(id, name, mean, yourMean, spell, groupID, example1, meanExample1, example2, meanExample2, isFavourite, image, category);
            list.add(vocabulary);
        }
        cursor.close();
        return list;
    }
    private Vocabulary getTopicNotification(Context context) {
        List<Vocabulary> listTopicNotification = getTopicsNotification(context);
        Vocabulary vocabulary = null;
        // An empty list leaves vocabulary null, so the caller shows nothing.
        if(listTopicNotification.size() > 0){
            int index = SharePreUtils.getIndexNotificationQuote(context);
            boolean isRandom = SharePreUtils.isShowWordRandomVoca(context);
            // Sequential mode: with 3 words and stored index 1, word 1 is shown and 2 is stored.
            // With a stored index of 3 or more, for example after words were removed, word 0 is
            // shown and 0 is stored.
            if (! isRandom){
                if(index < listTopicNotification.size()){
                    vocabulary = listTopicNotification.get(index);
                    index ++;
                    SharePreUtils.saveIndexNotificationQuote(context, index);
                }else{
                    vocabulary = listTopicNotification.get(0);
                    SharePreUtils.saveIndexNotificationQuote(context, 0);
                }
            }else{
                // random
                Random random = new Random();
                // Random mode picks an index from 0 to size - 1 and never updates the stored
                // index, so sequential mode later resumes where it left off.
                int randomIndex = random.nextInt(listTopicNotification.size());
                vocabulary = listTopicNotification.get(randomIndex);
            }

        }
        return vocabulary;
    }
}
