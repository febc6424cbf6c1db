/*
 * Shows one vocabulary word as a floating card over other apps, and lets the user close it or open
 * the word's detail screen. onCreate builds centered, non-focusable window parameters, inflates
 * the card and wires its buttons. It then adds the card to the window manager, or, on Android 6.0
 * and later without overlay permission, opens the permission settings screen instead.
 * onStartCommand fills the card from the Vocabulary parcelable sent under TOPIC and keeps that
 * word for the detail button, and onDestroy takes the card off the screen. The database helpers
 * below build a learned-word list and pick one word from it.
 */
package com.pelneto.sample.evernote;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class OverlayVocabularyService extends Service {

    private static final int LayoutParamFlags = 2883712;

    private WindowManager windowManager;
    private ImageView imgClose, imgDetail;
    private TextView txtName,txtMean, txtSpell;
    private LayoutInflater inflater;
    /**
     * Shared by onCreate and the drag listener; x and y are the offsets a drag changes, and a
     * change shows on screen only after updateViewLayout is called with these parameters.
     */
    private WindowManager.LayoutParams params;
    private View layoutView;

    private OnTouchListener touchListener;
    private OnClickListener clickListener;
    private Display mDisplay;
    /**
     * Set in onStartCommand and read by the detail button for the id it passes on, so it stays
     * null until a start intent has carried a word.
     */
    private Vocabulary vocabulary;
    /**
     * Reads the default display's current size on every call, so the snap edge is measured against
     * the width at the moment of release.
     */
    private DisplayMetrics calculateDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        mDisplay.getMetrics(metrics);
        return metrics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android 8.0 the card uses TYPE_PHONE; from 8.0 on, windows drawn over other apps
        // must use TYPE_APPLICATION_OVERLAY. FLAG_NOT_FOCUSABLE leaves key input and focus with
        // the app underneath.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        params.gravity = Gravity.CENTER;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        mDisplay = windowManager.getDefaultDisplay();
        inflater = LayoutInflater.from(this);

        // Inflated with no parent, so the card's size comes from the WRAP_CONTENT window
        // parameters once it is added.
        if (layoutView == null)
            layoutView = inflater.inflate(R.layout.activity_quote, null);

        txtName = (TextView) layoutView.findViewById(R.id.txt_name);
        txtMean = (TextView) layoutView.findViewById(R.id.txt_mean);
        imgClose = (ImageView) layoutView.findViewById(R.id.img_close);
        imgDetail = (ImageView) layoutView.findViewById(R.id.img_detail);
        txtSpell = (TextView) layoutView.findViewById(R.id.txt_spell);


        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the service runs onDestroy, which removes the card from the window.
                OverlayVocabularyService.this.stopSelf();
            }
        });

        // Drag handler: on press it remembers where the window and the finger were, on move it
        // shifts the window by the finger's travel, and on release it treats a press shorter than
        // 200 ms as a tap and anything longer as the end of a drag.
        touchListener = new OnTouchListener() {

            private int initialX, initialY;
            private float initialTouchX, initialTouchY;
            private long downTime;

            // Snaps the overlay to the nearest horizontal screen edge
            private void updateViewLocation() {
                DisplayMetrics displayMetrics = calculateDisplayMetrics();
                int halfWidth = displayMetrics.widthPixels / 2;

                // Example: a 1080-pixel-wide display gives halfWidth 540, so x = 600 becomes 1070
                // and any x below 540 becomes 10.
                if (params.x >= halfWidth)
                    params.x = (halfWidth * 2) - 10;
                else if (params.x <= halfWidth)
                    params.x = 10;
                windowManager.updateViewLayout(layoutView, params);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = SystemClock.elapsedRealtime();
                        initialX = params.x;
                        initialY = params.y;
                        // Raw coordinates are measured on the screen, so the finger's travel stays
                        // correct while the window itself moves under the finger.
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP: {
                        // A short press is passed on as a click rather than treated as a drag, so
                        // no snapping happens for it.
                        if (SystemClock.elapsedRealtime() - downTime < 200) {
                            v.performClick();
                        } else {
                            updateViewLocation();
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // Example: a press at raw x 200 with the window at x 0, then a move to raw
                        // x 260, sets x to 60.
                        params.x = initialX + ((int) (event.getRawX() - initialTouchX));
                        params.y = initialY + ((int) (event.getRawY() - initialTouchY));
                        windowManager.updateViewLayout(layoutView, params);
                        return true;
                    default:
                }
                return false;

            }
        };
        // Returning false leaves the touch unconsumed, so it is passed on to the normal click
        // handling.
        layoutView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // do nothing, to avoid click overlay
                return false;
            }
        });
        imgDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayVocabularyService.this.stopSelf();
                // The service is stopped before the detail screen opens. FLAG_ACTIVITY_NEW_TASK is
                // needed because a Service context has no task of its own to start an activity in.
                Intent dialogIntent = new Intent(getApplicationContext(), DetailActivity.class);
                dialogIntent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialogIntent);
            }
        });
        // Settings.canDrawOverlays exists from Android 6.0. Below that, the manifest permission is
        // granted at install and the card is added directly. Without permission the card is not
        // added, and the settings page for this package opens instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } else {
                windowManager.addView(layoutView, params);
            }
        }else{
            windowManager.addView(layoutView, params);
        }


    }

    /**
     * Returns START_NOT_STICKY, so a service killed by the system is not recreated until a new
     * start request arrives.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The word shown is the one its starter chose and put under TOPIC.
        if (intent != null && intent.getParcelableExtra(MyConstant.TOPIC) != null) {
            vocabulary = intent.getParcelableExtra(MyConstant.TOPIC);
            txtMean.setText(vocabulary.getCorrectMean());
            txtName.setText(vocabulary.name);
            // A null or empty spelling clears the spelling line, so no text is left over from an
            // earlier word; a present spelling is trimmed of surrounding spaces.
            if(vocabulary.spell != null && !vocabulary.spell.isEmpty()){
                txtSpell.setText(vocabulary.spell.trim());
            } else {
                txtSpell.setText("");
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(layoutView);
    }

    /**
     * Stores the quote's text, author and date as a new Favourite row.
     */
    private void insertFavourite(Quote quote){
        ContentValues cv = new ContentValues();
        cv.put("text", quote.text);
        cv.put("author", quote.author);
        cv.put("date", quote.date);
        Application.database.insert("Favourite", null, cv);
    }
    /**
     * Matches on date alone, so every Favourite row sharing the quote's date is removed.
     */
    private void deleteFavourite(Quote quote){
        Application.database.delete("Favourite", "date = ? ",
                new String[]{quote.date});

    }
    /**
     * Returns null when the list is empty. In sequential mode the stored index picks the word and
     * the next index is saved: with three words and a stored 1, the second word is returned and 2
     * is saved; a stored 3 is past the end, so the first word is returned and 0 is saved. Random
     * mode picks any position and leaves the stored index unchanged.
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

    /**
     * Selects the MyWord rows whose catelog group has learn = 1. Unless the by-heart setting is
     * on, only rows with favourite = 1 are kept. Each row becomes a Vocabulary, and a favourite
     * value above 0 is read as true.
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
            Vocabulary vocabulary = new Vocabulary(id, name, mean, yourMean, spell,
                    groupId, example1, mean1,
                    example2, mean2, favourite, image, category);
            list.add(vocabulary);
        }
        return list;

    }


    @Override
    public IBinder onBind(Intent intent) {
        // not used
        return null;
    }
}
