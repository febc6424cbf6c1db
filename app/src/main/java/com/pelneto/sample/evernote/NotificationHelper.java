/*
 * Posts system notifications for lessons, vocabulary, phrases, quotes and feed posts, and each one
 * opens a matching screen when tapped. Every show method follows the same path: on Android O and
 * later it registers a notification channel, then it builds an Intent whose extras carry the item,
 * wraps it in a PendingIntent and hands the built notification to the NotificationManager. The
 * show methods other than showNotificationComic share the channel ID my_channel_id_01 and the
 * request code ALARM_TYPE_RTC. The notification ID comes from either the item's id or the current
 * time in seconds, and this choice decides whether a new post replaces an old one.
 */
package com.pelneto.sample.evernote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.notifi.NotifiCrazyActivity;
import com.pelneto.sample.notifi.NotifiNewFeedActivity;
import com.pelneto.sample.notifi.NotificationQuoteActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.Date;

public class NotificationHelper {

    /**
     * Request code for the PendingIntent of every show method except showNotificationComic. The
     * unique action on each intent, not this code, keeps their PendingIntents apart.
     */
    private static int ALARM_TYPE_RTC = 100;

    /**
     * Single lazily created instance returned by getInstance; the class keeps no other
     * per-instance state.
     */
    private static NotificationHelper notificationHelper;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NotificationHelper getInstance() {
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper();
        }
        return notificationHelper;
    }

    /**
     * Looks up the system NotificationManager from the given context, the same lookup the show
     * methods also do inline.
     */
    private NotificationManager getNotificationManager(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Shows a lesson notification that opens DetailLessonActivity with the lesson and
     * comic_from_notifi set to true. It uses its own channel "default" and a time-based ID. Before
     * O there is no channel to hold sound and lights, so they are set on the notification itself.
     */
    public void showNotificationComic(Context context, Lesson lesson) {
        Intent intent = new Intent(context, DetailLessonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(MyConstant.TOPIC, lesson);
        mBundle.putBoolean("comic_from_notifi", true);
        intent.putExtras(mBundle);
        // A unique action keeps each comic's intent apart from those of notifications still showing.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // Request code 0 with FLAG_ONE_SHOT means the tap intent can fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        // Default notification sound: on O and later it is attached to the channel, and before O
        // to the notification.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int nCurrentVersion = Build.VERSION.SDK_INT;
        NotificationManager mgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE so the result fits in an int;
        // for 5,000,000,000 seconds the ID is 5,000,000,000 − 2 × 2,147,483,647 = 705,032,706. Two
        // calls in the same second get the same ID, so the later notification replaces the earlier
        // one.
        final int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name and description come from the lesson. Creating a channel
            // whose ID already exists does not add a second one; the platform keeps the existing
            // channel and updates at most its name and description, so the light colour and sound
            // here apply only on first creation.
            NotificationChannel mChannel = new NotificationChannel("default", lesson.name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(lesson.author);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setSound(soundUri, null);
            mChannel.setShowBadge(true);
            // mgr is null if the service lookup fails, and then channel creation and posting are
            // both skipped without an error.
            if (mgr != null)
                mgr.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(context, "default")
                    .setContentTitle(lesson.name)
                    .setContentText(lesson.author)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).build();
            if (mgr != null) mgr.notify(notificationId, notification);
        } else {
            // Before O the compat builder is made without a channel ID, and the sound and a blue
            // light flashing 3000 ms on and 3000 ms off are set per notification.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(lesson.name).setContentText(lesson.author)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent)
                    .setLights(Color.BLUE, 3000, 3000);
            if (mgr != null) mgr.notify(notificationId, mBuilder.build());
        }
    }

    /**
     * Builds, but does not post, a lesson notification that carries the caller's PendingIntent.
     * The vibration follows the user's setting: when it is on, the pattern waits 1000 ms and then
     * alternates 1000 ms of vibrating and 1000 ms of pausing; when it is off, the single 0 entry
     * gives no vibration.
     */
    private static NotificationCompat.Builder buildLocalNotificationLesson(Context context, Lesson lesson, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(lesson.name)
                .setContentText(lesson.author)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(SharePreUtils.isVibrate(context) ? new long[]{1000, 1000, 1000, 1000, 1000} : new long[]{0})
                .setAutoCancel(true);

        // Replaces the small icon with the one from getNotificationIcon, which can also set the
        // accent color on this builder.
        builder.setSmallIcon(getNotificationIcon(builder));

        return builder;
    }

    /**
     * Returns the launcher icon on every version. On Lollipop and later it also sets the builder's
     * accent color to 32768 as a side effect, so calling it changes the builder passed in.
     */
    private static int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(32768);
            return R.mipmap.ic_launcher;
        }
        return R.mipmap.ic_launcher;
    }

    /**
     * Posts a notification that opens DetailLessonActivity with the lesson and typeFrom in the
     * extras. The ID is lesson.id, so showing the same lesson again replaces its earlier
     * notification instead of adding a new one.
     */
    public void showNotificationLesson(Context context, Lesson lesson, int typeFrom) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            // The light colour, the vibration pattern (no delay, vibrate 1000 ms, pause 500 ms,
            // vibrate 1000 ms) and the enabled flags take effect only when my_channel_id_01 is
            // first created. Later calls leave the existing channel's settings as they are.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        // The channel ID is passed even below O, where the compat builder ignores it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");

        int identity = lesson.id;
        Intent intent = new Intent(context, DetailLessonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the current time as the action makes each Intent differ under Intent.filterEquals.
        // With the shared request code, each call therefore gets a fresh PendingIntent and does
        // not reuse one built for an earlier notification.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(MyConstant.TOPIC, lesson);
        mBundle.putInt(MyConstant.IS_FROM_TYPE, typeFrom);
        intent.putExtras(mBundle);
        // FLAG_UPDATE_CURRENT overwrites the extras of a matching PendingIntent. Because the
        // action is unique, a match happens only for two calls in the same millisecond.
        PendingIntent contentIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // From O on, the channel's sound, lights and vibration take precedence over setSound and
        // setDefaults, so these builder settings matter only on older versions. DEFAULT_LIGHTS
        // takes just the default lights and leaves the sound to setSound.
        notificationBuilder
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .setContentTitle(lesson.name)
                .setContentText(lesson.author)
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null)
            notificationManager.notify(identity, notificationBuilder.build());
    }

    /**
     * Same flow as showNotificationLesson, but it opens NotifiCrazyActivity with the item under
     * ENGLISH_CRAZY and uses the app name as the title. The ID is englishCrazy.id, so posting the
     * same item again replaces its notification.
     */
    public void showNotificationEnglishCrazy(Context context, EnglishCrazy englishCrazy) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");

        int identity = englishCrazy.id;
        Intent intent = new Intent(context, NotifiCrazyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(MyConstant.ENGLISH_CRAZY, englishCrazy);
        intent.putExtras(mBundle);
        PendingIntent contentIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notificationBuilder
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(englishCrazy.name)
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null)
            notificationManager.notify(identity, notificationBuilder.build());
    }
    /**
     * Opens DetailActivity with the vocabulary under TOPIC and PHRASE set to true. This flag is
     * what separates it from showNotificationEnglishVocabulary, whose extras hold TYPE_NOTICE
     * instead. The ID is vocabulary.id.
     */
    public void showNotificationEnglishPhrase(Context context, Vocabulary vocabulary) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");

        int identity = vocabulary.id;
        Intent intent = new Intent(context, DetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(MyConstant.TOPIC, vocabulary);
        mBundle.putBoolean(MyConstant.PHRASE, true);
        intent.putExtras(mBundle);
        PendingIntent contentIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notificationBuilder
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(vocabulary.name)
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null)
            notificationManager.notify(identity, notificationBuilder.build());
    }
    /**
     * Same as showNotificationEnglishPhrase, except that the extras carry typeNotice under
     * TYPE_NOTICE and no PHRASE flag. Both methods use vocabulary.id, so a phrase notification and
     * a vocabulary notification for the same entry replace each other.
     */
    public void showNotificationEnglishVocabulary(Context context, Vocabulary vocabulary, int typeNotice) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");

        int identity = vocabulary.id;
        Intent intent = new Intent(context, DetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(MyConstant.TOPIC, vocabulary);
        mBundle.putInt(MyConstant.TYPE_NOTICE, typeNotice);
        intent.putExtras(mBundle);
        PendingIntent contentIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notificationBuilder
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(vocabulary.name)
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null)
            notificationManager.notify(identity, notificationBuilder.build());
    }

    /**
     * Posts a fixed-text notification that opens NotificationQuoteActivity. Only lesson.name is
     * passed, as a string under QUOTE_IMAGE; the rest of the lesson is not sent.
     */
    public void showNotificationQuote(Context context, Lesson lesson) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");

        Date date = new Date();
        // The ID is seconds since the epoch, so quotes posted in different seconds stack instead
        // of replacing each other or lesson and vocabulary notifications.
        int identity = (int) ((date.getTime() / 1000L) % Integer.MAX_VALUE);
        Intent intent = new Intent(context, NotificationQuoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle mBundle = new Bundle();
        mBundle.putString(MyConstant.QUOTE_IMAGE, lesson.name);
        intent.putExtras(mBundle);
        PendingIntent contentIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notificationBuilder
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("New English quote update. click here to view")
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null)
            notificationManager.notify(identity, notificationBuilder.build());
    }
    /**
     * Announces a feed post. The title is the poster's userName followed by a fixed suffix, and
     * the text is the post name plus an optional detail. Tapping it opens NotifiNewFeedActivity
     * with the NewFeed under TOPIC.
     */
    public void showNotificationNewFeed(Context context, NewFeed lesson) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_channel_id_01");

        Date date = new Date();
        // Same seconds-based ID as showNotificationQuote, so feed notifications stack instead of
        // replacing each other.
        int identity = (int) ((date.getTime() / 1000L) % Integer.MAX_VALUE);
        Intent intent = new Intent(context, NotifiNewFeedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(MyConstant.TOPIC, lesson);
        intent.putExtras(mBundle);
        PendingIntent contentIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String description;
        // The text prefers mean and falls back to description. If both are empty, no suffix is shown.
        if (!TextUtils.isEmpty(lesson.mean))
            description= ": " + lesson.mean;
        else description= TextUtils.isEmpty(lesson.description) ? "" : ": " + lesson.description;

        // With name "Post" and mean "hi" the text is "Post: hi"; with mean empty and description
        // "x" it is "Post: x". String concatenation turns a null userName into the word null in
        // the title.
        notificationBuilder
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .setContentTitle(lesson.userName + " có bài đăng mới")
                .setContentText(lesson.name+description)
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null)
            notificationManager.notify(identity, notificationBuilder.build());
    }
}
