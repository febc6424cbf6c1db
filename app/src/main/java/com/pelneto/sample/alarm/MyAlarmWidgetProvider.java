/*
 * Serves a home-screen widget and, on a custom alarm broadcast, shows one vocabulary word from the
 * database. When the current time falls inside the saved start and end times, showNotification
 * picks a word, either in order or at random. It shows the word as a system notification, or
 * through OverlayVocabularyService when overlay mode is on and the app is in the background. After
 * a notification is posted, the word's text and id are saved in SharePreUtils and onUpdate redraws
 * every widget of this provider from those saved values. The widgets show empty text until the
 * first notification has been sent.
 */
package com.pelneto.sample.alarm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.RemoteViews;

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

public class MyAlarmWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent != null && intent.getAction() != null && intent.getAction().equals("ACTION_ALARM_NOTIFICATION")) {
            showNotification(context);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Placing the first widget instance (re)creates the repeating alarm and removing the last
        // cancels it; Application.onCreate and the vocabulary settings also create it, so it can
        // run with no widget.
        AlarmUtils.create(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AlarmUtils.cancelAlarm(context);
        Log.e("Tavi", "onDisabled");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.e("Tavi", "onRestored");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.e("Tavi", "onDeleted");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            Log.e("Tavi ", "appWidgetID");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, DetailActivity.class).putExtra(MyConstant.TOPIC_ID, SharePreUtils.getIdNotificationVocabulary(context)), PendingIntent.FLAG_CANCEL_CURRENT);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_content_view_notification);
            remoteViews.setTextViewText(R.id.tv_vocabulary, SharePreUtils.getString(context, SharePreUtils.WIDGET_VOCABULARY, ""));
            remoteViews.setTextViewText(R.id.tv_spell, SharePreUtils.getString(context, SharePreUtils.WIDGET_SPELL, ""));
            remoteViews.setTextViewText(R.id.tv_mean, SharePreUtils.getString(context, SharePreUtils.WIDGET_MEAN, ""));
            remoteViews.setOnClickPendingIntent(R.id.layout_widget, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Gates everything on a daily time window and two settings. A word is fetched, which also
     * advances the sequential index, only when the time check passes. After that, the enable flag
     * can still suppress any output.
     */
    public void showNotification(Context context) {
        CommonUtil.readFileInternalStorage(context);
        CommonUtil.writeFileExternalStorage("\n" + new Date().toString());
        // check time start and end voca
        Calendar cal_start = Calendar.getInstance();
        String time_start_voca = SharePreUtils.getTimeStartVoca(context);
        // Expects "H:mm"-style text. A value without a colon, or with non-numeric parts, throws
        // from the array access or parseInt before anything is shown.
        String[] startTime = time_start_voca.split(":");
        cal_start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime[0]));
        cal_start.set(Calendar.MINUTE, Integer.parseInt(startTime[1]));

        Calendar cal_end = Calendar.getInstance();
        String time_end_voca = SharePreUtils.getTimeEndVoca(context);
        String[] endTime = time_end_voca.split(":");
        cal_end.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime[0]));
        cal_end.set(Calendar.MINUTE, Integer.parseInt(endTime[1]));

        // Hour and minute are set on today's date, and seconds and milliseconds keep the values
        // from when each Calendar was created. So start must be earlier than end for any word to
        // appear.
        Calendar calendar = Calendar.getInstance();

        int start = calendar.compareTo(cal_start);
        int end = calendar.compareTo(cal_end);
        Log.e("Tavi compare", start + " - " + end);
        // Calendar.compareTo yields -1, 0 or 1, so this needs now strictly after start and
        // strictly before end. With 08:00 to 22:00, a check at 07:59 gives start -1 and is
        // skipped, while 12:30 gives 1 and -1 and goes on.
        if (start == 1 && end == -1) {
            Vocabulary vocabulary = getTopicNotification(context);
            if (vocabulary != null) {
                Log.e("Tavi_topic", vocabulary.id + " - " + vocabulary.name);

                // check enable overlay or not!
                boolean overlay_vocabulary = SharePreUtils.getTypeNotificationVoca(context);
                boolean enable_vocabulary = SharePreUtils.isShowNotificationVoca(context);

                if (enable_vocabulary) {
                    if (!overlay_vocabulary) {
                        sendNotification(context, vocabulary);
                    } else {
                        // Overlay mode only applies while the app is in the background. In the
                        // foreground the word goes out as a normal notification instead.
                        if (Foreground.get().isBackground()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Without the overlay permission, the settings screen is opened
                                // and this word is not shown at all. NEW_TASK is needed because a
                                // receiver context is not an Activity.
                                if (!Settings.canDrawOverlays(context))
                                    context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                else {
                                    // Stopping a running instance first makes the following
                                    // startService create a fresh service rather than deliver a
                                    // second start to the existing one.
                                    if (isMyServiceRunning(context, OverlayVocabularyService.class)) {
                                        Intent serviceIntent = new Intent();
                                        serviceIntent.setClass(context, OverlayVocabularyService.class);
                                        context.stopService(serviceIntent);
                                    }

                                    Intent i = new Intent();
                                    i.putExtra(MyConstant.TOPIC, vocabulary);
                                    i.setClass(context, OverlayVocabularyService.class);
                                    context.startService(i);
                                }
                            } else {
                                if (isMyServiceRunning(context, OverlayVocabularyService.class)) {
                                    Intent serviceIntent = new Intent();
                                    serviceIntent.setClass(context, OverlayVocabularyService.class);
                                    context.stopService(serviceIntent);
                                }

                                Intent i = new Intent();
                                i.putExtra(MyConstant.TOPIC, vocabulary);
                                i.setClass(context, OverlayVocabularyService.class);
                                context.startService(i);
                            }
                        } else
                            sendNotification(context, vocabulary);
                    }
                }
            }
        }
    }

    /**
     * Posts one tap-to-open notification for the word and then refreshes the widgets with it. Only
     * this path updates the widgets, so words shown through the overlay service leave the widget
     * text unchanged.
     */
    private void sendNotification(Context context, Vocabulary vocabulary) {
        String spell = "";
        if (vocabulary.spell != null && !vocabulary.spell.isEmpty()) {
            // A non-empty spell is wrapped in slashes and appended to the title. For example, name
            // "cat" with spell "kæt" becomes the title "cat /kæt/".
            spell = " /" + vocabulary.spell + "/";
        }

        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A unique action makes each intent distinct under Intent.filterEquals, so request code 0
        // still yields a new PendingIntent carrying this word's id rather than reusing an earlier
        // one. FLAG_ONE_SHOT lets it fire once.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        int priority = Build.VERSION.SDK_INT;
        NotificationManager notifyMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Whole seconds since the epoch, reduced modulo Integer.MAX_VALUE, give each notification
        // its own id so they stack. Two notifications posted within the same second share an id,
        // and the later one replaces the earlier.
        int notifyID = (int) (( new Date().getTime()/1000L ) % Integer.MAX_VALUE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "default";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // API 26 and later require a channel before notifying. The same "default" id is
            // registered again on each call, which keeps the channel's settings but gives it the
            // current word's name as its visible label.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, vocabulary.name, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            if (notifyMgr != null)
                notifyMgr.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(vocabulary.name + spell)
                    .setContentText(vocabulary.getCorrectMean())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, android.R.color.transparent))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();

            if (notifyMgr != null)
                notifyMgr.notify(notifyID, notification);
        } else {
            // Before API 26 there are no channels, so the light colour and on/off timing are set
            // on the notification itself.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle(vocabulary.name + spell)
                            .setContentText(vocabulary.getCorrectMean())
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .setColor(context.getResources().getColor(android.R.color.transparent))
                            .setContentIntent(contentIntent)
                            .setLights(Color.BLUE, 3000, 3000);

            if (notifyMgr != null)
                notifyMgr.notify(notifyID, mBuilder.build());
        }

        updateCurrentVocabulary(context, vocabulary);
    }

    /**
     * Saves trimmed word fields and the word id, then calls onUpdate directly with all widget ids
     * of this provider, so the widget and the notification tap open the same word. Any exception,
     * such as trim on a null name or mean, ends the method without a redraw, and values saved
     * before it stay saved.
     */
    private void updateCurrentVocabulary(Context context, Vocabulary vocabulary) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),
                    MyAlarmWidgetProvider.class.getName()));

            if (vocabulary != null) {
                SharePreUtils.saveString(context, SharePreUtils.WIDGET_VOCABULARY, vocabulary.name.trim());
                SharePreUtils.saveString(context, SharePreUtils.WIDGET_SPELL, vocabulary.spell != null ? vocabulary.spell.trim() : "");
                SharePreUtils.saveString(context, SharePreUtils.WIDGET_MEAN, vocabulary.getCorrectMean().trim());
                SharePreUtils.saveIdNotificationVocabulary(context, vocabulary.id);
            }

            onUpdate(context, appWidgetManager, appIds);
        } catch (Exception ex) {

        }
    }

    private boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches running services by class name. On newer Android versions getRunningServices
        // returns only the caller's own services, which is enough here because the service belongs
        // to this app.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads every candidate word into memory on each call, and returns an empty list when no rows
     * match. Columns are looked up by name, so a column missing from the query result gives index
     * -1 and makes the getter throw.
     */
    private List<Vocabulary> getTopicsNotification(Context context) {
        List<Vocabulary> listVocabulary = new ArrayList<>();

        String query_topic;

        // When the by-heart setting is on, all words in groups marked learn = 1 qualify. Otherwise
        // only words whose favourite flag is 1 qualify.
        if (SharePreUtils.isWordByHeartVoca(context))
            query_topic = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1";
        else
            query_topic = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1 and favourite = 1";

        Cursor cursor = Application.database.rawQuery(query_topic, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));

            int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));

            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            // Any positive stored value counts as a favourite.
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

            Vocabulary vocabulary = new Vocabulary(id, name, mean, your_mean, spell, groupId, example1, mean_example1, example2, mean_example2, favourite, image, category);
            listVocabulary.add(vocabulary);
        }

        cursor.close();
        return listVocabulary;
    }

    /**
     * Returns null when no word qualifies, which makes showNotification do nothing. Random mode
     * neither reads nor changes the stored index, so switching back to sequential mode resumes
     * where it stopped.
     */
    private Vocabulary getTopicNotification(Context mContext) {
        List<Vocabulary> listVocabulary = getTopicsNotification(mContext);
        Vocabulary vocabulary = null;
        if (listVocabulary.size() > 0) {
            int index = SharePreUtils.getIndexNotificationQuote(mContext);
            if (!SharePreUtils.isShowWordRandomVoca(mContext)) {
                // This is sequential mode. The stored index advances by one per shown word. For
                // example, with 3 words and a stored index of 2, word 2 is shown and 3 is stored.
                // On the next call, word 0 is shown and 1 is stored.
                if (index < listVocabulary.size()) {
                    vocabulary = listVocabulary.get(index);
                    SharePreUtils.saveIndexNotificationQuote(mContext, ++index);
                } else {
                    vocabulary = listVocabulary.get(0);
                    SharePreUtils.saveIndexNotificationQuote(mContext, 1);
                }
            } else {
                // Each pick is independent, so the same word can come up on consecutive alarms.
                Random r = new Random();
                int random = r.nextInt(listVocabulary.size());
                vocabulary = listVocabulary.get(random);
            }
        }
        return vocabulary;
    }
}
