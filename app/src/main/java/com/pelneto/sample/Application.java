/*
 * Sets up app-wide services once at process start: Firebase and Crashlytics, Fresco, foreground
 * tracking, the bundled SQLite database, lifecycle callbacks, FCM topic subscriptions, an optional
 * alarm and the scheduler. The static mediaPlayer and database fields are shared with the rest of
 * the app. The lifecycle handler reports foreground changes back to this class. On leaving the
 * foreground, playback is paused and its position saved in preferences, where initMediaPlayer
 * later reads it to resume.
 */
package com.pelneto.sample;

import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelneto.sample.alarm.AlarmUtils;
import com.pelneto.sample.evernote.Foreground;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.CopyAssestToData;
import com.pelneto.sample.utils.SharePreUtils;

import io.hypertrack.smart_scheduler.SmartScheduler;

public class Application extends MultiDexApplication implements MyLifecycleHandler.MyLifecleHandlerListener {
  /**
   * Stays null until initMediaPlayer succeeds, which is why the background handler checks for null
   * first.
   */
  public static MediaPlayer mediaPlayer;
  public static SQLiteDatabase database;

  @Override
  public void onCreate() {
    super.onCreate();

    FirebaseApp.initializeApp(this);
    // Crash collection is off in debug builds and on in release builds, so development crashes are
    // not reported.
    if (BuildConfig.DEBUG) {
      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
    }
    else {
      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
    Fresco.initialize(this);
    Foreground.init(this);
    new CopyAssestToData(this);
    // Opened, not created, after CopyAssestToData has run, so a failed copy leaves no file and is
    // retried on the next start; the handle is kept in a static field for app-wide use.
    database = SQLiteDatabase.openDatabase(getDatabasePath(CopyAssestToData.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    // Passes this as the listener, so the handler can report visibility changes to this class.
    registerActivityLifecycleCallbacks(new MyLifecycleHandler(this));
    // Subscribes to each topic according to its saved preference flag.
    CommonUtil.subscribeFCM(SharePreUtils.isSubscribe(this));
    CommonUtil.subscribeNewFeedFCM(SharePreUtils.isSubscribeNewfeed(this));
    // The alarm is created only when the vocabulary notification preference is on.
    if (SharePreUtils.isShowNotificationVoca(this)) {
      AlarmUtils.create(this);
    }

    SmartScheduler.getInstance(this);

  }

  @Override
  public void isApplicationIsVisible(boolean isApplicationVisible) {

  }

  @Override
  public void isApplicationIsInForeground(boolean isApplicationInForeground) {
    // Only the transition to background acts. Saving getCurrentPosition after pause keeps the
    // stored offset exact for the seekTo in initMediaPlayer.
    if (!isApplicationInForeground) {
      if (mediaPlayer != null) {
        try {
          mediaPlayer.pause();
          SharePreUtils.saveCurrentPosition(this, mediaPlayer.getCurrentPosition());
        } catch (Exception e) {
          Log.e("Tuyet LOI", e.toString());
        }
      }

    }

  }


  /**
   * Resumes looping playback from the saved offset. If create returns null, the next call throws,
   * the catch swallows the error, and mediaPlayer stays null.
   */
  private void initMediaPlayer() {
    try {
      mediaPlayer = MediaPlayer.create(this, 0);
      mediaPlayer.setLooping(true);
      mediaPlayer.seekTo(SharePreUtils.getCurrentPosition(this));
      mediaPlayer.start();
    } catch (Exception e) {

    }

  }

}
