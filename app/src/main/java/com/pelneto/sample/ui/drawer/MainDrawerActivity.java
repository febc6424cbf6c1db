/*
 * Hosts the home screen: a toolbar, a navigation drawer listing the units of one class, a list of
 * lessons for the chosen unit part, and bottom dialogs for grammar, unit parts and lesson
 * browsing. onCreate binds the Facebook login state to the header and fills the drawer through
 * GetUnitbyClassTask. When a part was saved on an earlier run, onCreate also reloads that part's
 * lessons through GetUnitLessonTask. Picking a drawer unit opens the grammar dialog, and picking a
 * part there stores it in SharePreUtils and loads its lessons into recyclerAdapter. mUnit and the
 * saved part id carry the current selection between these steps and across launches, while
 * background tasks refresh ad flags, update prompts and lesson counts.
 */
package com.pelneto.sample.ui.drawer;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.AdmodSettingTask;
import com.pelneto.sample.asyntask.CheckUpdateVersionTask;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.GetGrammarLessonTask;
import com.pelneto.sample.asyntask.GetPartbyUnitTask;
import com.pelneto.sample.asyntask.GetUnitLessonTask;
import com.pelneto.sample.asyntask.GetUnitbyClassTask;
import com.pelneto.sample.asyntask.SendFaceUser;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.model.AdmodSetting;
import com.pelneto.sample.model.Catelog;
import com.pelneto.sample.model.ClassUnit;
import com.pelneto.sample.model.GrammarLesson;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Unit;
import com.pelneto.sample.model.UnitLesson;
import com.pelneto.sample.model.User;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.newfeeds.NewFeedActivity;
import com.pelneto.sample.ui.profile.ProfileActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.ui.vocabulary.VocabularyActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives drawer row clicks through DrawerAdapter.DrawerListener; setupRecycleView builds
 * drawerAdapter with this activity as its listener.
 */
public class MainDrawerActivity extends BaseActivity implements DrawerAdapter.DrawerListener {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbar;

    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.ad_view)
    AdView adView;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.tv_class)
    TextView tvClass;

    /**
     * Drawer root; it is locked closed in onCreate, so only the openDrawer calls in onClick open
     * it.
     */
    @BindView(R.id.layout_drawer)
    DrawerLayout layout_drawer;

    @BindView(R.id.layout_navigator)
    LinearLayout layout_navigator;

    @BindView(R.id.rc_drawer)
    RecyclerView rc_level_lesson;

    @BindView(R.id.tv_newfeed)
    TextView tvNewfeed;

    @BindView(R.id.tv_conversation_field)
    TextView txtConversationField;

    @BindView(R.id.txt_unitLesson)
    TextView tvUnitLesson;

    @BindView(R.id.tv_learn_vocabulary_field)
    TextView txtLearnVocabularyField;

    /**
     * Opens the drawer, and is hidden once a unit part loads a non-empty lesson list.
     */
    @BindView(R.id.btn_show_lesson)
    Button btnShowLesson;

    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /**
     * Main lesson list adapter; it is public because this activity stops and releases its
     * mediaPlayer whenever a new part's lessons replace the list.
     */
    public TopicRecyclerAdapter2 recyclerAdapter;

    @BindView(R.id.img_grammar)
    ImageView imgGrammar;

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Counters of the lesson bottom dialog; each showLessonDialog call reassigns them to its
     * freshly inflated layout, so they point at the most recently shown dialog.
     */
    private TextView txtCountLesson, txtCountSaveLesson, txtCountUpdateLesson, txtCountFavouriteLesson,txtCountPageLesson, txtCountSearchLesson;
    /**
     * Difference between the fetched lesson count and the stored total, computed in
     * showLessonDialog and passed to LessonActivity for the update view.
     */
    private int countUpdate = 0;
    /**
     * Arms the two-press exit in onKeyDown; it is reset to false on resume and whenever the
     * grammar dialog opens.
     */
    private boolean isBackPressed;
    ActionBarDrawerToggle actionBarDrawerToggle;
    private LoadingDialog loadingDialog;
    private DrawerAdapter drawerAdapter;
    private ArrayList<Catelog> lessons;
    /**
     * Current unit selection, set from a drawer click (unit id and translated title), a part click
     * in the grammar dialog (the whole part), or the saved part on startup; showDialogGrammar and
     * the grammar icon read its unitLesson.
     */
    private Unit mUnit;
    /**
     * Most recent grammar bottom dialog, kept so a part click can dismiss it.
     */
    private BottomDialog bottomDialog;

    @BindView(R.id.btnLoginFacebook)
    LoginButton loginButton;
    /**
     * Delivers Facebook login activity results to loginButton's callback; onActivityResult feeds
     * it.
     */
    private CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);
        CommonUtil.getHashKey(this, getPackageName());
        tvClass.setText(R.string.app_name);

        // A user saved by an earlier Facebook login restores the avatar, greeting and logout label
        // before any network call.
        User user = DatabaseHelper.getInstance().getUser();
        if (user != null) {
            Glide.with(this).load(Uri.parse(user.getPicture())).into(imgAvatar);
            tvClass.setText(getString(R.string.app_name) + "\n " + getString(R.string.str_hello) + " " + user.getName());
            loginButton.setLogoutText(getString(R.string.logout));
        } else {
            loginButton.setLoginText(getString(R.string.login_facebook));
        }

        loginButton.setReadPermissions("email");
        callbackManager = CallbackManager.Factory.create();

        // Starts tracking when constructed and follows token changes for the session. A null token
        // means logout, which resets the header, removes the saved user and clears the stored
        // token; a non-null token is stored in preferences.
        new AccessTokenTracker(){
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                if (currentAccessToken == null) {
                    // user has been logout
                    tvClass.setText(getString(R.string.app_name));
                    imgAvatar.setImageResource(R.drawable.ic_default);
                    DatabaseHelper.getInstance().clearUser();
                    loginButton.setLoginText(getString(R.string.login_facebook));
                    SharePreUtils.getInstance().saveLoginAccessToken(getBaseContext(),"");

                } else {
                    SharePreUtils.getInstance().saveLoginAccessToken(getBaseContext(),currentAccessToken.getToken());
                    // user has logged in
                }
            }
        };

        // On success the profile is fetched through UserRequest, and GetUserCallback passes the
        // resulting user to iGetUserResponse; cancel does nothing and errors are only logged.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GetUserCallback.IGetUserResponse iGetUserResponse = user -> {
                    // Saves the user first, so the avatar click and the next onCreate both find
                    // it.
                    DatabaseHelper.getInstance().saveUser(user);
                    Glide.with(MainDrawerActivity.this).load(Uri.parse(user.getPicture())).into(imgAvatar);
                    tvClass.setText(getString(R.string.app_name) + "\n " + getString(R.string.str_hello) + " " + user.getName());
                    loginButton.setLogoutText(getString(R.string.logout));
                    // Reports the user and the current token to the server; the Boolean result is
                    // ignored.
                    new SendFaceUser(user.getId(), user.getName(), user.getEmail(), user.getPicture(), getString(R.string.app_name),AccessToken.getCurrentAccessToken().getToken(), new SendFaceUser.CallBackTask() {
                        @Override
                        public void value(Boolean val) {

                        }
                    });
                };

                UserRequest.makeUserRequest(
                        new GetUserCallback(iGetUserResponse).getCallback());

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("Suong", "onError: "+exception.toString() );
            }
        });

        // The drawer adapter must exist before getUnitbyClass runs, because that task's callback
        // writes into drawerAdapter.
        setupRecycleView();
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, layout_drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        layout_drawer.setDrawerListener(actionBarDrawerToggle);
        // Locked closed means swiping cannot open the drawer, but openDrawer in onClick still
        // opens it.
        layout_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tvUnitLesson.setSelected(true);
        loadingDialog = new LoadingDialog(this);

        // Creates recyclerAdapter before the saved-part task below, whose callback fills it.
        initRecyclerView();
        // Loads the drawer units for a single class built from a fixed id.
        getUnitbyClass(new com.pelneto.sample.model.Class("l9", "Lớp 9").id);
        setBackgroundBlueColor(imgView, "ic_back_white.jpg");
        CommonUtil.verifyStoragePermissions(this);
        // Restores the last part picked in the grammar dialog. An empty value means none was
        // picked yet, and the lesson list stays empty.
        String classUnitLessonPart = SharePreUtils.getClassUnitLessonPart(MainDrawerActivity.this);
        if (!TextUtils.isEmpty(classUnitLessonPart)) {
            // The unit id is the saved part id without its last character, so a five-character
            // part id gives its first four as mUnit.unitLesson; showDialogGrammar later lists that
            // unit's parts from it. titleTranslate stays null, so the dialog title falls back to a
            // database lookup.
            String unitLessonId = classUnitLessonPart.substring(0, classUnitLessonPart.length() - 1);
            mUnit = new Unit();
            mUnit.unitLesson = unitLessonId;
            tvUnitLesson.setText(DatabaseHelper.getInstance().getUnitTitleByID(classUnitLessonPart));
            new GetUnitLessonTask(classUnitLessonPart, new GetUnitLessonTask.GetUnitTaskLessonListenner() {
                @Override
                public void onPostExecute(List<UnitLesson> units) {
                    if (units.size() > 0 && btnShowLesson != null) {
                        btnShowLesson.setVisibility(View.GONE);
                    }
                    recyclerAdapter.setDataSource(units);
                    recyclerView.scrollToPosition(0);
                    if (imgGrammar != null)
                        imgGrammar.setVisibility(View.VISIBLE);
                    // With exactly one lesson, its row is clicked so its own click handling runs
                    // at once. post delays the click until the RecyclerView has laid out that
                    // child.
                    if (units.size() == 1)
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerAdapter != null && recyclerAdapter.getDataSource().size() > 0) {
                                    recyclerView.getChildAt(0).performClick();
                                }
                            }
                        });

                    // A sound still playing from the previous list is stopped and released; a
                    // player that exists but is not playing is left as is.
                    if (recyclerAdapter.mediaPlayer != null) {
                        if (recyclerAdapter.mediaPlayer.isPlaying()) {
                            recyclerAdapter.mediaPlayer.stop();
                            recyclerAdapter.mediaPlayer.release();
                            recyclerAdapter.mediaPlayer = null;
                        }
                    }
                }
            });
        }
        // Ad setup, the update check and the ad-flag refresh run after, and independently of, the
        // lesson loading above.
        setupBannerAd(adView);
        setupInterstitialAd();
        onCheckAppUpdate();
        sendAdmodSetting();

    }

    /**
     * Fetches the units of classID asynchronously and replaces the drawer rows with them.
     */
    private void getUnitbyClass(String classID) {
        new GetUnitbyClassTask(classID, new GetUnitbyClassTask.GetClassUnitListenner() {
            @Override
            public void onPostExecute(List<ClassUnit> units) {
                drawerAdapter.setDataSource(units);
            }
        });
    }

    /**
     * Fetches the ad switches and stores the banner, interstitial and native flags in preferences;
     * on a connection error the flags stored earlier stay in place.
     */
    private void sendAdmodSetting() {
        new AdmodSettingTask(new AdmodSettingTask.CallBackTask() {
            @Override
            public void value(AdmodSetting result, boolean connectionError) {
                if (connectionError == false) {//nếu có internet nên cho phép lấy dl mới để xử lý hiển thị admod
                    SharePreUtils.getInstance().saveBoolValue(getApplicationContext(), SharePreUtils.ADMOD_BANNER, result.banner);
                    SharePreUtils.getInstance().saveBoolValue(getApplicationContext(), SharePreUtils.ADMOD_INTERSTITIAL, result.interstitial);
                    SharePreUtils.getInstance().saveBoolValue(getApplicationContext(), SharePreUtils.ADMOD_NATIVEADS, result.nativeAds);
                }
            }
        });
    }

    /**
     * Shows the update prompt on every second positive check. The first positive result only
     * stores the current time, and the next positive result finds a non-zero time and shows the
     * dialog. Either answer resets the time to 0, so with an update reported on each launch,
     * launch 1 stores, launch 2 prompts and launch 3 stores again. A negative result changes
     * nothing.
     */
    private void onCheckAppUpdate() {
        new CheckUpdateVersionTask(new CheckUpdateVersionTask.CheckUpdateVersionResult() {
            @Override
            public void result(Boolean value) {
                if (value) {
                    if (SharePreUtils.getInstance().getTimeUpdateApp(MainDrawerActivity.this) == 0) {
                        SharePreUtils.getInstance().saveTimeUpdateApp(MainDrawerActivity.this, System.currentTimeMillis());
                    } else {
                        DialogFactory.getInstance().showDialogMessage(MainDrawerActivity.this, true, getString(R.string.update_version), getString(R.string.update_version_description), getString(R.string.yes), getString(R.string.later), new DialogFactory.MessageListener() {
                            @Override
                            public void isOK(boolean value) {
                                // Resets for both buttons so the cycle restarts; Yes also calls
                                // CommonUtil.onRating.
                                SharePreUtils.getInstance().saveTimeUpdateApp(MainDrawerActivity.this, 0);
                                if (value) {
                                    CommonUtil.onRating(MainDrawerActivity.this);
                                }
                            }
                        }).show();
                    }
                }
            }
        });
    }

    /**
     * One-column vertical grid for the drawer list, with nested scrolling turned off.
     */
    private void setupRecycleView() {

        GridLayoutManager manager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        rc_level_lesson.setLayoutManager(manager);

        drawerAdapter = new DrawerAdapter(this, getLayoutInflater(), this);
        rc_level_lesson.setAdapter(drawerAdapter);
        rc_level_lesson.setNestedScrollingEnabled(false);

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Matches the toolbar drawer indicator to the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the toggle can update itself.
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Builds mUnit from the row's unit id and translated title, closes the drawer, shows the
     * grammar icon, and opens the grammar dialog 500 ms later. The delayed runnable reads mUnit
     * when it runs, so a newer selection made within those 500 ms is the one shown.
     */
    @Override
    public void onItemClick(ClassUnit topic, int pos) {
        mUnit = new Unit();
        mUnit.unitLesson = topic.unitID;
        mUnit.titleTranslate = topic.titleTranslate;
        layout_drawer.closeDrawers();
        imgGrammar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialogGrammar(mUnit.unitLesson);
            }
        }, 500);

        // The unit id is saved at once, even though lessons load only after a part is picked in
        // the dialog.
        SharePreUtils.saveClassUnitID(this, topic.unitID);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the double-back exit after returning from another screen.
        isBackPressed = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required for the Facebook login callback to run.
        callbackManager.onActivityResult(requestCode, resultCode, data);//facebook
        // An interstitial is attempted after every result, including the login result, before the
        // request code is checked.
        showInterstitialAd();
        if (requestCode == MyConstant.REQUEST_EXTERNAL_STORAGE) {
            // On Android 11 and later, storage comes from all-files access, so the result is read
            // through Environment.isExternalStorageManager. When access is granted the app folder
            // is created; otherwise a dialog offers to ask again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    CommonUtil.createFolder(CommonUtil.getExternalAppPath(this));
                } else {
                    DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.str_request_permission_msg), getString(R.string.str_request_permission), null, new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean value) {
                            if (value) {
                                CommonUtil.verifyStoragePermissions(MainDrawerActivity.this);
                            }
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initRecyclerView() {
        // The adapter's title callback scrolls the list to the given position.
        recyclerAdapter = new TopicRecyclerAdapter2(this, getLayoutInflater(), new TopicRecyclerAdapter2.ItemListenner() {
            @Override
            public void titleItem(int position) {
                recyclerView.scrollToPosition(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * One click handler for all the listed ids; the menu icon and the show-lesson button both open
     * the drawer.
     */
    @OnClick({R.id.img_menu, R.id.layout_newfeeds, R.id.btn_show_lesson, R.id.layout_conversation, R.id.layout_learn_vocabulary,
            R.id.layout_setting, R.id.img_grammar, R.id.imgAvatar})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_menu:
            case R.id.btn_show_lesson:
                layout_drawer.openDrawer(Gravity.LEFT);
                break;

            case R.id.imgAvatar:
                // The profile opens only for a saved user, whose id is passed as the userID extra.
                if (DatabaseHelper.getInstance().getUser() != null) {
                    Intent intent = new Intent(getBaseContext(), ProfileActivity.class);
                    intent.putExtra("userID", DatabaseHelper.getInstance().getUser().getId());
                    startActivity(intent);
                }
                break;

            case R.id.img_grammar:
                // Reads mUnit, which is set by the startup restore, a drawer click or a part
                // click.
                showDialogGrammar(mUnit.unitLesson);
                break;
            case R.id.layout_conversation:
                showLessonDialog();
                break;

            case R.id.layout_newfeeds:
                startActivity(new Intent(MainDrawerActivity.this, NewFeedActivity.class));
                break;

            case R.id.layout_setting:
                startActivity(new Intent(MainDrawerActivity.this, SettingActivity.class));
                break;

            case R.id.layout_learn_vocabulary:
                // Started for a result, so returning runs onActivityResult and its interstitial
                // attempt.
                startActivityForResult(new Intent(this, CategoryActivity.class), 1011);
                break;
        }

    }

    /**
     * Lesson browsing dialog. The counters first show the totals stored on the last run, then
     * CountLessonTask replaces them with the fetched count. Each option row starts LessonActivity,
     * FileDownloadActivity or SearchLessonActivity, with a type flag where one applies.
     */
    private void showLessonDialog() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_lesson_dialog_layout, null);

        LinearLayout layoutShowAll = view.findViewById(R.id.layout_show_all);
        LinearLayout layoutUpdate = view.findViewById(R.id.layout_new);
        LinearLayout layoutView = view.findViewById(R.id.layout_view);
        LinearLayout layoutFileDownload = view.findViewById(R.id.layout_file_download);
        LinearLayout layoutSaveImage = view.findViewById(R.id.layout_save_image);
        LinearLayout layoutSearchLesson = view.findViewById(R.id.layout_search);

        txtCountLesson = view.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = view.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = view.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = view.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = view.findViewById(R.id.txt_count_save);
        txtCountSearchLesson = view.findViewById(R.id.txt_count_search);

        int totalLesson = SharePreUtils.getTotalLesson(MainDrawerActivity.this);
        txtCountLesson.setText(totalLesson + "");
        txtCountSearchLesson.setText(totalLesson + "");
        // Pages count 20 lessons each with integer division, so 45 lessons show as current/2.
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + totalLesson / 20);
        new BottomDialog.Builder(this)
                .setCustomView(view)
                .show();

        new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int count) {
                txtCountLesson.setText(count + "");
                txtCountSearchLesson.setText(count + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainDrawerActivity.this) + "/" + count / 20);
                // New lessons since the stored total: a stored 100 and a fetched 112 give 12. The
                // fetched count is then saved as the total, so the next opening starts from 112
                // and shows 0 unless more arrive.
                countUpdate = count - SharePreUtils.getTotalLesson(MainDrawerActivity.this);
                txtCountUpdateLesson.setText(countUpdate + "");

                // Counts the files in the lesson folder under the external app path. listFiles
                // returns null when the path is not a readable directory, and then the text keeps
                // its layout value.
                File lessonFolder = new File(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + MyConstant.FOLDER_LESSON);
                if (lessonFolder.exists() && lessonFolder.listFiles() != null) {
                    txtCountFavouriteLesson.setText(lessonFolder.listFiles().length + "");//doc so file trong thu muc
                }

                // The saved-lesson counter shows the database favourite count.
                txtCountSaveLesson.setText(DatabaseHelper.getInstance().getCountLessonFavourite() + "");
                SharePreUtils.saveTotalLesson(MainDrawerActivity.this, count);
            }
        });


        // Show all starts LessonActivity at page 1, while the view and saved rows resume at the
        // stored current page.
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                intent.putExtra("current_page", 1);
                startActivityForResult(intent, 1011);
            }
        });

        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the count shown in the dialog as the total before opening updates. That
                // text is only ever set from an int, so parseInt succeeds.
                SharePreUtils.saveTotalLesson(MainDrawerActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivityForResult(intent, 1011);
            }
        });

        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainDrawerActivity.this));
                startActivityForResult(intent, 1011);
            }
        });

        layoutFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDrawerActivity.this, FileDownloadActivity.class);
                startActivityForResult(intent, 1011);
            }
        });

        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.FAVOURITE);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainDrawerActivity.this));
                startActivityForResult(intent, 1011);
            }
        });

        layoutSearchLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainDrawerActivity.this, SearchLessonActivity.class);
                intent.putExtra("type_data", MyConstant.SEARCH);
                startActivityForResult(intent, 1011);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MyConstant.REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                int permissionStatus = CommonUtil.getPermissionStatus(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionStatus == MyConstant.BLOCKED_OR_NEVER_ASKED) {
                    CommonUtil.openSettingPermission(this);
                } else if (permissionStatus == MyConstant.DENIED) {
                    DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.str_request_permission_msg), getString(R.string.str_request_permission), null, new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean value) {
                            if (value) {
                                CommonUtil.verifyStoragePermissions(MainDrawerActivity.this);
                            }
                        }
                    }).show();
                } else {
                    CommonUtil.createFolder(CommonUtil.getExternalAppPath(this));
                }
            }
        }
    }

    /**
     * Bottom dialog explaining the storage request: OK asks again and closes the dialog, while
     * Cancel closes it and finishes the activity.
     */
    private void showDialogMessage() {
        View messageView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_message_layout, null);

        Button btnCancel = messageView.findViewById(R.id.btnCancel);
        Button btnOK = messageView.findViewById(R.id.btnOK);
        TextView txtMessage = (TextView) messageView.findViewById(R.id.txt_msg);
        txtMessage.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));

        BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(messageView)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainDrawerActivity.this.isFinishing() && !MainDrawerActivity.this.isFinishing()) {
                    pageDialog.dismiss();
                    finish();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.verifyStoragePermissions(MainDrawerActivity.this);
                if (!MainDrawerActivity.this.isFinishing())
                    if (pageDialog != null)
                        pageDialog.dismiss();
            }
        });
    }

    /**
     * Builds the per-unit bottom dialog with two lists: grammar lessons for bookID and the parts
     * of mUnit.unitLesson. The grammar section starts hidden and appears only if
     * GetGrammarLessonTask returns lessons. Picking a part stores it, replaces mUnit, dismisses
     * the dialog and loads that part's lessons into the main list.
     */
    private void showDialogGrammar(String bookID) {
        isBackPressed = false;
        View grammarView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_grammar_lesson_layout, null);
        RecyclerView rcPage = grammarView.findViewById(R.id.rcPage);
        RecyclerView rcLesson = grammarView.findViewById(R.id.rcLesson);
        TextView tvTitle = grammarView.findViewById(R.id.tv_title);
        TextView txtVocabulary = grammarView.findViewById(R.id.txt_vocabulary);
        TextView tvGrammar = grammarView.findViewById(R.id.txt_title_grammar);
        CardView layoutGrammar = grammarView.findViewById(R.id.layout_grammar);
        tvGrammar.setVisibility(View.GONE);
        rcPage.setVisibility(View.GONE);
        layoutGrammar.setVisibility(View.GONE);

        // The title uses mUnit.unitLesson from its fourth character on, so a five-character id
        // gives its last two. The translated title comes from mUnit, or from the database when it
        // is null, as after a startup restore.
        tvTitle.setText("Bài " + mUnit.unitLesson.substring(3) + " : " + ((mUnit.titleTranslate == null) ? DatabaseHelper.getInstance().getTitleTranslateByID(mUnit.unitLesson) : mUnit.titleTranslate));

        LinearLayout layoutFunction = grammarView.findViewById(R.id.layout_function);
        LinearLayout layoutEmail = grammarView.findViewById(R.id.layout_email);
        LinearLayout layoutRating = grammarView.findViewById(R.id.layout_rating);
        layoutFunction.setVisibility(View.VISIBLE);

        layoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email subject joins the app name and bookID with an underscore.
                CommonUtil.sendEmail(MainDrawerActivity.this, getString(R.string.app_name) + "_" + bookID, 200);
            }
        });

        layoutRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.onRating(MainDrawerActivity.this);
            }
        });
        txtVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainDrawerActivity.this, VocabularyActivity.class);
                // Passes the unit id to VocabularyActivity, whose result also goes through
                // onActivityResult.
                intent.putExtra("UnitID", mUnit.unitLesson);
                startActivityForResult(intent, VocabularyActivity.REQUEST_CODE);
            }
        });


        rcPage.setLayoutManager(new GridLayoutManager(this, 1));

        GrammarAdapter pageAdapter = new GrammarAdapter(this, getLayoutInflater(), new GrammarAdapter.GrammarAdapterListenner() {
            @Override
            public void onItemClick(int pos, GrammarLesson grammarLesson) {
                // Wraps the grammar lesson as a Lesson with an empty author and a fixed sound text
                // so DetailLessonActivity can show it; IS_FROM_TYPE tells that screen where the
                // lesson came from.
                Lesson lesson = new Lesson();
                lesson.id = grammarLesson.id;
                lesson.name = grammarLesson.title;
                lesson.author = "";
                lesson.content = grammarLesson.content;
                lesson.sound = "N/A";

                Intent intent = new Intent(MainDrawerActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, lesson);
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_SACH_GIAI);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rcPage.setAdapter(pageAdapter);

        rcLesson.setLayoutManager(new GridLayoutManager(this, 1));

        UnitAdapter unitAdapter = new UnitAdapter(this, getLayoutInflater(), new UnitAdapter.GrammarAdapterListenner() {
            @Override
            public void onItemClick(int pos, Unit classUnit) {
                // Saves the part position and id; onCreate reads this id on the next launch to
                // restore the part.
                SharePreUtils.saveUnitPartPosition(MainDrawerActivity.this, pos);
                SharePreUtils.saveClassUnitLessonPart(MainDrawerActivity.this, classUnit.id);
                mUnit = classUnit;
                tvUnitLesson.setText(mUnit.title);
                // bottomDialog is assigned below before any click can happen, so this dismisses
                // the dialog that holds this list.
                if (bottomDialog != null)
                    bottomDialog.dismiss();
                new GetUnitLessonTask(classUnit.id, new GetUnitLessonTask.GetUnitTaskLessonListenner() {
                    @Override
                    public void onPostExecute(List<UnitLesson> units) {

                        if (units.size() > 0)
                            btnShowLesson.setVisibility(View.GONE);
                        recyclerAdapter.setDataSource(units);
                        recyclerView.scrollToPosition(0);

                        if (units.size() == 1)
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.getChildAt(0).performClick();
                                }
                            });

                        if (recyclerAdapter.mediaPlayer != null) {
                            if (recyclerAdapter.mediaPlayer.isPlaying()) {
                                recyclerAdapter.mediaPlayer.stop();
                                recyclerAdapter.mediaPlayer.release();
                                recyclerAdapter.mediaPlayer = null;
                            }
                        }
                    }
                });
            }
        });
        rcLesson.setAdapter(unitAdapter);

        // Shown before both tasks start; their callbacks fill the lists of the already visible
        // dialog.
        bottomDialog = new BottomDialog.Builder(this).setTitle(getString(R.string.str_choose_page)).setCustomView(grammarView).show();

        new GetGrammarLessonTask(bookID, new GetGrammarLessonTask.GetGrammarLessonListenner() {
            @Override
            public void onPostExecute(List<GrammarLesson> units) {
                if (units.size() > 0) {
                    pageAdapter.setDataSource(units);
                    tvGrammar.setVisibility(View.VISIBLE);
                    rcPage.setVisibility(View.VISIBLE);
                    layoutGrammar.setVisibility(View.VISIBLE);
                } else {
                    tvGrammar.setVisibility(View.GONE);
                }
            }
        });

        // Reads mUnit now, so the parts listed belong to the unit selected when the dialog opened.
        new GetPartbyUnitTask(mUnit.unitLesson, new GetPartbyUnitTask.GetUnitTaskListenner() {
            @Override
            public void onPostExecute(List<Unit> units) {
                unitAdapter.setDataSource(units);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layout_drawer.isDrawerOpen(Gravity.LEFT)) {
                layout_drawer.closeDrawers();
                return false;
            }
            if (isBackPressed == false) {
                isBackPressed = true;
                Toast.makeText(MainDrawerActivity.this, "Back lần nữa để đóng ứng dụng", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
