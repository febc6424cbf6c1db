/*
 * Runs the app's main screen: a swipeable pager of cards whose selected tab is saved and restored,
 * a header showing the Facebook user, and bottom dialogs that list lessons, grammar, speaking,
 * quotes and category content. onCreate wires the pager, login and image overlay, then starts the
 * update check and the ad-settings fetch. Each count dialog first shows totals cached in
 * SharePreUtils, then replaces them when a background count task returns, and saves the new total
 * so the next opening can show how many items are new. The count label fields and countUpdate are
 * shared by every such dialog, so they always refer to the most recently opened one. The image
 * viewer state (imageURLs, currentLesson, currentPosition) is kept current by the change listener
 * and read by the overlay commands, the page picker and the text-recognition vocabulary flow.
 */
package com.pelneto.sample.ui.fresco;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.github.mmin18.widget.RealtimeBlurView;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.AdmodSettingTask;
import com.pelneto.sample.asyntask.CheckUpdateVersionTask;
import com.pelneto.sample.asyntask.CountEnglishGrammarTask;
import com.pelneto.sample.asyntask.CountEnglishSpeakingTask;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.EnglishCrazyCategoryTask;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.asyntask.SendFaceUser;
import com.pelneto.sample.asyntask.SendUserEmail;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.firebase.MyFirebaseInstanceIDService;
import com.pelneto.sample.gallery.ZGrid;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.AdmodSetting;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.User;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.crazy.CrazyActivity;
import com.pelneto.sample.ui.crazy.adapter.EnglishCategoryCrazyAdapter;
import com.pelneto.sample.ui.drawer.GetUserCallback;
import com.pelneto.sample.ui.drawer.UserRequest;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.fresco.views.ImageOverlayView;
import com.pelneto.sample.ui.grammar.GrammarActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.ui.speaking.SpeakingActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.pelneto.sample.utils.frescoimageviewer.ImageViewer;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;
import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.collections4.ListUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pager cards call back through DemoCardFragment.OnActionListener, which routes into onAction
 * below to open the matching dialog or screen.
 */
public class MainActivityFresco extends BaseActivity implements DemoCardFragment.OnActionListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.btnLoginFacebook)
    LoginButton loginButton;
    /**
     * Created in onCreate and fed every result in onActivityResult; without that forwarding the
     * login button's FacebookCallback would never fire.
     */
    private CallbackManager callbackManager;
    /**
     * Turns the overlay's integer commands into image viewer navigation, the page picker, text
     * recognition or the category screen (see the listener in onCreate).
     */
    private ImageOverlayView overlayView;
    /**
     * Holders for inflated dialog layouts; customQuoteView is set by setupQuoteDialog and
     * customAddGroupView by addVocabularyDialog, while other methods use local variables with the
     * same names.
     */
    private View customLessonView, customEnglishCrazyView, customChapterView, customComicView, customQuoteView, customAddGroupView;
    /**
     * Count labels of the quote dialog, assigned in setupQuoteDialog; they stay null until then,
     * which is why onResume checks them before refreshing. txtCountPage is also reassigned by the
     * grammar and speaking dialogs.
     */
    private TextView txtCountTopic, txtCountRandom, txtCountFavourite, txtCountSave, txtCountUpdate, txtCountPage;
    /**
     * Lessons shown by the image viewer; positions from the viewer index into this list, and its
     * size is the page count shown to the user.
     */
    private ArrayList<Lesson> imageURLs;
    private BottomDialog quoteDialog;
    /**
     * Lesson at the viewer's current position, kept by getImageChangeListener; its name is passed
     * as "vocabulary_from_quote" when a word is added, and it is the lesson sent to convertImage.
     */
    private Lesson currentLesson;
    private int currentPosition;
    /**
     * Shared by the lesson, grammar and speaking dialogs; each dialog reassigns the fields it
     * uses, so asynchronous count callbacks write into whichever dialog set them last.
     */
    private TextView txtCountLesson, txtCountUpdateLesson, txtCountFavouriteLesson, txtCountSaveLesson, txtCountSearchLesson, txtCountPageLesson;
    /**
     * Number of new items, worked out as the fresh count minus the previously saved total; passed
     * to the target screen as "count_update".
     */
    private int countUpdate = 0;
    /**
     * Acts as a guard: overlay commands, page jumps and page label updates run only while this is
     * non-null.
     */
    private ImageViewer imageViewer = null;
    /**
     * Kept as a field, not a local, because the add-vocabulary buttons get their listeners before
     * the dialog exists and read this field at click time to dismiss it.
     */
    private BottomDialog bottomDialog = null;
    /**
     * True when the launching intent carries "comic_from_notifi"; set once in onCreate.
     */
    private boolean comicFromNotifi = false;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    @BindView(R.id.img_view)
    ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresco_main);
        CommonUtil.getHashKey(this, getPackageName());
        pager.setAdapter(new MainActivityPagerAdapter(this, getSupportFragmentManager()));
        // The cast applies to getDimension's float result before the integer division, so a
        // padding of 18.0 px gives 18 / 4 = 4 px of margin, with the remainder dropped.
        pager.setPageMargin((int) getResources().getDimension(R.dimen.card_padding) / 4);
        // Keeps two pages on each side of the current one alive, so swiping between nearby cards
        // does not recreate their fragments.
        pager.setOffscreenPageLimit(2);

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        // Saves each selected page so a later launch can restore it through the setCurrentItem
        // call that follows.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SharePreUtils.getInstance().savePositionTabFresco(MainActivityFresco.this, position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        pager.setCurrentItem(SharePreUtils.getInstance().getPositionTabFresco(this));
        // Any exception while reading the launch extras is swallowed, leaving the restored tab in
        // place.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                comicFromNotifi = bundle.getBoolean("comic_from_notifi", false);
                if (comicFromNotifi) {
                    // Launching from a notification overrides the restored tab and moves to the
                    // last page (index 2 is clamped to 1). This must run after the
                    // setCurrentItem call above that restores the saved tab.
                    pager.setCurrentItem(2, true);
                }
            }
        } catch (Exception e) {

        }
        // Both permission handlers below react only when the request code is
        // MyConstant.REQUEST_EXTERNAL_STORAGE.
        CommonUtil.verifyStoragePermissions(this);
        // A user saved by an earlier login restores the avatar, greeting and logout label without
        // any network call; with no saved user the button shows the login text instead.
        User userData = DatabaseHelper.getInstance().getUser();
        if (userData != null) {
            Uri imageURL = Uri.parse(userData.getPicture());
            Glide.with(this).load(imageURL).into(imgAvatar);
            // Produces the app name, a line break, then the hello string and the user's name, for
            // example "AppName\n Hello Anna".
            txtAppName.setText(getString(R.string.app_name) + "\n " + getString(R.string.str_hello) + " " + userData.getName());
            loginButton.setLogoutText(getString(R.string.logout));
        } else {
            loginButton.setLoginText(getString(R.string.login_facebook));
        }
        // Only the email read permission is requested, on top of the public profile the login
        // grants.
        loginButton.setReadPermissions("email");
        /// đăng ký login facebook
        callbackManager = CallbackManager.Factory.create();
        // The Facebook SDK's AccessTokenTracker starts tracking as soon as it is constructed, so
        // this anonymous instance works without being stored. A null token means logout: the
        // header resets, the stored user is cleared and an empty token is saved. Any other token
        // is saved as the current login token.
        new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                if (currentAccessToken == null) {
                    txtAppName.setText(getString(R.string.app_name));
                    imgAvatar.setImageResource(R.drawable.ic_default);
                    DatabaseHelper.getInstance().clearUser();
                    loginButton.setLoginText(getString(R.string.login_facebook));
                    SharePreUtils.getInstance().saveLoginAccessToken(getBaseContext(), "");
                } else {
                    SharePreUtils.getInstance().saveLoginAccessToken(getBaseContext(), currentAccessToken.getToken());
                }
            }
        };
        // After a successful login the profile is fetched through UserRequest; only once it
        // arrives is the user saved, the header updated and the user sent to the server with the
        // current access token. The result of that send is ignored.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GetUserCallback getUserCallback = new GetUserCallback(new GetUserCallback.IGetUserResponse() {
                    @Override
                    public void onCompleted(User user) {
                        DatabaseHelper.getInstance().saveUser(user);
                        Glide.with(MainActivityFresco.this).load(Uri.parse(user.getPicture())).into(imgAvatar);
                        txtAppName.setText(getString(R.string.app_name) + "\n " + getString(R.string.str_hello) + " " + user.getName());
                        loginButton.setLogoutText(getString(R.string.logout));
                        ///gửi user cấp 1
                        new SendFaceUser(user.getId(), user.getName(), user.getEmail(), user.getPicture(), getString(R.string.app_name), AccessToken.getCurrentAccessToken().getToken(), new SendFaceUser.CallBackTask() {
                            @Override
                            public void value(Boolean val) {
                            }
                        });
                    }
                });
                // Starts the profile request; GetUserCallback hands the parsed User to onCompleted
                // above.
                UserRequest.makeUserRequest(getUserCallback.getCallback());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                // Failed logins are only logged and cancelled logins are ignored, so the header
                // keeps its previous state.
                Log.e("AppTag", "onError: " + e.toString());
            }
        });
        // Command codes: 1 moves to the next image, 0 to the previous one, -1 opens the page
        // picker, -2 runs text recognition on the current lesson and -3 opens the category screen.
        // Other codes, and all codes while imageViewer is null, do nothing.
        overlayView = new ImageOverlayView(this, new ImageOverlayView.ImageOverlayViewListener() {
            @Override
            public void moveDirection(int type) {
                if (imageViewer != null) {
                    switch (type) {
                        case 1:
                            imageViewer.moveNext();
                            break;
                        case -1:
                            showPageNumberDialog(currentPosition, imageURLs.size());
                            break;
                        case -2:
                            convertImage(currentLesson);
                            break;
                        case -3:
                            Intent intent = new Intent(MainActivityFresco.this, CategoryActivity.class);
                            startActivity(intent);
                            break;
                        case 0:
                            imageViewer.movePrevious();
                            break;
                    }
                }
            }
        });
        // Both startup checks run on every onCreate, so a recreated activity repeats them.
        onCheckAppUpdate();
        //gửi setting admod
        sendAdmodSetting();
    }

    /**
     * send setting admond
     */
    private void sendAdmodSetting() {
        // Stores the three ad flags only when the fetch succeeds; on a connection error the values
        // saved earlier stay in effect. The application context is used for these writes.
        new AdmodSettingTask(new AdmodSettingTask.CallBackTask() {
            @Override
            public void value(AdmodSetting topics, boolean connectionError) {
                if (!connectionError) {
                    SharePreUtils.getInstance().saveBoolValue(getApplicationContext(), SharePreUtils.ADMOD_BANNER, topics.banner);
                    SharePreUtils.getInstance().saveBoolValue(getApplicationContext(), SharePreUtils.ADMOD_INTERSTITIAL, topics.interstitial);
                    SharePreUtils.getInstance().saveBoolValue(getApplicationContext(), SharePreUtils.ADMOD_NATIVEADS, topics.nativeAds);
                }
            }
        });
    }

    /**
     * Prompts for an email only once at least 100000 ms (100 s) have passed since a recorded start
     * time. The first call finds no time (0), records the current time and shows nothing. If the
     * time was recorded at T, a call at T+60000 shows nothing, and a call at T+120000 passes
     * 120000 >= 100000 and shows the dialog. It does nothing once saveShowSendEmail(false) has
     * disabled the prompt.
     */
    public void checkShowSendEmail() {
        if (SharePreUtils.getInstance().isShowSendEmail(this)) {
            long timeUse = SharePreUtils.getInstance().getTimeStartApp(this);
            if (timeUse == 0) {
                SharePreUtils.getInstance().saveTimeStartApp(this, System.currentTimeMillis());
            } else {
                if (System.currentTimeMillis() - timeUse >= 100000) {
                    DialogFactory.getInstance().showCollectionEmailDialog(this, getString(R.string.tips_from_email), getString(R.string.description_send_email), getString(R.string.later), "", new DialogFactory.CollectionEmailListener() {
                        @Override
                        public void onValue(String email, boolean isCheck) {
                            // A non-null email is what the user typed; a valid one is sent, and
                            // only a successful send turns the prompt off for good.
                            if (email != null) {
                                if (CommonUtil.isValid(email)) {
                                    new SendUserEmail(email, getString(R.string.app_name), new SendUserEmail.CallBackTask() {
                                        @Override
                                        public void value(Boolean val) {
                                            if (val) {
                                                SharePreUtils.getInstance().saveShowSendEmail(MainActivityFresco.this, false);
                                            }
                                        }
                                    });
                                } else {
                                    Toast.makeText(MainActivityFresco.this, R.string.email_invalid, Toast.LENGTH_LONG).show();
                                    // An invalid address reopens the dialog right away: the start
                                    // time is unchanged, so the elapsed check still passes.
                                    checkShowSendEmail();
                                }
                            } else {
                                // A null email means the user declined. With the box checked the
                                // prompt is disabled permanently; without it the start time is
                                // reset to 0, so the next call starts a new 100 s wait.
                                if (isCheck) {
                                    SharePreUtils.getInstance().saveShowSendEmail(MainActivityFresco.this, false);
                                } else {
                                    SharePreUtils.getInstance().saveTimeStartApp(MainActivityFresco.this, 0);
                                }
                            }
                        }
                    }).show();
                }
            }
        }
    }

    /**
     * Shows the update dialog only on a second detection. The first time an update is reported, it
     * only records the time. A later report shows the dialog, and either button resets the time to
     * 0, so the next report records again instead of prompting. The yes button calls
     * CommonUtil.onRating.
     */
    private void onCheckAppUpdate() {
        new CheckUpdateVersionTask(new CheckUpdateVersionTask.CheckUpdateVersionResult() {
            @Override
            public void result(Boolean value) {
                if (value) {
                    long timeStartUpdate = SharePreUtils.getInstance().getTimeUpdateApp(MainActivityFresco.this);
                    if (timeStartUpdate == 0) {
                        SharePreUtils.getInstance().saveTimeUpdateApp(MainActivityFresco.this, System.currentTimeMillis());
                    } else {
                        long timeCurent = System.currentTimeMillis();
                        DialogFactory.getInstance().showDialogMessage(MainActivityFresco.this, true, getString(R.string.update_version), getString(R.string.update_version_description), getString(R.string.yes), getString(R.string.later), new DialogFactory.MessageListener() {
                            @Override
                            public void isOK(boolean isOK) {
                                SharePreUtils.getInstance().saveTimeUpdateApp(MainActivityFresco.this, 0);
                                if (isOK) {
                                    CommonUtil.onRating(MainActivityFresco.this);
                                }
                            }
                        }).show();
                    }

                }
            }
        });
    }

    /**
     * Glide delivers the decoded bitmap here; the text found in it by GetTextFromImageTask is
     * split first on spaces, then each piece on newlines, and lowercased. For example "Hello
     * World\nFoo" becomes "hello", "world", "foo".
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            new GetTextFromImageTask(MainActivityFresco.this, bitmap, new GetTextFromImageTask.CallBackTask() {
                @Override
                public void value(String string) {
                    String[] array = string.split(" ");
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < array.length; i++) {
                        String[] words = array[i].split("\n");
                        // A piece made only of newlines, such as "\n", splits into zero elements
                        // because split drops trailing empty strings; that piece goes to the else
                        // branch and is added as it is.
                        if (words.length > 0) {
                            for (int j = 0; j < words.length; j++) {
                                list.add(words[j].toLowerCase());
                            }

                        } else {
                            list.add(array[i].toLowerCase());
                        }
                    }
                    // The word dialog opens only when at least one piece was found and the
                    // activity is not finishing; a finishing activity gets a toast and a log entry
                    // instead.
                    if (list.size() > 0) {
                        if (!isFinishing()) {
                            showDialogVocabulary(list.toArray(new String[array.length]));
                        } else {
                            Toast.makeText(MainActivityFresco.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                            Log.e("AppTag LOI", "ZGalleryActivity - OPTION_GET_TEXT");
                        }
                    }
                }
            });
        }
    };

    /**
     * String concatenation appends the Lesson through its toString result to MyConstant.LINK_VIEW;
     * the loaded image goes to the shared target above as a Bitmap.
     */
    private void convertImage(Lesson postDetail) {
        Glide.with(this)
                .load(MyConstant.LINK_VIEW + postDetail)
                .asBitmap()
                .into(target);
    }

    /**
     * Shows each recognised word as a tag. Tapping a tag opens NewWordActivity with that word and
     * the current lesson's name. The dialog is not cancelable, so only its two buttons close it;
     * Input swaps it for the manual entry dialog.
     */
    private void showDialogVocabulary(String[] listTag) {
        LayoutInflater dialogInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customEnglishCrazyView = dialogInflater.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        final TagGroup mTagGroup = (TagGroup) customEnglishCrazyView.findViewById(R.id.tag_group);
        Button btnInput = (Button) customEnglishCrazyView.findViewById(R.id.btnInput);
        Button btnCancel = (Button) customEnglishCrazyView.findViewById(R.id.btnCancel);
        mTagGroup.setTags(listTag);
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(MainActivityFresco.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, tag);
                // currentLesson must be set by the image change listener before a tag is tapped;
                // its name field is read directly.
                bundle.putString("vocabulary_from_quote", currentLesson.name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customEnglishCrazyView).setCancelable(false)
                .show();
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null & !isFinishing()) {
                    pageDialog.dismiss();
                    addVocabularyDialog();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Lets the user type a word that recognition missed. OK with an empty field does nothing and
     * leaves the dialog open; a non-empty entry opens NewWordActivity with the word and the
     * current lesson's name, then closes the dialog.
     */
    private void addVocabularyDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customAddGroupView = inflater.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);
        final EditText tvName = (EditText) customAddGroupView.findViewById(R.id.et_group);
        Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customAddGroupView.findViewById(R.id.btnOK);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null && !isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = tvName.getText().toString();
                if (!name.isEmpty()) {
                    Intent intent = new Intent(MainActivityFresco.this, NewWordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MyConstant.WORD, name);
                    bundle.putString("vocabulary_from_quote", currentLesson.name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if (bottomDialog != null && !isFinishing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });
        // simulate a tap on the field so it takes focus, then select its text
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                tvName.selectAll();
            }
        }, 500);
        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }

    /**
     * The picker's values are treated as 1-based page numbers, up to pageSize: OK moves the viewer
     * to value - 1, so picking 3 out of 10 shows list index 2. The dialog is not cancelable, so
     * only Cancel or OK close it.
     */
    private void showPageNumberDialog(int currentPosition, int pageSize) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_page_number_layout, null);
        final NumberPicker numberPicker = (NumberPicker) customView.findViewById(R.id.number_picker);
        Button btnCancel = (Button) customView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customView.findViewById(R.id.btnOK);
        numberPicker.setMaxValue(pageSize);
        numberPicker.setValue(currentPosition);
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCancelable(false)
                .setCustomView(customView)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !isFinishing()) {
                    if (imageViewer != null) {
                        imageViewer.moveToPage(numberPicker.getValue() - 1);
                    }
                    pageDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onAction(int action) {
        // Only the lesson and vocabulary card actions are handled; other action ids are ignored.
        switch (action) {
            case MainActivityPagerAdapter.ID_LESSON:
                showLessonDialog();
                break;
            case MainActivityPagerAdapter.ID_VOCABULARY:
                Intent intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The viewer's caption for each image is the lesson's name.
     */
    private ImageViewer.Formatter<Lesson> getCustomFormatter() {
        return new ImageViewer.Formatter<Lesson>() {
            @Override
            public String format(Lesson customImage) {
                return customImage.name;
            }
        };
    }

    /**
     * Keeps currentLesson and currentPosition in step with the viewer and builds a 1-based page
     * label; position 0 of 12 lessons gives "1/12".
     */
    private ImageViewer.OnImageChangeListener getImageChangeListener() {
        return new ImageViewer.OnImageChangeListener() {
            @Override
            public void onImageChange(int position) {
                currentLesson = imageURLs.get(position);
                currentPosition = position;
                if (imageViewer != null) {
                    imageViewer.updateNumberPage(position + 1 + "/" + imageURLs.size());
                }
            }
        };
    }

    /**
     * Starts MyFirebaseInstanceIDService with the instance-ID event action set on the intent.
     */
    private void setupNotification() {
        Intent intent = new Intent(this, MyFirebaseInstanceIDService.class);
        intent.setAction("com.google.firebase.INSTANCE_ID_EVENT");
        startService(intent);
    }

    /**
     * Opens the image grid of the given data type and title, starting at currenPageTopic, with
     * three columns. Then it closes the quote dialog if one was shown and the activity is still
     * alive.
     */
    public void showTopicData(int type, String category, int currenPageTopic) {
        ZGrid.with(MainActivityFresco.this, null, currenPageTopic)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(category)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(type)
                .show();
        if (quoteDialog != null && !MainActivityFresco.this.isFinishing()) {
            quoteDialog.dismiss();
        }
    }

    /**
     * Inflates the quote category view and wires each entry. The count labels are kept in fields,
     * so onResume can refresh the favourite and saved counts after a grid screen returns.
     */
    private void setupQuoteDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customQuoteView = inflater.inflate(R.layout.bottom_quote_dialog_layout, null);
        LinearLayout layoutShowAll = (LinearLayout) customQuoteView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = (LinearLayout) customQuoteView.findViewById(R.id.layout_new);
        LinearLayout layoutView = (LinearLayout) customQuoteView.findViewById(R.id.layout_view);
        LinearLayout layoutFavourite = (LinearLayout) customQuoteView.findViewById(R.id.layout_add_new);
        LinearLayout layoutRandom = (LinearLayout) customQuoteView.findViewById(R.id.layout_random);
        LinearLayout layoutSave = (LinearLayout) customQuoteView.findViewById(R.id.layout_save_image);
        txtCountTopic = (TextView) customQuoteView.findViewById(R.id.txt_count_topic);
        txtCountPage = (TextView) customQuoteView.findViewById(R.id.txt_count_page);
        txtCountUpdate = (TextView) customQuoteView.findViewById(R.id.txt_count_new);
        txtCountFavourite = (TextView) customQuoteView.findViewById(R.id.txt_count_favourite);
        txtCountRandom = (TextView) customQuoteView.findViewById(R.id.txt_count_save);
        txtCountSave = (TextView) customQuoteView.findViewById(R.id.txt_count_save);

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt needs the label to hold a plain integer; any other text throws
                // NumberFormatException before the grid opens.
                SharePreUtils.saveTotalTopic(MainActivityFresco.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(MyConstant.SHOW_ALL, getString(R.string.str_quote), 1);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreUtils.saveTotalTopic(MainActivityFresco.this, Integer.parseInt(txtCountTopic.getText().toString()));
                // The starting page for the update grid is parsed from the txtCountUpdate label,
                // and the total from txtCountTopic is saved first.
                showTopicData(MyConstant.UPDATE, getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopicData(MyConstant.VIEW, getString(R.string.str_quote), SharePreUtils.getCurrentPageQuote(MainActivityFresco.this));
            }
        });
        layoutFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The favourite, random and saved grids all start at page 1 with an empty string
                // argument; the random entry leaves the quote dialog open, while the other two
                // close it.
                ZGrid.with(MainActivityFresco.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_favourite))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.FAVOURITE)
                        .show();
                if (quoteDialog != null && !MainActivityFresco.this.isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });
        layoutRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.RANDOM)
                        .show();
            }
        });
        layoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_image_save))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.SAVE)
                        .show();
                if (quoteDialog != null && !MainActivityFresco.this.isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a loading dialog, then opens the category list once EnglishCrazyCategoryTask answers;
     * the loading dialog is dismissed on both paths. Choosing a category opens CrazyActivity with
     * that item as a Parcelable extra.
     */
    private void showEnglishCategoryCrazyDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View customComicView = inflater.inflate(R.layout.bottom_comic_dialog_layout, null);
        RecyclerView rcComicDetail = (RecyclerView) customComicView.findViewById(R.id.rcDetail);
        rcComicDetail.setLayoutManager(new GridLayoutManager(this, 1));
        EnglishCategoryCrazyAdapter mComicDetailAdapter = new EnglishCategoryCrazyAdapter(this, getLayoutInflater(), new EnglishCategoryCrazyAdapter.DrawerListener() {
            @Override
            public void onItemClick(CategoryEnglishCrazy item, int position) {
                Intent intent = new Intent(MainActivityFresco.this, CrazyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.CATEGORY_ENGLISH_CRAZY, item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rcComicDetail.setAdapter(mComicDetailAdapter);
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new EnglishCrazyCategoryTask(this, new EnglishCrazyCategoryTask.CallBackTask() {
            @Override
            public void value(List<CategoryEnglishCrazy> comics, boolean connectionError) {

                // Without a connection it falls back to categories stored in the database, and
                // shows an error dialog only when none are stored.
                if (connectionError) {
                    List<CategoryEnglishCrazy> browseHistoryListenNew = DatabaseHelper.getInstance().getCategoryEnglishCrazies();
                    if (browseHistoryListenNew.size() > 0) {
                        mComicDetailAdapter.setDataSource(browseHistoryListenNew);
                        new BottomDialog.Builder(MainActivityFresco.this).setCustomView(customComicView).show();
                    } else {
                        if (!isFinishing()) {
                            DialogFactory.getInstance().showInformDialog(MainActivityFresco.this, getResources().getString(R.string.connection_error));
                        }
                    }
                } else {
                    mComicDetailAdapter.setDataSource(comics);
                    // Deletes local categories the server no longer returns: ListUtils.removeAll
                    // keeps the entries of the stored list that are absent from the server list.
                    // With stored ids 1, 2, 3 and server ids 2, 3, 4, only id 1 is deleted.
                    List<Integer> idFromNet = new ArrayList<>();
                    for (CategoryEnglishCrazy comic : comics) {
                        idFromNet.add(comic.id);
                    }
                    List<Integer> updateList = DatabaseHelper.getInstance().getCategoryEnglishCrazyIDs();
                    List<Integer> noUpdateList = ListUtils.removeAll(updateList, idFromNet);
                    DatabaseHelper.getInstance().deleteCategoryEnglishCrazyById(noUpdateList);
                    new BottomDialog.Builder(MainActivityFresco.this).setCustomView(customComicView).show();
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Performs blocking network I/O, so it has to be called off the main thread, because Android
     * rejects network access there. It returns null for any status other than 200 and wraps I/O
     * and JSON errors in RuntimeException.
     */
    public JSONObject getJSONFromUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer(4096);
                // readLine drops line breaks, so the body is joined into one line; JSON parsing
                // does not depend on them.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                return new JSONObject(response.toString());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return null;
    }

    /**
     * Opens the lesson menu with the cached totals, then updates it when CountLessonTask returns.
     * Every entry opens LessonActivity with a "type_data" mode, except file downloads and search,
     * which open their own screens.
     */
    private void showLessonDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_lesson_dialog_layout, null);
        LinearLayout layoutShowAll = (LinearLayout) customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNewword = (LinearLayout) customView.findViewById(R.id.layout_new);
        LinearLayout layoutView = (LinearLayout) customView.findViewById(R.id.layout_view);
        LinearLayout layoutFileDownload = (LinearLayout) customView.findViewById(R.id.layout_file_download);
        LinearLayout layoutImage = (LinearLayout) customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutSearch = (LinearLayout) customView.findViewById(R.id.layout_search);
        txtCountLesson = (TextView) customView.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = (TextView) customView.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = (TextView) customView.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = (TextView) customView.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = (TextView) customView.findViewById(R.id.txt_count_save);
        txtCountSearchLesson = (TextView) customView.findViewById(R.id.txt_count_search);
        int totalLesson = SharePreUtils.getTotalLesson(this);
        txtCountLesson.setText("" + totalLesson);
        txtCountSearchLesson.setText("" + totalLesson);
        // The page label divides by 20 per page with integer division; 145 lessons and a saved
        // page of 3 show "3/7".
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + totalLesson / 20);
        BottomDialog mDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int count) {
                txtCountLesson.setText("" + count);
                txtCountSearchLesson.setText("" + count);
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivityFresco.this) + "/" + count / 20);
                // This has to run before saveTotalLesson below, which overwrites the stored total;
                // with 140 stored and 145 counted, 5 new lessons are reported.
                countUpdate = count - SharePreUtils.getTotalLesson(MainActivityFresco.this);
                txtCountUpdateLesson.setText("" + countUpdate);
                // The favourite label counts the files in the lesson folder under the external app
                // path, and is only set when the folder exists and can be listed. The saved label
                // counts the database's favourite lessons.
                File filesFolder = new File(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + MyConstant.FOLDER_LESSON);
                if (filesFolder.exists() && filesFolder.listFiles() != null) {
                    txtCountFavouriteLesson.setText("" + filesFolder.listFiles().length);
                }
                txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountLessonFavourite());
                SharePreUtils.saveTotalLesson(MainActivityFresco.this, count);
            }
        });
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                intent.putExtra("current_page", 1);
                startActivity(intent);
            }
        });
        layoutNewword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the total shown in the label, which is the fresh count once the task has
                // returned and the cached total before that.
                SharePreUtils.saveTotalLesson(MainActivityFresco.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivityFresco.this));
                startActivity(intent);
            }
        });
        layoutFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, FileDownloadActivity.class);
                startActivity(intent);
            }
        });
        layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.FAVOURITE);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivityFresco.this));
                startActivity(intent);
            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, SearchLessonActivity.class);
                intent.putExtra("type_data", MyConstant.SEARCH);
                startActivity(intent);
            }
        });
    }

    /**
     * Both memory callbacks only delegate to the superclass.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Same flow as the lesson menu, for grammar: cached total and database favourites first, then
     * CountEnglishGrammarTask refreshes the total, page label and new-item count. Each entry opens
     * GrammarActivity with its "type_data" mode.
     */
    private void showEnglishGrammarDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_grammar_dialog_layout, null);
        LinearLayout layoutShowAll = (LinearLayout) customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutImage = (LinearLayout) customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutUpdate = (LinearLayout) customView.findViewById(R.id.layout_update);
        LinearLayout layoutView = (LinearLayout) customView.findViewById(R.id.layout_view);
        txtCountLesson = (TextView) customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = (TextView) customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = (TextView) customView.findViewById(R.id.txt_count_new);
        txtCountPage = (TextView) customView.findViewById(R.id.txt_count_page);
        int totalGrammarLesson = SharePreUtils.getTotalEnglishGrammarLesson(this);
        txtCountLesson.setText("" + totalGrammarLesson);
        txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountEnglishGrammarFavourite());
        // 20 grammar lessons per page with integer division; 45 lessons and a saved page of 1 give
        // "1/2".
        txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(MainActivityFresco.this) + "/" + totalGrammarLesson / 20);
        BottomDialog mDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();

        new CountEnglishGrammarTask(new CountEnglishGrammarTask.CallBackTask() {
            @Override
            public void value(int count) {
                txtCountLesson.setText("" + count);
                SharePreUtils.saveTotalEnglishGrammarLesson(MainActivityFresco.this, count);
                txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(MainActivityFresco.this) + "/" + count / 20);
                // totalGrammarLesson was read when the dialog opened, before
                // saveTotalEnglishGrammarLesson above overwrote the stored total, so this still
                // gives the real difference. For example, 50 stored and 53 now gives 3.
                countUpdate = count - totalGrammarLesson;
                txtCountUpdateLesson.setText("" + countUpdate);
            }
        });

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                startActivity(intent);
            }
        });
        layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.SAVE);
                startActivity(intent);
            }
        });
        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the label's total before opening the update list, so that later openings
                // count new items from this value.
                SharePreUtils.saveTotalEnglishGrammarLesson(MainActivityFresco.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainActivityFresco.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageGrammar(MainActivityFresco.this));
                startActivity(intent);
            }
        });
    }

    /**
     * Mirrors the grammar menu and reuses its layout, with speaking totals, favourites and
     * SpeakingActivity. The page label keeps the layout's text until the count task returns.
     */
    private void showEnglishSpeakingDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_grammar_dialog_layout, null);
        LinearLayout layoutShowAll = (LinearLayout) customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutImage = (LinearLayout) customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutUpdate = (LinearLayout) customView.findViewById(R.id.layout_update);
        LinearLayout layoutView = (LinearLayout) customView.findViewById(R.id.layout_view);
        txtCountLesson = (TextView) customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = (TextView) customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = (TextView) customView.findViewById(R.id.txt_count_new);
        txtCountPage = (TextView) customView.findViewById(R.id.txt_count_page);
        int totalSpeakingLesson = SharePreUtils.getTotalEnglishSpeakingLesson(this);
        txtCountLesson.setText("" + totalSpeakingLesson);
        txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountEnglishSpeakingFavourite());
        BottomDialog mDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();

        new CountEnglishSpeakingTask(new CountEnglishSpeakingTask.CallBackTask() {
            @Override
            public void value(int count) {
                txtCountLesson.setText("" + count);
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainActivityFresco.this, count);
                txtCountPage.setText(SharePreUtils.getCurrentPageSpeaking(MainActivityFresco.this) + "/" + count / 20);
                // Uses the total read when the dialog opened, before
                // saveTotalEnglishSpeakingLesson above saved the new count, the same as in the
                // grammar dialog.
                countUpdate = count - totalSpeakingLesson;
                txtCountUpdateLesson.setText("" + countUpdate);
            }
        });

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                startActivity(intent);
            }
        });
        layoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.SAVE);
                startActivity(intent);
            }
        });
        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the speaking total shown in the label before opening the update list, in
                // the same way as the grammar menu.
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainActivityFresco.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageSpeaking(MainActivityFresco.this));
                startActivity(intent);
            }
        });
    }

    /**
     * Kept in quoteDialog so showTopicData and the quote entries can dismiss it after a choice;
     * the title is a fixed literal.
     */
    public void showQuoteDialog(View customQuoteView) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customQuoteView)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook SDK needs every activity result in order to complete the login flow, so
        // this forwarding runs before any other handling.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MyConstant.REQUEST_EXTERNAL_STORAGE) {
            // On Android 11 (API 30) and later, storage comes back through the all-files access
            // screen: once it is granted the app folder is created, otherwise a dialog offers to
            // ask again. Older versions do nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //Handle permission
                if (Environment.isExternalStorageManager()) {
                    //  Handle permission granted
                    CommonUtil.createFolder(CommonUtil.getExternalAppPath(this));
                } else {
                    DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.str_request_permission_msg), getString(R.string.str_request_permission), null, new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean isOK) {
                            if (isOK) {
                                CommonUtil.verifyStoragePermissions(MainActivityFresco.this);
                            }
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With results present, the decision rests on the READ_EXTERNAL_STORAGE status: blocked or
        // never asked opens the app's settings, a denial offers to ask again, and other statuses
        // do nothing here.
        if (requestCode == MyConstant.REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                int result = CommonUtil.getPermissionStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (result == MyConstant.BLOCKED_OR_NEVER_ASKED) {
                    CommonUtil.openSettingPermission(this);
                } else if (result == MyConstant.DENIED) {
                    DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.str_request_permission_msg), getString(R.string.str_request_permission), null, new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean isOK) {
                            if (isOK) {
                                CommonUtil.verifyStoragePermissions(MainActivityFresco.this);
                            }
                        }
                    }).show();
                }
            } else {
                // An empty grantResults array, which Android gives when the request is
                // interrupted, leads straight to creating the app folder.
                CommonUtil.createFolder(CommonUtil.getExternalAppPath(this));
            }
        }
    }

    /**
     * Asks the user to grant storage access; Cancel closes the dialog and finishes the activity,
     * and OK starts the request again before dismissing it.
     */
    private void showDialogMessage() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customAddFavouriteView = inflater.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = (Button) customAddFavouriteView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customAddFavouriteView.findViewById(R.id.btnOK);
        TextView txtMsg = (TextView) customAddFavouriteView.findViewById(R.id.txt_msg);
        txtMsg.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));
        final BottomDialog pageDialog = new BottomDialog.Builder(this).setCustomView(customAddFavouriteView).show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing() && !isFinishing()) {
                    pageDialog.dismiss();
                    finish();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.verifyStoragePermissions(MainActivityFresco.this);
                if (!isFinishing()) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Refreshes the quote dialog's favourite and saved counts when the user comes back from
     * another screen; the labels stay null until setupQuoteDialog has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (txtCountFavourite != null) {
            txtCountFavourite.setText("" + getCountFavourite());
        }
        if (txtCountSave != null) {
            txtCountSave.setText("" + CommonUtil.getCountSave(getBaseContext()));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player held by Application; an exception from a null player or an
        // illegal state is caught and ignored.
        try {
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the number of favourite topics from the database on each call.
     */
    private int getCountFavourite() {
        return DatabaseHelper.getInstance().getCountTopicFavourite();
    }

    /**
     * ButterKnife binds this to the settings icon, which opens SettingActivity.
     */
    @OnClick(R.id.img_setting)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
