/*
 * Shows a list of lessons in which only one row is expanded at a time, and an expanded row shows
 * the lesson's image, a sound player and its transcript, translation and answer texts. Each row's
 * holder binds the title and expand state in bind() and attaches its click handlers in event().
 * Tapping a collapsed title collapses whichever row the adapter last recorded in pos, stops the
 * player, fills the content area and prepares a new player from a raw resource named after the
 * lesson's sound. The adapter-wide mediaPlayer, pos and soundId are shared by all holders, so each
 * row must release and replace the player when it expands or collapses. A download helper can
 * fetch the sound into app storage and forwards its callbacks to the row.
 */
package com.pelneto.sample.ui.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.UnitLesson;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.Utilities;
import com.pelneto.sample.utils.VNCharacterUtils;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.lang.reflect.Field;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Rows are UnitLesson items; holders are created through the shared BaseHolder type, so bind() and
 * event() are driven by BaseAdapter.
 */
public class TopicRecyclerAdapter2 extends BaseAdapter<UnitLesson, BaseHolder> {

    /**
     * Tag values stored on the play button; the click handler reads the tag to decide whether the
     * next tap starts or pauses playback.
     */
    private final String PLAY = "PLAY";
    private final String PAUSE = "PAUSE";

    // Position of the currently expanded item, -1 when none
    private int pos = -1;

    /**
     * Id returned by the last download queued in onDownloadSound; a completion callback is
     * forwarded only when its request id equals this value, so a newer download makes an older
     * one's completion silent.
     */
    private int soundId;

    /**
     * One player for the whole list; whichever row expands or collapses stops and releases it
     * first, so at most one row's sound is prepared at a time.
     */
    public MediaPlayer mediaPlayer;
    private android.media.MediaPlayer mediaPlayer2;

    private ItemListenner itemListenner;
    /**
     * Used for toasts, animations, Glide loads and building players from raw resources.
     */
    private Context context;

    /**
     * Converts between playback milliseconds, seek bar progress and time labels.
     */
    private Utilities utils;
    private ThinDownloadManager downloadManager;


    public TopicRecyclerAdapter2(Context context, LayoutInflater inflater, ItemListenner itemListenner) {
        super(inflater);
        this.context = context;
        this.utils = new Utilities();
        this.itemListenner = itemListenner;
    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same row layout.
        return new UnitLessonHoder(inflater.inflate(R.layout.list_item, parent, false));
    }


    class UnitLessonHoder extends BaseHolder<UnitLesson> {
        private UnitLesson mItem;
        /**
         * Adapter position captured at bind time; compared with pos to decide which other row must
         * be collapsed.
         */
        private int mPosition;

        @BindView(R.id.title_translate)
        TextView txtTitleTranslate;

        @BindView(R.id.title)
        TextView titleTextView;

        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;

        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        @BindView(R.id.tv_transcript)
        TextView tvTranscript;

        @BindView(R.id.img_lesson)
        ImageView imgLesson;

        @BindView(R.id.seekBar2)
        SeekBar songProgressBar;

        @BindView(R.id.txtStartTime)
        TextView txtStartTime;

        @BindView(R.id.txtEndTime)
        TextView txtEndTime;

        @BindView(R.id.imgPlay)
        ImageView imgPlay;

        @BindView(R.id.layout_sound)
        LinearLayout layoutSound;

        @BindView(R.id.layout_transcript)
        LinearLayout layoutTranscript;

        @BindView(R.id.layout_translate)
        LinearLayout layoutTranslate;

        @BindView(R.id.tv_translate)
        TextView tvTranslate;

        @BindView(R.id.progressView)
        GeometricProgressView progressViewImage;


        @BindView(R.id.progressView2)
        GeometricProgressView progressViewSound;


        @BindView(R.id.layout_answer)
        LinearLayout layoutAnswer;

        @BindView(R.id.tv_answer)
        TextView tvAnswer;


        public UnitLessonHoder(View itemView) {
            super(itemView);

        }

        @Override
        public void bind(UnitLesson item, int position) {
            super.bind(item, position);
            mItem = item;
            mPosition = position;
            // Lowercasing first makes the capitalization uniform, e.g. "  GOOD morning " becomes
            // "Good Morning".
            titleTextView.setText(WordUtils.capitalize(item.title.trim().toLowerCase()));
            // When titleTranslate is null the text view is cleared, so a recycled view does not
            // show the previous item's translation.
            if (item.titleTranslate != null) {
                txtTitleTranslate.setText("(" + WordUtils.capitalize(item.titleTranslate.trim().toLowerCase()) + ")");
            } else {
                txtTitleTranslate.setText("");
            }
            // Reset on every bind so a recycled row whose sound was playing starts with the play
            // icon's meaning.
            imgPlay.setTag(PLAY);
            // Visibility follows the item's isExpand flag, so collapsing another row works by
            // clearing that flag and rebinding it.
            layoutContent.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);
        }

        @Override
        public void event() {
            super.event();
            imgPlay.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Taps are ignored for lessons with no sound; a null
                                               // player means the raw resource could not be loaded,
                                               // which produces a long toast instead.
                                               if (!TextUtils.isEmpty(mItem.sound)) {
                                                   if (mediaPlayer != null) {
                                                       if (imgPlay.getTag().equals(PLAY)) {
                                                           isPlaying(true);
                                                           mediaPlayer.start();

                                                       } else {
                                                           isPlaying(false);
                                                           mediaPlayer.pause();
                                                       }
                                                   } else {
                                                       Toast.makeText(context, "Không thể mở âm thanh, vui lòng gửi email cho chúng tôi để khắc phục.", Toast.LENGTH_LONG).show();

                                                   }
                                               }

                                           }
                                       }

            );
            // A tap anywhere on a collapsed row behaves like tapping its title; on an expanded row
            // the body tap does nothing, so only the title collapses it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutContent.getVisibility() == View.GONE) {

                        layoutTitle.performClick();
                    }
                }
            });

            layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutContent.getVisibility() == View.GONE) {
                        Log.e("Lesson pos", pos + "");
                        // Stop the previous row's sound before this row replaces the shared
                        // player.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        // Only a different, still-valid position is collapsed, which keeps a
                        // removed or shrunk data set from causing an out-of-range getItem.
                        if (pos != -1 && pos != mPosition && pos < getDataSource().size()) {
                            getItem(pos).isExpand = false;

                            TopicRecyclerAdapter2.this.notifyItemChanged(pos);
                        }

                        pos = mPosition;
                        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                        layoutContent.setVisibility(View.VISIBLE);
                        layoutContent.setAnimation(slideDown);


                        if (!TextUtils.isEmpty(mItem.image)) {
                            imgLesson.setVisibility(View.VISIBLE);
                            progressViewImage.setVisibility(View.VISIBLE);
                            String path = "file:///android_asset/image/" + mItem.image + ".png";
                            Glide.with(context).load(path).listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    Toast.makeText(context, "Vui lòng kiểm tra kết nối mạng để hiện thị hình ảnh", Toast.LENGTH_LONG).show();
                                    // Returning false lets Glide continue its normal failure
                                    // handling on the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // The image spinner is hidden only on success, so after a
                                    // failure it stays visible.
                                    progressViewImage.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(imgLesson);
                        } else {
                            imgLesson.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mItem.sound)) {
                            mediaPlayer = new MediaPlayer();
                            layoutSound.setVisibility(View.VISIBLE);
                            progressViewSound.setVisibility(View.VISIBLE);
                            layoutSound.setVisibility(View.GONE);
                            isPlaying(false);
                            songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                    // remove message Handler from updating progress bar
                                    mHandler.removeCallbacks(mUpdateTimeTask);
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    if (mediaPlayer != null) {
                                        // Removing queued updates before restarting keeps a single
                                        // update chain; otherwise each seek would add another 100
                                        // ms loop.
                                        mHandler.removeCallbacks(mUpdateTimeTask);
                                        int totalDuration = mediaPlayer.getDuration();
                                        // Converts the thumb position into a playback offset in
                                        // milliseconds against the current duration.
                                        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

                                        // forward or backward to certain seconds
                                        mediaPlayer.seekTo(currentPosition);
                                        updateProgressBar();

                                    }
                                }
                            });
                            downloadManager = new ThinDownloadManager();
                            // Progress values run from 0 to 99 on this bar.
                            songProgressBar.setMax(99);
                            // When playSound reports no success, the sound is fetched from the
                            // server and played once the download completes; download progress is
                            // ignored.
                            if (!playSound(progressViewSound, layoutSound)) {
                                onDownloadSound(mItem.unitID, mItem.title, mItem.sound, new DownloadStatusListenerV1() {
                                    @Override
                                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                                        progressViewSound.setVisibility(View.GONE);
                                        layoutSound.setVisibility(View.VISIBLE);
                                        playSound(progressViewSound, layoutSound);

                                    }

                                    @Override
                                    public void onDownloadFailed(DownloadRequest downloadRequest, int i, String s) {
                                        Toast.makeText(context, "Việc tải file âm thanh bị lỗi, bạn có thể gửi mail cho chúng tôi để rà soát lại. Chúng tôi rất lấy làm tiếc vì điều này", Toast.LENGTH_LONG).show();

                                    }

                                    @Override
                                    public void onProgress(DownloadRequest downloadRequest, long l, long l1, int i) {

                                    }
                                });
                            }

                        } else {

                            layoutSound.setVisibility(View.GONE);
                        }
                        // Tells the listener which row was just expanded.
                        itemListenner.titleItem(mPosition);
                        if (!TextUtils.isEmpty(mItem.transcript)) {
                            layoutTranscript.setVisibility(View.VISIBLE);
                            // Transcript, translation and answer are stored as HTML and each
                            // section is hidden when its text is empty.
                            tvTranscript.setText(CommonUtil.fromHtml(mItem.transcript));
                        } else {
                            layoutTranscript.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mItem.translate)) {
                            layoutTranslate.setVisibility(View.VISIBLE);
                            tvTranslate.setText(CommonUtil.fromHtml(mItem.translate));
                        } else {
                            layoutTranslate.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mItem.answer)) {
                            layoutAnswer.setVisibility(View.VISIBLE);
                            tvAnswer.setText(CommonUtil.fromHtml(mItem.answer));
                        } else {
                            layoutAnswer.setVisibility(View.GONE);
                        }

                    } else {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        isPlaying(false);
                        // Fades the content out, then hides it and restores full alpha so the next
                        // expand is not invisible.
                        layoutContent.animate().translationY(0).alpha(0f).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                layoutContent.setVisibility(View.GONE);
                                layoutContent.setAlpha(1f);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Hides the given spinner, shows the given controls, prepares the player for this row's
         * sound and starts the timer loop; it returns true whatever the outcome of preparing.
         */
        private boolean playSound(GeometricProgressView progressViewImage, LinearLayout linearLayout) {
            progressViewImage.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            onPrepraseAudio(mItem.sound);
            updateProgressBar();
            return true;
        }

        /**
         * Created without a Looper argument, so it posts to the thread that built the holder and
         * the timer runs there.
         */
        private Handler mHandler = new Handler();

        /**
         * Update timer on seekbar
         */
        void updateProgressBar() {
            // Schedules the first tick 100 ms ahead; each tick then reschedules itself.
            mHandler.postDelayed(mUpdateTimeTask, 100);
        }

        /**
         * Updates the time labels and the seek bar while the sound plays
         */
        Runnable mUpdateTimeTask = new Runnable() {
            public void run() {
                // The loop ends when the shared player has been released and set to null, or when
                // a player call throws, because no new tick is posted in those cases.
                if (mediaPlayer != null) {
                    try {
                        long totalDuration = mediaPlayer.getDuration();
                        long currentDuration = mediaPlayer.getCurrentPosition();

                        // Displaying time completed playing
                        txtStartTime.setText(utils.milliSecondsToTimer(currentDuration));
                        // Displaying Total Duration time
                        txtEndTime.setText(utils.milliSecondsToTimer(totalDuration));

                        // Updating progress bar
                        int progress = utils.getProgressPercentage(currentDuration, totalDuration);
                        songProgressBar.setProgress(progress);

                        // Running again after 100 milliseconds
                        mHandler.postDelayed(this, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        void onPrepraseAudio(String sound) {
            // The sound name is used as a field name in R.raw, e.g. "lesson_1" resolves to
            // R.raw.lesson_1; 0 means no such resource.
            int resName = this.getId(sound, R.raw.class);
            if (mediaPlayer != null) {
                // Frees the player created when the row expanded before a prepared one replaces
                // it.
                mediaPlayer.release();
            }
            // MediaPlayer.create returns an already prepared player, or null if the resource
            // cannot be opened; a null player makes the play button show the error toast.
            mediaPlayer = resName == 0 ? null : MediaPlayer.create(context, resName);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override

                    public void onCompletion(MediaPlayer mp) {
                        Log.e("Lesson fdd", "ket thuc");
                        // Resets the icon and tag so the next tap starts playback again.
                        isPlaying(false);
                    }
                });


                imgPlay.setVisibility(View.VISIBLE);
                imgPlay.setEnabled(true);
            }

        }

        /**
         * Looks up a static int field by name through reflection. A name with no matching field
         * returns 0.
         */
        public int getId(String resourceName, Class<?> c) {
            Log.e("Lesson", "resource Name " + resourceName);
            try {
                Field idField = c.getDeclaredField(resourceName);
                // The fields read here are static, so the object argument is ignored; any lookup
                // error falls through to the catch and returns 0.
                return idField.getInt(idField);
            } catch (Exception e) {
                Log.e("Lesson", "No resource ID found for: "
                        + resourceName + " / " + c, e);
                return 0;
            }
        }

        /**
         * Keeps the icon and the PLAY/PAUSE tag in step, since the click handler trusts the tag
         * rather than the player's state.
         */
        void isPlaying(boolean isPlay) {
            if (isPlay) {
                imgPlay.setImageResource(R.drawable.ic_pause);
                imgPlay.setImageResource(R.drawable.ic_pause);

                imgPlay.setTag(PAUSE);
            } else {
                imgPlay.setImageResource(R.drawable.ic_play);
                imgPlay.setImageResource(R.drawable.ic_play);
                imgPlay.setTag(PLAY);
            }
        }
    }

    /**
     * Builds a file name from the title with accents removed, spaces turned into underscores and
     * ?, !, / and : dropped, then the unit id appended: "Hello world?" with unit "5" gives
     * "Hello_world5.mp3" in the lesson folder. downloadManager must already exist, as the expand
     * path creates it before calling this.
     */
    private void onDownloadSound(String unitID, String title, String sound, final DownloadStatusListenerV1 downloadStatusListenerV1) {
        String titleFolder = VNCharacterUtils.removeAccent(title).replace(" ", "_").replace("?", "").replace("!", "").replace("/", "").replace(":", "") + unitID;
        File file = new File(CommonUtil.getExternalAppPath(context) + "/" + MyConstant.FOLDER_LESSON);
        if (!file.exists()) {
            // mkdir creates only the last folder level, so the app's external path must already
            // exist.
            file.mkdir();
        }
        final Uri downloadUri = Uri.parse(MyConstant.LINK_DOWN + sound.trim());
        final Uri destinationUri =
                Uri.parse(CommonUtil.getExternalAppPath(context) + "/" + MyConstant.FOLDER_LESSON + "/" + titleFolder.trim() + ".mp3");

        int maxRetry = 3;
        float backoffMultiplier = 2.0f;
        // 30 second initial timeout, up to 3 retries, with the timeout grown by a factor of 2.0
        // between attempts.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, maxRetry, backoffMultiplier);

        DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setRetryPolicy(retryPolicy).setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.IMMEDIATE).setDownloadContext("Download").setStatusListener(new DownloadStatusListenerV1() {
            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {
                // Failures and progress are passed on for any request, but completion only for the
                // most recently queued one.
                if (downloadRequest.getDownloadId() == soundId) {
                    downloadStatusListenerV1.onDownloadComplete(downloadRequest);
                }
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {

                downloadStatusListenerV1.onDownloadFailed(downloadRequest, errorCode, errorMessage);
            }

            @Override
            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, final int progress) {
                downloadStatusListenerV1.onProgress(downloadRequest, totalBytes, downloadedBytes, progress);
            }
        });
        // The returned id is kept so the completion filter above can match it.
        soundId = downloadManager.add(downloadRequest);
    }

    /**
     * Receives the position of each row as it expands.
     */
    interface ItemListenner {
        void titleItem(int position);
    }

}
