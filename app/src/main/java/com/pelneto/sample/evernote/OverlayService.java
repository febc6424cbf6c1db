/*
 * Shows the quote of the day in a floating window drawn over other apps while the service runs.
 * onCreate builds the window, adds it, gets the quote from DatabaseHelper, fills the views,
 * optionally plays the chosen ringtone and passes the quote to updateQuote. The close and detail
 * buttons both call stopSelf, after which onDestroy removes the window and stops the sound. onBind
 * returns null, so the service can be started but not bound.
 */
package com.pelneto.sample.evernote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public final class OverlayService extends Service {

    /**
     * The window never takes focus or blocks touches meant for apps behind it, is told about
     * touches outside it, and can appear over the lock screen and turn the screen on.
     */
    private static final int LayoutParamFlags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private View.OnTouchListener touchListener;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private Display mDisplay;
    private View layoutView;
    private Lesson lesson;
    private ImageView imgClose, imgDetail;
    private TextView txtQuote, txtAuthor, txtDate;
    private FrameLayout layoutMain;
    private MediaPlayer mediaPlayer;

    /**
     * Reads the metrics of mDisplay, which is set only in onCreate, so this must not run before
     * onCreate.
     */
    private DisplayMetrics calculateDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mDisplay.getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The width is the screen width minus 20 px, leaving a small margin. The overlay type
        // (TYPE_APPLICATION_OVERLAY from O on, TYPE_PHONE before) needs the draw-over-other-apps
        // permission, and addView fails without it.
        params = new WindowManager.LayoutParams(CommonUtil.getScreenWidth(this) - 20,
                WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE
                , LayoutParamFlags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        inflater = LayoutInflater.from(this);

        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.dialog_quote, null);//Layout chủ đạo
        }

        txtDate = layoutView.findViewById(R.id.txt_date);
        txtQuote = layoutView.findViewById(R.id.txt_quote);
        imgClose = layoutView.findViewById(R.id.img_close);
        imgDetail = layoutView.findViewById(R.id.img_detail);
        txtAuthor = layoutView.findViewById(R.id.txt_author);
        layoutMain = layoutView.findViewById(R.id.layout_main);

        // Hidden until a quote is found. If QuoteOfDay returns null, the window is still added but
        // shows none of this layout.
        layoutMain.setVisibility(View.GONE);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                stopSelf();
            }
        });
        layoutView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Returning false leaves each touch unconsumed, so it still reaches the child
                // views.
                return false;
            }
        });
        imgDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Stopping first makes onDestroy remove the overlay. FLAG_ACTIVITY_NEW_TASK is
                // needed because the activity is started from a service context.
                stopSelf();
                Intent intent = new Intent(getApplicationContext(), MainActivityFresco.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // The window is added before the quote is loaded; the text views can still be filled after
        // the view is attached.
        windowManager.addView(layoutView, params);
        //load view
        Quote quote = DatabaseHelper.getInstance().QuoteOfDay();
        if (quote != null) {
            txtQuote.setText(quote.text);
            txtDate.setText(Quote.getCurrentDay());
            txtAuthor.setText(quote.author);
            // An empty author string hides the author view.
            txtAuthor.setVisibility(quote.author.equals("") ? View.GONE : View.VISIBLE);
            int index = SharePreUtils.getIndexRingTone(getApplication());
            if (index != -1 && index != -1) {
                playSound(getApplicationContext(), Uri.parse("content://media" + SharePreUtils.getUriSound(getApplicationContext())));
            }

            DatabaseHelper.getInstance().updateQuote(quote);
            layoutMain.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the window added in onCreate; without this the overlay would stay on screen
        // after the service stops.
        windowManager.removeView(layoutView);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
    }

    /**
     * MediaPlayer.create returns null when the URI cannot be played. In that case no sound plays
     * and mediaPlayer stays null, which onDestroy checks for.
     */
    private void playSound(Context context, Uri alert) {
        mediaPlayer = MediaPlayer.create(context, alert);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

}
