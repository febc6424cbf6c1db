/*
 * Runs a repeating job that, while the current time lies inside a daily window, shows a vocabulary
 * word either as a system notification or as a floating card. startSmartJob turns the stored delay
 * into milliseconds and replaces the job under the fixed JOB_ID, registering this object as its
 * callback. Each firing reaches onJobScheduled, which calls showNotification. showNotification
 * checks the start and end times, picks a word from the learned list in order or at random, and
 * hands it to sendNotification or to OverlayVocabularyService. The choice depends on the overlay
 * setting and on whether the app is in the background. The single shared instance keeps the
 * context it was first created with.
 */
package com.pelneto.sample.evernote;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import io.hypertrack.smart_scheduler.Job;
import io.hypertrack.smart_scheduler.SmartScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ScheduleUtils implements SmartScheduler.JobScheduledCallback {


    private static final String JOB_PERIODIC_TASK_TAG = "com.techsv.germanyconversation.JobPeriodicTask";
    private static final String TAG = "ScheduleUtils";
    /**
     * A single fixed id, so startSmartJob removes the existing job before adding its replacement.
     */
    private static final int JOB_ID = 1;
    private Context mContext;
    private static ScheduleUtils scheduleUtils = null;
    private ScheduleUtils(Context context){
        mContext = context;
    }
    /**
     * Creates the one instance lazily, using a null check inside a lock. The context from the
     * first call is kept for good, and contexts passed in later calls are ignored.
     */
    public static ScheduleUtils getInstance(Context context){
        if (scheduleUtils == null) {
            synchronized (SmartScheduler.class) {
                if (scheduleUtils == null) {
                    scheduleUtils = new ScheduleUtils(context);
                }
            }
        }
        return scheduleUtils;
    }
    public void startSmartJob(){
        String time = SharePreUtils.getTimeDelayVoca(mContext);
        // The delay setting is read as "hours:minutes"; a value without ':' or with non-numeric
        // parts makes the parsing throw.
        String[] timeDelay = time.split(":");
        int hour = Integer.parseInt(timeDelay[0]);
        int minute = Integer.parseInt(timeDelay[1]);
        int second;
        // Both branches give hours × 3600 + minutes × 60: "1:30" gives 5400 seconds, so the job is
        // built with a 5400000 ms interval.
        if(hour == 0){
            second = minute * 60;
        }else{
            second = hour * 60 * 60 + minute * 60;
        }

        SmartScheduler jobScheduler = SmartScheduler.getInstance(mContext);
        // Removing the old job first (which also shows the removal toast) means a changed delay
        // replaces the earlier schedule.
        if (jobScheduler.contains(JOB_ID)) {
            removePeriodicJob();
        }
        Job job = createJob("" + second*1000);
        if (job == null) {
            Toast.makeText(mContext, "Invalid paramteres specified. Please try again " +
                    "with correct Notification params.", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean addJobResult = jobScheduler.addJob(job);
        // A failed add shows no message.
        if (addJobResult) {
            Toast.makeText(mContext, "Notification successfully added!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reports through a toast both when no job with JOB_ID is registered and when removal
     * succeeds.
     */
    public void removePeriodicJob() {
        // Remove a previously scheduled periodic job
        SmartScheduler jobScheduler = SmartScheduler.getInstance(mContext);
        if (!jobScheduler.contains(JOB_ID)) {
            Toast.makeText(mContext, "No Notification exists with JobID: "
                    + JOB_ID, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean removeResult = jobScheduler.removeJob(JOB_ID);
        if (removeResult) {
            Toast.makeText(mContext, "Notification successfully removed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The interval string is parsed back into a long. The builder ties the job to JOB_ID, this
     * object as callback and the tag, and setPeriodic sets the repeat interval.
     */
    private Job createJob(String intervalInMillisString) {
        if (TextUtils.isEmpty(intervalInMillisString)) {
            return null;
        }
        Long intervalMillis = Long.parseLong(intervalInMillisString);
        Job.Builder jobBuilder = new Job.Builder(JOB_ID, this, 1, JOB_PERIODIC_TASK_TAG)
                .setRequiredNetworkType(0)
                .setRequiresCharging(false)
                .setIntervalMillis(5000L);
        jobBuilder.setPeriodic(intervalMillis);
        return jobBuilder.build();
    }

    /**
     * Uses the stored mContext rather than the context the scheduler passes in.
     */
    @Override
    public void onJobScheduled(Context context, Job job) {
        // Handle fired Job
        if (job != null) {
            showNotification(mContext);
        }
    }

    public void showNotification(Context context){
        CommonUtil.readFileInternalStorage(context);
        String s = "\n" + new Date().toString();

        CommonUtil.writeFileExternalStorage(s);
        // Only hour and minute are replaced, so both bounds fall on today's date and keep the
        // seconds of the moment they were made.
        Calendar calendarStart = java.util.Calendar.getInstance();
        String[] timeStart = SharePreUtils.getTimeStartVoca(context).split(":");
        calendarStart.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStart[0]));
        calendarStart.set(Calendar.MINUTE, Integer.parseInt(timeStart[1]));

        java.util.Calendar calendarEnd = java.util.Calendar.getInstance();
        String[] timeEnd= SharePreUtils.getTimeEndVoca(context).split(":");
        calendarEnd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeEnd[0]));
        calendarEnd.set(Calendar.MINUTE, Integer.parseInt(timeEnd[1]));
        java.util.Calendar now = java.util.Calendar.getInstance();

        int valueStart = now.compareTo(calendarStart);
        int valueEnd = now.compareTo(calendarEnd);
        // Only a moment after start and before end passes. With start 08:00 and end 22:00, a
        // firing at 07:59 or 22:30 shows nothing, and a start later than the end lets no time
        // through.
        if(valueStart == 1 && valueEnd == -1) {

            // In sequential mode this advances the stored index.
            Vocabulary vocabulary = getTopicNotification(context);
            if(vocabulary != null) {
                // The overlay setting asks for the card, but the card is used only while
                // Foreground reports the app in the background; otherwise, or with the setting
                // off, a system notification is sent.
                boolean isOverlayView = SharePreUtils.getTypeNotificationVoca(context);
                //Notification ban hen gio hoc
                if(SharePreUtils.isShowNotificationVoca(context)) {
                    if (!isOverlayView) {
                        sendNotification(context, vocabulary);
                    } else {
                        if (Foreground.get().isBackground()) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                // Without overlay permission on Android 6.0 and later, the
                                // settings page for this package opens and no word is shown on
                                // this firing.
                                if (!Settings.canDrawOverlays(context)) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + context.getPackageName()));
                                    context.startActivity(intent);
                                } else {
                                    // A running overlay is stopped first because onCreate, where
                                    // the view is added, only runs on a fresh start.
                                    if(isMyServiceRunning(context, OverlayVocabularyService.class)) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, OverlayVocabularyService.class);
                                        context.stopService(intent);
                                    }
                                    Intent intent = new Intent();
                                    // The word travels as a parcelable under TOPIC, which
                                    // OverlayVocabularyService.onStartCommand reads to fill the
                                    // card.
                                    intent.putExtra(MyConstant.TOPIC, vocabulary);
                                    intent.setClass(context, OverlayVocabularyService.class);
                                    context.startService(intent);
                                }
                            }else{
                                // Below Android 6.0 the overlay permission comes with
                                // installation, so the same stop-then-start runs without a check.
                                if(isMyServiceRunning(context, OverlayVocabularyService.class)) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, OverlayVocabularyService.class);
                                    context.stopService(intent);
                                }
                                Intent intent = new Intent();
                                intent.putExtra(MyConstant.TOPIC, vocabulary);
                                intent.setClass(context, OverlayVocabularyService.class);
                                context.startService(intent);
                            }

                        } else {
                            sendNotification(context, vocabulary);
                        }
                    }
                }
            }
        }


    }
    private void sendNotification(Context context, Vocabulary vocabulary){
        String wordSpell = "";
        // A spelling is added to the title between slashes: name "cat" with spell "kat" gives "cat
        // /kat/".
        if(vocabulary.spell != null && !vocabulary.spell.isEmpty()){
            wordSpell = " /" + vocabulary.spell + "/";
        }
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A unique action per call makes each Intent distinct, so PendingIntent.getActivity with
        // request code 0 builds a new PendingIntent carrying this word's id instead of reusing an
        // earlier one. FLAG_ONE_SHOT lets it be sent only once.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Time-based ID so each notification is shown separately
        int NOTIFICATION_ID_RANGE = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // From Android 8.0 notifications need a channel; the "default" channel is created on
            // every call and named after the current word.
            NotificationChannel mChannel = new NotificationChannel("default", vocabulary.name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            Notification notification = new Notification.Builder(context, "default")
                    .setContentTitle(vocabulary.name + wordSpell)
                    .setContentText(vocabulary.getCorrectMean())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, android.R.color.transparent))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            if(notificationManager != null){
                notificationManager.notify(NOTIFICATION_ID_RANGE, notification);
            }
        }else {
            // Before 8.0 no channel is used, so the blue light (3000 ms on, 3000 ms off) is set on
            // the notification itself.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle(vocabulary.name + wordSpell)
                            .setContentText(vocabulary.getCorrectMean())
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .setColor(context.getResources().getColor(android.R.color.transparent))
                            .setContentIntent(pendingIntent)
                            .setLights(Color.BLUE, 3000, 3000);
            if(notificationManager != null){
                notificationManager.notify(NOTIFICATION_ID_RANGE, mBuilder.build());
            }

        }
    }
    /**
     * Searches the services ActivityManager reports as running and compares each class name with
     * the given class.
     */
    private boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Same query as in OverlayVocabularyService: MyWord rows in catelog groups with learn = 1,
     * also limited to favourite = 1 unless the by-heart setting is on.
     */
    private List<Vocabulary> getTopicsNotification(Context context){
        List<Vocabulary> list = new ArrayList<>();
        String sql = "";
        if(SharePreUtils.isWordByHeartVoca(context)){
            sql = "select " +
                    "b.* " +
                    "from " +
                    "catelog a, " +
                    "MyWord b " +
                    "where " +
                    "a.id = b.groupID and a.learn = 1";
        }else{
            sql = "select " +
                    "b.* " +
                    "from " +
                    "catelog a, " +
                    "MyWord b " +
                    "where " +
                    "a.id = b.groupID and a.learn = 1 and favourite = 1";
        }

        Cursor cursor = Application.database.rawQuery(sql, null);
        int id;
        while (cursor.moveToNext()){
            id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String mean2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            Vocabulary vocabulary = new Vocabulary(id, name, mean, yourMean,spell,
                    groupId, example1, mean1, example2, mean2, favourite, image, category);
            list.add(vocabulary);
        }
        return list;

    }
    /**
     * Returns null on an empty list. Sequential mode returns the word at the shared stored index
     * and saves the index plus one. Once the index reaches the list size, it falls back to the
     * first word and saves 0, so a stored 5 with five words gives the first word. Random mode
     * picks any position and leaves the index unchanged.
     */
    private Vocabulary getTopicNotification(Context context) {
        Vocabulary vocabulary = null;
        List<Vocabulary> list = getTopicsNotification(context);
        if (list.size() > 0) {
            int index = SharePreUtils.getIndexNotificationQuote(context);
            if (!SharePreUtils.isShowWordRandomVoca(context)) {
                if (index < list.size()) {
                    vocabulary = list.get(index);
                    index++;
                    SharePreUtils.saveIndexNotificationQuote(context, index);
                } else {
                    vocabulary = list.get(0);
                    SharePreUtils.saveIndexNotificationQuote(context, 0);
                }
            } else {
                Random r = new Random();
                int randomIndex = r.nextInt(list.size());
                vocabulary = list.get(randomIndex);
            }
        }
        return vocabulary;
    }
}
