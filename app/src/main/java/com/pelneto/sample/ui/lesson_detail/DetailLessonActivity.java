/*
 * Shows one lesson: it reads a Lesson and its source type from the intent extras, shows the
 * lesson's HTML page in a WebView and plays its audio with a seek bar. Pages and audio already
 * stored on external storage are used as they are. Missing ones are queued on a
 * ThinDownloadManager, and the inner listener matches each finished request id against lessonId or
 * soundId to decide whether to rewrite and load the page or to prepare the audio. A Handler reruns
 * a Runnable every 100 ms to refresh the playback times and seek bar, and seek-bar drags stop and
 * restart that loop. The floating button toggles the lesson's favourite row in the database table
 * chosen by fromType.
 */
package com.pelneto.sample.ui.lesson_detail;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.Utilities;
import com.pelneto.sample.utils.VNCharacterUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Implements the seek-bar listener so that a user drag can pause the refresh loop and seek the
 * player when the drag ends.
 */
public class DetailLessonActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener{
	@BindView(R.id.imgPlay)
	ImageView imgPlay;
	@BindView(R.id.seekBar2)
	SeekBar songProgressBar;
	/**
	 * PLAY and PAUSE are stored as imgPlay's tag and name the action the next tap performs: PLAY
	 * means the player is idle and a tap starts it.
	 */
	private final String PLAY = "PLAY";
	private final String PAUSE = "PAUSE";
	/**
	 * Created with the activity, so the posted refresh task runs on the main thread.
	 */
	private Handler mHandler = new Handler();
	private Utilities utils;
	@BindView(R.id.layout_sound)
	LinearLayout layoutSound;
	@BindView(R.id.layout_sound_view)
	FrameLayout layoutSoundView;

	@BindView(R.id.layout_progress)
	LinearLayout progressViewSound;
	@BindView(R.id.webview)
	WebView webView;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	private Lesson lesson;
	@BindView(R.id.collapsing_toolbar)
	CollapsingToolbarLayout toolbarLayout;
	@BindView(R.id.txt_progress)
	TextView txtProgress;
	@BindView(R.id.progressBar)
	ProgressBar progressbar;
	@BindView(R.id.progressView)
	GeometricProgressView progressView;
	@BindView(R.id.btn_error_sound)
	Button btnErrorSound;
	@BindView(R.id.btn_error_content)
	Button btnErrorContent;
	@BindView(R.id.btnFloatingButton)
	FloatingActionButton btnFloatingButton;
	@BindView(R.id.backdrop)
	ImageView imgBackDrop;
	@BindView(R.id.ad_view)
	AdView adView;
	@BindView(R.id.txtStartTime)
	TextView txtStartTime;
	@BindView(R.id.txtEndTime)
	TextView txtEndTime;

	/**
	 * Ids returned by downloadManager.add for the page and audio requests; the listener compares
	 * incoming ids with them, and both stay 0 until a request is queued.
	 */
	private int lessonId;
	private int soundId;
	private BottomDialog bottomDialog = null;

	/**
	 * Picks the storage folder and the favourite table; it stays -1 only when the intent carries
	 * no extras at all.
	 */
	private int fromType = -1;

	private ThinDownloadManager downloadManager;
	private View customAddGroupView;
	private MediaPlayer mediaPlayer;
	private MyDownloadDownloadStatusListenerV1 myDownloadStatusListener;
	/**
	 * Lesson name that the stored page's file name is built from; empty when there are no extras.
	 */
	private String docName = "";
	/**
	 * Favourite state read once in onCreate to choose the heart icon; clicks query the database
	 * again instead of using it.
	 */
	private boolean isFavourite;

	/**
	 * With no lesson, only the shared setup runs and the screen stays empty. Otherwise the page is
	 * loaded from disk or downloaded, and audio is set up only when lesson.sound is neither empty
	 * nor "N/A".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_detail);
		setupBannerAd(adView);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccess(true);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			lesson = bundle.getParcelable(MyConstant.TOPIC);
			fromType = bundle.getInt(MyConstant.IS_FROM_TYPE);
			docName = lesson.name;
		}
		myDownloadStatusListener = new MyDownloadDownloadStatusListenerV1();
		mediaPlayer = new MediaPlayer();
		utils = new Utilities();
		songProgressBar.setOnSeekBarChangeListener(this);
		downloadManager = new ThinDownloadManager();
		// The seek bar spans 0..99; the refresh task writes a percentage into it, and
		// onStopTrackingTouch maps it back to milliseconds.
		songProgressBar.setMax(99);
		// Starts in the PLAY state, so the first tap on imgPlay starts playback.
		imgPlay.setTag(PLAY);
		if (lesson != null) {
			setSupportActionBar(toolbar);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null)
				actionBar.setDisplayHomeAsUpEnabled(true);
			toolbarLayout.setTitle(lesson.name);
			// FROM_SACH_GIAI has no favourite table, so the button is hidden and isFavourite stays
			// false; any other type falls back to the lesson table.
			switch (fromType) {
				case MyConstant.FROM_SACH_GIAI:
					btnFloatingButton.hide();
					break;
				case MyConstant.FROM_SPEAKING:
					isFavourite = DatabaseHelper.getInstance().checkFavouriteEnglishSpeaking(lesson);
					break;
				case MyConstant.FROM_GRAMMAR:
					isFavourite = DatabaseHelper.getInstance().checkFavouriteEnglishGrammar(lesson);
					break;
				case MyConstant.FROM_LESSON:
				default:
					isFavourite = DatabaseHelper.getInstance().checkFavouriteLesson(lesson);
					break;
			}

			btnFloatingButton.setImageResource(isFavourite ? R.drawable.ic_heart_green : R.drawable.ic_heart_white);
			// The file name is the lesson name with accents removed and spaces replaced by
			// underscores, plus ".html"; the download code and onDownloadComplete build the same
			// name.
			String path = CommonUtil.getLessonExternalPath(this, VNCharacterUtils.removeAccent(docName).replace(" ", "_") + ".html", fromType);
			File file = new File(path);
			// A stored page is loaded as it is; the font-size rewrite only happens in
			// onDownloadComplete after a fresh download.
			if (file.exists()) {
				webView.loadUrl("file:///" + file);
				if (!lesson.sound.isEmpty() && !lesson.sound.equals("N/A")) {
					progressView.setVisibility(View.GONE);
					String pathMp3 = CommonUtil.getLessonExternalPath(this, VNCharacterUtils.removeAccent(lesson.name).replace(" ", "_") + ".mp3", fromType);
					File fileMp3 = new File(pathMp3);
					// With the mp3 already stored, the player is shown and prepared at once, with
					// no progress view.
					if (fileMp3.exists()) {
						progressViewSound.setVisibility(View.GONE);
						layoutSound.setVisibility(View.VISIBLE);
						onPrepraseAudio(pathMp3);
						updateProgressBar();
					} else {
						// Only the audio is missing here, so only the sound download is queued.
						if (!lesson.sound.isEmpty() && !lesson.sound.equals("N/A")) {
							onDownloadSound(lesson);
							layoutSoundView.setVisibility(View.VISIBLE);
						} else {
							layoutSoundView.setVisibility(View.GONE);
						}
					}
				} else {
					layoutSoundView.setVisibility(View.GONE);
					progressView.setVisibility(View.GONE);
				}
			} else {
				// No stored page: the page and, if it exists, the audio are downloaded in
				// parallel, and the listener handles whichever finishes first.
				onDownloadLesson(lesson, fromType);
				if (!lesson.sound.isEmpty() && !lesson.sound.equals("N/A")) {
					onDownloadSound(lesson);
					layoutSoundView.setVisibility(View.VISIBLE);
				} else {
					layoutSoundView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * The input dialog is prefilled with the clipboard text. A non-null entry opens
	 * NewWordActivity with the word under MyConstant.WORD.
	 */
	private void addVocabularyDialog() {
		DialogFactory.getInstance().showInputDialog(this,
				getString(R.string.add_vocabulary),
				getString(R.string.add_vocabulary_description),
				getString(R.string.str_cancel),
				CommonUtil.getClipboard(this),
				new DialogFactory.InputListener() {
					@Override
					public void onValue(String value) {
						if (value != null) {
							Intent intent = new Intent(DetailLessonActivity.this, NewWordActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString(MyConstant.WORD, value);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				}).show();
	}

	/**
	 * One instance serves every request queued by this activity, so each callback tells the page
	 * from the audio only by its download id.
	 */
	public class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {

		@Override
		public void onDownloadComplete(DownloadRequest downloadRequest) {
			final int id = downloadRequest.getDownloadId();
			// The page branch parses the stored file with Jsoup, rewrites the font size, saves it
			// over the same file and then loads it.
			if (id == lessonId) {
				final String nameLesson = CommonUtil.getLessonExternalPath(getBaseContext(), VNCharacterUtils.removeAccent(docName).replace(" ", "_") + ".html", fromType);
				File file = new File(nameLesson);
				if (file.exists()) {
					try {
						Document docs = Jsoup.parse(file, "UTF-8");
						// Apply the user's font size to the downloaded lesson
						String str = docs.toString().replace("14.0pt", SharePreUtils.getSizeFont(DetailLessonActivity.this) + ".0pt");
						CommonUtil.editToFile(DetailLessonActivity.this, str, nameLesson);
						// Builds the same path as nameLesson, so the WebView loads the file that
						// was just rewritten.
						String url = CommonUtil.getLessonExternalPath(getBaseContext(), VNCharacterUtils.removeAccent(docName).replace(" ", "_") + ".html", fromType);
						File htmlName = new File(url);
						if (webView != null) {
							webView.loadUrl("file:///" + htmlName);
							progressbar.setVisibility(View.GONE);
							progressView.setVisibility(View.GONE);
						} else {
							Toast.makeText(DetailLessonActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
							Log.e("Lan LOI", "DetailLessonActivity - onDownloadComplete - lessonId");
						}
					} catch (IOException e) {
						Toast.makeText(DetailLessonActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			} else if (id == soundId) {
				// Shows the player in place of the download progress and prepares the audio from
				// the file name built in onDownloadSound.
				if (layoutSound != null && progressViewSound != null) {
					layoutSound.setVisibility(View.VISIBLE);
					progressViewSound.setVisibility(View.GONE);
					String path = CommonUtil.getLessonExternalPath(getBaseContext(), VNCharacterUtils.removeAccent(lesson.name).replace(" ", "_") + ".mp3", fromType);
					onPrepraseAudio(path);
					updateProgressBar();
				} else {
					Toast.makeText(DetailLessonActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
					Log.e("Lan LOI", "DetailLessonActivity - onDownloadComplete - sound id");
				}
			}
		}

		@Override
		public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
			Log.e("Lan fail", errorMessage);
			if (progressView != null && progressViewSound != null) {
				int id = downloadRequest.getDownloadId();
				if (id == lessonId) {
					btnErrorContent.setVisibility(View.VISIBLE);
				}
				if (id == soundId) {
					btnErrorSound.setVisibility(View.VISIBLE);
				}
				progressView.setVisibility(View.GONE);
				progressViewSound.setVisibility(View.GONE);
			}
		}

		@Override
		public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, final int progress) {
			Log.e("Lan", "process " + progress);
			int id = downloadRequest.getDownloadId();
			if (id == soundId) {
				if (txtProgress != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							txtProgress.setText(progress + "%");
						}
					});

				}
			}
		}

	}

	/**
	 * FROM_SACH_GIAI and unknown types fall through to the lesson folder. The page is saved as
	 * externalAppPath/folder/name.html under the HTML priority HIGH.
	 */
	private void onDownloadLesson(Lesson lesson, int fromType) {
		String name = VNCharacterUtils.removeAccent(docName).replace(" ", "_");
		String location = MyConstant.FOLDER_LESSON;
		switch (fromType) {
			case MyConstant.FROM_LESSON:
				location = MyConstant.FOLDER_LESSON;
				break;
			case MyConstant.FROM_GRAMMAR:
				location = MyConstant.FOLDER_GRAMMAR;
				break;
			case MyConstant.FROM_SPEAKING:
				location = MyConstant.FOLDER_SPEAKING;
				break;
			default:
				location = MyConstant.FOLDER_LESSON;
				break;
		}
		File destination = new File(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + location);
		// mkdir creates only the last folder level, so the app's external folder must already
		// exist.
		if (!destination.exists()) {
			destination.mkdir();
		}
		// 30 s initial timeout, up to 3 retries, with the timeout multiplied by 2 on each retry.
		DefaultRetryPolicy downloadRetryPolicy = new DefaultRetryPolicy(30000, 3, 2.0F);
		Uri downloadUri = Uri.parse(MyConstant.LINK_DOWN + lesson.content.trim());
		Uri destinationUri = Uri.fromFile(new File(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + location + "/" + name.trim() + ".html"));
		DownloadRequest downloadRequestHtml = new DownloadRequest(downloadUri)
				.setRetryPolicy(downloadRetryPolicy)
				.setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
				.setDownloadContext("Download")
				.setStatusListener(myDownloadStatusListener);
		// Stored so that the listener can recognise this request when it completes or fails.
		lessonId = downloadManager.add(downloadRequestHtml);
	}

	/**
	 * Audio is saved in the folder of its kind, where onCreate and onDownloadComplete look for
	 * it, with the same file name as the page, but ending in ".mp3".
	 */
	private void onDownloadSound(final Lesson item) {
		// The audio progress view stays visible until the listener hides it on completion or
		// failure.
		progressViewSound.setVisibility(View.VISIBLE);
		String name = VNCharacterUtils.removeAccent(item.name).replace(" ", "_");
		// An empty file name yields the folder of this fromType, which is created if absent.
		File destination = new File(CommonUtil.getLessonExternalPath(getBaseContext(), "", fromType));
		if (!destination.exists()) {
			destination.mkdir();
		}
		Uri downloadUri = Uri.parse(MyConstant.LINK_DOWN + item.sound.trim());
		Uri destinationUri = Uri.fromFile(new File(CommonUtil.getLessonExternalPath(getBaseContext(), name.trim() + ".mp3", fromType)));
		DefaultRetryPolicy downloadRetryPolicy = new DefaultRetryPolicy(30000, 3, 2.0F);
		// Audio is queued at IMMEDIATE priority, above the page's HIGH.
		DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
				.setRetryPolicy(downloadRetryPolicy)
				.setDestinationURI(destinationUri)
				.setPriority(DownloadRequest.Priority.IMMEDIATE)
				.setDownloadContext("Download")
				.setStatusListener(myDownloadStatusListener);
		soundId = downloadManager.add(downloadRequest);
	}

	/**
	 * Saves audio named by CommonUtil.formatName into a "LAN3" folder under the app path. It
	 * replaces soundId, so the listener then treats this request as the lesson's audio.
	 */
	private void onDownloadSound2(String item) {
		File destination = new File(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + "LAN3");
		if (!destination.exists()) {
			destination.mkdir();
		}
		DefaultRetryPolicy downloadRetryPolicy = new DefaultRetryPolicy(30000, 3, 2.0F);
		DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(MyConstant.LINK_DOWN + item.trim()))
				.setRetryPolicy(downloadRetryPolicy)
				.setDestinationURI(Uri.parse(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + "LAN3" + "/" + CommonUtil.formatName(item) + ".mp3"))
				.setPriority(DownloadRequest.Priority.IMMEDIATE)
				.setDownloadContext("Download")
				.setStatusListener(myDownloadStatusListener);
		soundId = downloadManager.add(downloadRequest);
	}

	/**
	 * Stops and releases the player and sets the field to null, so a refresh task still queued
	 * finds no player and does not post itself again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (downloadManager != null) {
			downloadManager.release();
		}
	}

	/**
	 * Update timer on seekbar
	 */
	public void updateProgressBar() {
		// Only schedules the first run; the task then reposts itself every 100 ms.
		// onStopTrackingTouch removes pending runs before calling this, so only one loop is
		// active.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Refreshes the playback times and seek bar every 100 ms
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		// Any exception, such as the player being in a state where position queries fail, skips
		// the repost and ends the loop until updateProgressBar is called again.
		public void run() {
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

					// Running this thread after 100 milliseconds
					mHandler.postDelayed(this, 100);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * MediaPlayer.create returns null when the file cannot be opened or prepared, and the field is
	 * replaced with that result. A null player makes a tap on imgPlay show an error toast.
	 */
	public void onPrepraseAudio(String url) {
		mediaPlayer = MediaPlayer.create(this, Uri.parse(url));
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// When playback ends, the icon and tag return to PLAY so the next tap restarts
					// the audio.
					isPlaying(false);
				}
			});
			imgPlay.setVisibility(View.VISIBLE);
			imgPlay.setEnabled(true);
			// With the auto-play preference set, playback starts as soon as the audio is ready,
			// and the icon switches to pause first.
			if (SharePreUtils.isAutoPlay(DetailLessonActivity.this)) {
				isPlaying(true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mediaPlayer.start();
					}
				});

			}
		}


	}

	/**
	 * Sets the icon and the tag together; onClick reads only the tag to choose between start and
	 * pause.
	 */
	private void isPlaying(boolean isPlaying) {
		if (isPlaying) {
			imgPlay.setImageResource(R.drawable.ic_pause);
			imgPlay.setImageResource(R.drawable.ic_pause);
			imgPlay.setTag(PAUSE);
		} else {
			imgPlay.setImageResource(R.drawable.ic_play);
			imgPlay.setImageResource(R.drawable.ic_play);
			imgPlay.setTag(PLAY);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	/**
	 * Stops the refresh loop so it does not move the thumb while the user drags it.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Converts the 0..99 position to milliseconds of the track's duration, seeks there, and
		// restarts the refresh loop.
		if (mediaPlayer != null) {
			mHandler.removeCallbacks(mUpdateTimeTask);
			int totalDuration = mediaPlayer.getDuration();
			int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
			// forward or backward to certain seconds
			mediaPlayer.seekTo(currentPosition);
			// update timer progress again
			updateProgressBar();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sample_actions, menu);
		return true;
	}

	/**
	 * After the menu items are handled, the result still comes from the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;

			case R.id.mnuCategory:
				startActivity(new Intent(this, CategoryActivity.class));
				break;
			case R.id.mnuWord:
				addVocabularyDialog();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Clicks are bound by ButterKnife to the four views listed.
	 */
	@OnClick({R.id.btnFloatingButton, R.id.btn_error_content, R.id.imgPlay, R.id.btn_error_sound})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnFloatingButton:
				Log.e("Lan Floating", fromType + "");
				// The button is hidden while the database is changed and shown again after the
				// switch. FROM_SACH_GIAI has no case, so for it the button only hides and shows.
				btnFloatingButton.hide();
				switch (fromType) {
					case MyConstant.FROM_SPEAKING:
						// Each type toggles the same way: an existing favourite row is deleted
						// together with the stored files under the lesson's base name in that
						// type's folder; otherwise a row is inserted.
						if (DatabaseHelper.getInstance().checkFavouriteEnglishSpeaking(lesson)) {
							DatabaseHelper.getInstance().deleteEnglishSpeaking(lesson);
							btnFloatingButton.setImageResource(R.drawable.ic_heart_white);
							String path1 = CommonUtil.getExternalPath(getBaseContext()) + "/" + MyConstant.FOLDER_ENGLISH_SPEAKING_NAME;
							CommonUtil.deleteFileByName(path1, VNCharacterUtils.removeAccent(lesson.name).replace(" ", "_"));
						} else {
							DatabaseHelper.getInstance().insertEnglishSpeaking(lesson);
							btnFloatingButton.setImageResource(R.drawable.ic_heart_green);
						}
						break;
					case MyConstant.FROM_GRAMMAR:
						if (DatabaseHelper.getInstance().checkFavouriteEnglishGrammar(lesson)) {
							DatabaseHelper.getInstance().deleteEnglishGrammar(lesson);
							btnFloatingButton.setImageResource(R.drawable.ic_heart_white);

							String path2 = CommonUtil.getExternalPath(getBaseContext()) + "/" + MyConstant.FOLDER_ENGLISH_GRAMMAR_NAME;
							CommonUtil.deleteFileByName(path2, VNCharacterUtils.removeAccent(lesson.name).replace(" ", "_"));
						} else {
							DatabaseHelper.getInstance().insertEnglishGrammar(lesson);
							btnFloatingButton.setImageResource(R.drawable.ic_heart_green);
						}
						break;
					case MyConstant.FROM_LESSON:
						if (DatabaseHelper.getInstance().checkFavouriteLesson(lesson)) {
							DatabaseHelper.getInstance().deleteLesson(lesson);
							btnFloatingButton.setImageResource(R.drawable.ic_heart_white);

							String path3 = CommonUtil.getExternalPath(getBaseContext()) + "/" + MyConstant.FOLDER_LESSON_NAME;
							CommonUtil.deleteFileByName(path3, VNCharacterUtils.removeAccent(lesson.name).replace(" ", "_"));
						} else {
							DatabaseHelper.getInstance().insertLesson(lesson);
							btnFloatingButton.setImageResource(R.drawable.ic_heart_green);
						}
						break;
				}
				btnFloatingButton.show();
				break;
			case R.id.btn_error_content:
				// The two report buttons send an email whose subject names the app, the lesson and
				// whether the page or the audio failed.
				CommonUtil.sendEmail(DetailLessonActivity.this, getString(R.string.app_name) + " - " + lesson.name + " - Lesson", 200);
				break;
			case R.id.btn_error_sound:
				CommonUtil.sendEmail(DetailLessonActivity.this, getString(R.string.app_name) + " - " + lesson.name + " - Sound", 200);
				break;
			case R.id.imgPlay:
				if (mediaPlayer != null) {
					// The tag set by isPlaying decides whether this tap starts or pauses playback.
					if (imgPlay.getTag().equals(PLAY)) {
						isPlaying(true);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mediaPlayer.start();
							}
						});

					} else {
						isPlaying(false);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mediaPlayer.pause();
							}
						});
					}
				} else {
					// Shown when MediaPlayer.create failed or the player was released.
					Toast.makeText(DetailLessonActivity.this, "Cannot play this audio, please send email to us to verify issue. Thanks a lot", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
