/*
 * Runs the home screen. It shows the stored user's avatar and greeting or a login button, lists up
 * to nine favourite vocabulary words in a three-column grid, and opens two bottom sheets (quotes
 * and lessons) whose counters come from preferences, the database and count-task callbacks.
 * onCreate inflates both sheet views once, so their counter TextViews exist before onResume and
 * the callbacks write into them; each open builds a new sheet around the same view. The shared
 * Application.mediaPlayer is paused on every resume and stopped and released on destroy. Storage
 * permission is requested at startup, and the app's external folder is created unless the first
 * permission result is a denial.
 */
package com.pelneto.sample;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.CountTopicTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.firebase.MyFirebaseInstanceIDService;
import com.pelneto.sample.gallery.ZGrid;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ListenerDialogLogin;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

@SuppressWarnings("ALL")
public class MainActivity extends BaseActivity implements ListenerDialogLogin{

    @BindView(R.id.btnLoginFacebook)
    Button btnLogin;

    @BindView(R.id.imgAvatar)
    CirclePhoto imgAvatar;

    @BindView(R.id.layoutLogin)
    RelativeLayout layoutLogin;

    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.tvName)
    TextView txtName;

    @BindView(R.id.txtSetting)
    TextView txtSetting;

    @BindView(R.id.txtDanhNgon)
    TextView txtDanhNgon;

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    /**
     * Reassigned on every open, so each field holds only the most recent sheet; the quote row
     * handlers use quoteDialog to close the sheet after navigating.
     */
    private BottomDialog quoteDialog, lessonDialog;

    /**
     * Inflated once by the setup methods and reused as the body of every sheet built later, so
     * counters written into them persist between openings.
     */
    private View customQuoteView, customLessonView;

    /**
     * Counters inside the quote sheet; they stay null until setupQuoteDialog runs, which is why
     * onResume checks them before writing.
     */
    private TextView txtCountTopic, txtCountRandom, txtCountPage, txtCountUpdate, txtCountFavourite, txtCountSave;

    /**
     * Counters inside the lesson sheet. txtCountFavouriteLesson receives the downloaded-file count
     * and txtCountSaveLesson the favourite-lesson count.
     */
    private TextView txtCountLesson, txtCountPageLesson, txtCountUpdateLesson, txtCountFavouriteLesson, txtCountSaveLesson, txtCountSearchLesson;

    private RecentlyVocabularyAdapter recentlyVocabularyAdapter;

    /**
     * Lessons added since the stored total, set by the lesson count callback; for example, a
     * reported 130 against a stored 120 gives 10. It stays 0 until that callback runs and is sent
     * to LessonActivity by the "new" row.
     */
    private int countUpdate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView because it toggles header views from that layout depending on
        // whether a user is stored.
        initHeaderView();

        setupRecycleView();

        // Both sheet setups run here so their counter fields are non-null before onResume writes
        // into them.
        setupQuoteDialog();

        setupLessonDialog();

        // The callback fills the quote counters. The page label is the saved page over value / 20
        // with integer division, so page 3 and 95 topics show "3/4". The update label subtracts
        // the stored total, so 95 against a stored 80 shows 15.
        CountTopicTask countTopicTask = new CountTopicTask(new CountTopicTask.CallBackTask() {
            @Override
            public void value(int value) {
                txtCountTopic.setText(value + "");
                txtCountRandom.setText(value + "");
                txtCountPage.setText(SharePreUtils.getCurrentPageQuote(MainActivity.this) + "/" + value / 20);
                txtCountUpdate.setText((value - SharePreUtils.getTotalTopic(MainActivity.this)) + "");
            }
        });

        // Passes the header ImageView and an asset file name to the inherited helper that sets the
        // header background.
        setBackgroundBlueColor(imgView, "ic_back.png");

        // The user's answer arrives in onRequestPermissionsResult, which either asks again or
        // creates the app folder.
        CommonUtil.verifyStoragePermissions(this);

    }

    /**
     * Sets up the recent-words grid with three columns, scrolling vertically. Its data comes from
     * loadRecentlyVocabulary on each resume, and tapping an item opens DetailActivity with the
     * word's id under the TOPIC_ID key.
     */
    private void setupRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        rcDetail.setLayoutManager(gridLayoutManager);

        recentlyVocabularyAdapter = new RecentlyVocabularyAdapter(this, getLayoutInflater(), new RecentlyVocabularyAdapter.RecentlyVocabularyListener() {
            @Override
            public void onItemClick(Vocabulary vocabulary, int positionLesson) {
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        rcDetail.setAdapter(recentlyVocabularyAdapter);
    }

    /**
     * Loads the asset path as a file Uri into the header image, resized to 200x350 and
     * centre-cropped, then blurred. The white placeholder shows while loading and black_overlay
     * shows on a load error.
     */
    private void setupBackgroud() {
        File file = new File("//android_asset/raw/ic_back.png");
        Picasso.get()
                .load(Uri.fromFile(file))
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // runOnUiThread runs the Runnable at once because onResume is already on the UI thread.
        // Any exception from the shared player, such as one thrown after onDestroy released it, is
        // printed and ignored.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Application.mediaPlayer.pause();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (txtCountPage != null) {
            // Uses the stored topic total rather than a fresh count; a saved page of 2 with a
            // stored total of 100 shows "2/5".
            txtCountPage.setText(SharePreUtils.getCurrentPageQuote(this) + "/" + SharePreUtils.getTotalTopic(this) / 20);
        }

        if (txtCountFavourite != null) {
            txtCountFavourite.setText(getCountFavourite() + "");
        }

        if (txtCountSave != null) {
            txtCountSave.setText(CommonUtil.getCountSave(getBaseContext()) + "");
        }

        // Reloads on every resume so favourite changes made in other screens appear when the user
        // returns. A task instance can run only once, so a new one is created each time.
        loadRecentlyVocabulary loadRecentlyVocabulary = new loadRecentlyVocabulary();
        loadRecentlyVocabulary.execute();

    }

    private int getCountFavourite() {
        // Counts quote topics flagged favourite = 1.
        return DatabaseHelper.getInstance().getCountTopicFavourite();
    }

    /**
     * Counts every row of the topic table by running a full select and reading the cursor's row
     * count.
     */
    private int getCountRandom() {
        Cursor cursor = Application.database.rawQuery("select * from topic", null);
        int count = cursor.getCount();
        return count;
    }

    /**
     * Opens the grid screen in the given data mode and title, starting at index. It then dismisses
     * the quote sheet if one was shown and the activity is not finishing.
     */
    public void showTopicData(int type, String title, int index) {
        ZGrid.with(this, null, index)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(title)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(type)
                .show();

        if (quoteDialog != null && !isFinishing()) {
            quoteDialog.dismiss();
        }
    }

    /**
     * Opens the grid screen for a type string and start index with the quote title, with favourite
     * mode switched off.
     */
    public void showTopic(String type, int index) {
        ZGrid.with(this, null, type, index)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(getString(R.string.str_quote))
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .isFavourite(false)
                .show();
    }

    /**
     * Opens the grid screen in FAVOURITE mode and hands it the favourite list read from the
     * database, starting at 1.
     */
    public void showFavourite() {
        ZGrid.with(this, DatabaseHelper.getInstance().getFavourite(), "", 1)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(getString(R.string.str_favourite))
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(MyConstant.FAVOURITE)
                .show();
    }

    /**
     * Butter Knife routes clicks on these seven ids here. btnLoginFacebook has no case in the
     * switch, so this method takes no action for it.
     */
    @OnClick({R.id.imgAvatar, R.id.layout_vocabulary, R.id.layout_setting, R.id.layout_quote_learn,
            R.id.tv_quote_learn, R.id.layout_lesson, R.id.btnLoginFacebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_vocabulary:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            case R.id.layout_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.layout_quote_learn:
            case R.id.tv_quote_learn:
                showQuoteDialog(customQuoteView);
                break;
            case R.id.layout_lesson:
                showLessonDialog(customLessonView);
                break;
            // The avatar is visible only while a user is stored, and tapping it starts the logout
            // flow.
            case R.id.imgAvatar:
                onLogout();
                break;
        }
    }

    /**
     * Reads the static DatabaseHelper.user field. With a user set, it asks for confirmation, and
     * Yes clears the stored user and reruns initHeaderView so the header switches to the login
     * button. With no user, it shows a notice whose listener does nothing.
     */
    private void onLogout() {
        User user = DatabaseHelper.user;
        if(user!=null){
            DialogFactory.getInstance().showTwoButtonDialog(this, getString(R.string.str_logout), getString(R.string.str_confirm_logout_facebook), getString(R.string.str_ok),
                    getString(R.string.str_no), new DialogListener() {
                        @Override
                        public void isActionYes(boolean bool) {
                            if (bool) {
                                DatabaseHelper.getInstance().clearUser();
                                initHeaderView();
                            }
                        }
                    });
        }else{
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.str_logout), getString(R.string.str_facebook_not_login_msg),
                    getString(R.string.str_ok), new DialogListener() {
                        @Override
                        public void isActionYes(boolean bool) {

                        }
                    });
        }


    }

    /**
     * With a stored user, it shows the login block, loads the avatar through Glide from a
     * profile-picture URL built from the user's id, and sets the greeting to str_hello followed by
     * the name. Without one, only the login button shows. INVISIBLE keeps the hidden view's layout
     * space.
     */
    private void initHeaderView() {
        User user = DatabaseHelper.getInstance().getUser();
        if (user != null) {
            layoutLogin.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.INVISIBLE);
            String image = "http://graph.facebook.com/" + user.getId() + "/picture?type=large";
            Glide.with(this)
                    .load(image)
                    .into(imgAvatar);
            txtName.setText(getString(R.string.str_hello) + user.getName());
        } else {
            layoutLogin.setVisibility(View.INVISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks only connectivity and shows the interruption notice when offline. The status argument
     * is ignored, and nothing happens here when online.
     */
    @Override
    public void clickFacebookLogin(boolean status) {
        boolean isOnline = UIUtils.isOnline(this);

        if (!isOnline) {
            DialogFactory.getInstance().showInformDialog(this, getString(R.string.str_internet_interrupt));
        }
    }

    @Override
    public void clickButtonLogin(String account, String pass) {

    }

    /**
     * Shows the error text from the login dialog as a long toast.
     */
    @Override
    public void errorFacebook(String data) {
        Toast.makeText(this, data, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 300 are handled. The "Sound" extra becomes the saved
        // current position, and it defaults to 0 when the extra is missing.
        if (requestCode == 300) {
            if (data != null) {
                int position = data.getIntExtra("Sound", 0);
                SharePreUtils.saveCurrentPosition(MainActivity.this, position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the app-wide player. Any exception, for example from a player that is
        // already released, is ignored.
        try {
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    /**
     * Starts the messaging instance-id service explicitly with the instance-id event action.
     */
    private void setupNotification() {
        Intent intent = new Intent(this, MyFirebaseInstanceIDService.class);
        intent.setAction("com.google.firebase.INSTANCE_ID_EVENT");
        startService(intent);
    }

    /**
     * Inflates the quote sheet body with no parent so it can later be handed to BottomDialog,
     * keeps references to its six counters, and wires its six rows to grid screens.
     */
    private void setupQuoteDialog() {
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom view with the layout file
        customQuoteView = mInflater.inflate(R.layout.bottom_quote_dialog_layout, null);

        LinearLayout showAllLayout = customQuoteView.findViewById(R.id.layout_show_all);

        LinearLayout newLayout = customQuoteView.findViewById(R.id.layout_new);

        LinearLayout viewLayout = customQuoteView.findViewById(R.id.layout_view);

        LinearLayout addNewLayout = customQuoteView.findViewById(R.id.layout_add_new);

        LinearLayout randomLayout = customQuoteView.findViewById(R.id.layout_random);

        LinearLayout saveLayout = customQuoteView.findViewById(R.id.layout_save_image);

        txtCountTopic = customQuoteView.findViewById(R.id.txt_count_topic);

        txtCountPage = customQuoteView.findViewById(R.id.txt_count_page);

        txtCountUpdate = customQuoteView.findViewById(R.id.txt_count_new);

        txtCountFavourite = customQuoteView.findViewById(R.id.txt_count_favourite);

        txtCountRandom = customQuoteView.findViewById(R.id.txt_count_random);

        txtCountSave = customQuoteView.findViewById(R.id.txt_count_save);

        showAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the displayed total as the baseline that the next update count is
                // subtracted from. The counter text must hold an integer here or parseInt throws
                // NumberFormatException.
                SharePreUtils.saveTotalTopic(MainActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(MyConstant.SHOW_ALL, getString(R.string.str_quote), 1);
            }
        });

        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreUtils.saveTotalTopic(MainActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                // The number of new topics is passed as the grid's index argument.
                showTopicData(MyConstant.UPDATE, getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });

        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the grid at the quote page saved in preferences.
                showTopicData(MyConstant.VIEW, getString(R.string.str_quote), SharePreUtils.getCurrentPageQuote(MainActivity.this));
            }
        });

        addNewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row opens the grid in FAVOURITE mode with the favourites title and a null
                // list, unlike showFavourite, which passes the list from the database.
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_favourite))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.FAVOURITE)
                        .show();

                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });

        randomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other rows, the random row leaves the quote sheet open after
                // launching the grid.
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.RANDOM)
                        .show();
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_image_save))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.SAVE)
                        .show();
                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });
    }

    /**
     * Inflates the lesson sheet body once and seeds its counters from preferences. Each row starts
     * LessonActivity, SearchLessonActivity or FileDownloadActivity, with a type_data extra that
     * selects what LessonActivity loads.
     */
    private void setupLessonDialog() {
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom view with the layout file
        customLessonView = mInflater.inflate(R.layout.bottom_lesson_dialog_layout, null);

        LinearLayout showAllLayout = customLessonView.findViewById(R.id.layout_show_all);

        LinearLayout newLayout = customLessonView.findViewById(R.id.layout_new);

        LinearLayout viewLayout = customLessonView.findViewById(R.id.layout_view);

        LinearLayout fileDownloadLayout = customLessonView.findViewById(R.id.layout_file_download);

        LinearLayout saveLayout = customLessonView.findViewById(R.id.layout_save_image);

        LinearLayout searchLayout = customLessonView.findViewById(R.id.layout_search);

        txtCountLesson = customLessonView.findViewById(R.id.txt_count_topic);

        txtCountPageLesson = customLessonView.findViewById(R.id.txt_count_page);

        txtCountUpdateLesson = customLessonView.findViewById(R.id.txt_count_new);

        txtCountFavouriteLesson = customLessonView.findViewById(R.id.txt_count_favourite);

        txtCountSaveLesson = customLessonView.findViewById(R.id.txt_count_save);

        txtCountSearchLesson = customLessonView.findViewById(R.id.txt_count_search);

        // These initial values come from the stored lesson total until the lesson count callback
        // overwrites them; 120 lessons on page 4 show "4/6".
        int totalLesson = SharePreUtils.getTotalLesson(MainActivity.this);
        txtCountLesson.setText(totalLesson + "");
        txtCountSearchLesson.setText(totalLesson + "");
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivity.this) + "/" + totalLesson / 20);

        showAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get Data
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                intent.putExtra("current_page", 1); // default
                startActivity(intent);
            }
        });

        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get Data new
                SharePreUtils.saveTotalLesson(MainActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));

                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });

        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get Data view
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                // Reopens the lesson list at the page saved in preferences.
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivity.this));
                startActivity(intent);
            }
        });

        fileDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get Data xu ly file
                Intent intent = new Intent(MainActivity.this, FileDownloadActivity.class);
                startActivity(intent);
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get Data yeu thich
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                // This row, labelled by the save counter, opens LessonActivity in FAVOURITE mode
                // at the saved lesson page.
                intent.putExtra("type_data", MyConstant.FAVOURITE);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivity.this));
                startActivity(intent);
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SearchLessonActivity.class);
                intent.putExtra("type_data", MyConstant.SEARCH);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new sheet on every call around the shared customQuoteView, so counters set earlier
     * are still visible.
     */
    public void showQuoteDialog(View customView) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customView)
                .show();
    }

    /**
     * Shows a new lesson sheet around the shared view and creates a count task whose callback
     * refreshes that view's counters.
     */
    public void showLessonDialog(View customView) {
        lessonDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customView)
                .show();

        // For example, a value of 130 with a stored total of 120 sets countUpdate to 10, and page
        // 2 shows "2/6". The value is then saved as the new total, so a later callback with the
        // same value yields 0.
        CountLessonTask countLessonTask = new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int value) {
                txtCountLesson.setText(value + "");
                txtCountSearchLesson.setText(value + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivity.this) + "/" + value / 20);
                countUpdate = value - SharePreUtils.getTotalLesson(MainActivity.this);
                txtCountUpdateLesson.setText(countUpdate + "");

                // count so file da download

                File file = new File(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + MyConstant.FOLDER_LESSON);
                // Counts the entries in the app's lesson folder. listFiles returns null when the
                // path is not a readable directory, and the label is then left unchanged.
                boolean isExist = file.exists();
                if (isExist) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        int length = files.length;
                        txtCountFavouriteLesson.setText(length + "");
                    }
                }

                // count so bai hoc yeu thich
                int countFavourite = DatabaseHelper.getInstance().getCountLessonFavourite();
                // The favourite-lesson count goes into the save label, matching the save row,
                // which opens FAVOURITE mode.
                txtCountSaveLesson.setText(countFavourite + "");

                // Saving last makes this value the baseline for the next update count computed
                // here and for the "new" row.
                SharePreUtils.saveTotalLesson(MainActivity.this, value);
            }
        });
    }


    /**
     * Loads at most nine favourite words, newest id first, on a background thread. It publishes
     * progress after each row and pauses 200 ms, so the grid fills one word at a time, nine rows
     * over about 1.8 s.
     */
    public class loadRecentlyVocabulary extends AsyncTask<Void, Void, Void> {

        List<Vocabulary> vocabularies;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts; this same list instance is
            // handed to the adapter on every progress update.
            vocabularies = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only rows with favourite = 1 are selected, and the limit caps the grid at nine
            // items.
            Cursor cursor = Application.database.rawQuery("select * from MyWord where favourite = 1 order by id desc limit 9", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Nullable text columns are trimmed when present. example2 and mean_example2 are
                // passed on exactly as stored.
                if (name != null) {
                    name = name.trim();
                }
                String ftsName = name;
                String mean = cursor.getString(cursor.getColumnIndex("mean"));
                if (mean != null) {
                    mean = mean.trim();
                }
                String ftsMean = mean;

                String ftsMyMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                if (ftsMyMean != null) {
                    ftsMyMean = ftsMyMean.trim();
                }

                String ftsSpell = cursor.getString(cursor.getColumnIndex("spell"));
                if (ftsSpell != null) {
                    ftsSpell = ftsSpell.trim();
                }
                int ftsGroupId = cursor.getInt(cursor.getColumnIndex("groupID"));

                String exam1 = cursor.getString(cursor.getColumnIndex("example1"));
                if (exam1 != null) {
                    exam1 = exam1.trim();
                }
                String ftsExam1 = exam1;
                String ftsMeanExam1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                if (ftsMeanExam1 != null) {
                    ftsMeanExam1 = ftsMeanExam1.trim();
                }
                String exam2 = cursor.getString(cursor.getColumnIndex("example2"));
                String ftsExam2 = exam2;
                String ftsMeanExam2 = cursor.getString(cursor.getColumnIndex("mean_example2"));


                String image = cursor.getString(cursor.getColumnIndex("image"));
                if (image != null) {
                    image = image.trim();
                }
                String ftsImage = image;
                int category = cursor.getInt(cursor.getColumnIndex("category"));

                // Any positive stored value counts as favourite; with this query's filter it is
                // always 1.
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0 ;

                Vocabulary vocabulary = new Vocabulary(id, ftsName, ftsMean, ftsMyMean, ftsSpell, ftsGroupId, ftsExam1, ftsMeanExam1,
                        ftsExam2, ftsMeanExam2, isFavourite, ftsImage, category);

                vocabularies.add(vocabulary);
                // Triggers onProgressUpdate on the UI thread, which refreshes the grid with the
                // rows collected so far.
                publishProgress();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // Gives the adapter the same list object each time, now holding every row added so
            // far.
            recentlyVocabularyAdapter.setDataSource(vocabularies);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Only REQUEST_EXTERNAL_STORAGE is handled, and only the first result is checked. A denial
     * shows a message whose confirm action asks for permission again; any other outcome, including
     * an empty result array, creates the app's external folder.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);

        if(requestCode==MyConstant.REQUEST_EXTERNAL_STORAGE){
            if(grantResult.length>0 && grantResult[0] != PackageManager.PERMISSION_GRANTED){
                DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.str_request_permission_msg),
                        getString(R.string.str_request_permission), null, new DialogFactory.MessageListener() {
                            @Override
                            public void isOK(boolean result) {
                                if (result) {
                                    CommonUtil.verifyStoragePermissions(MainActivity.this);
                                }
                            }
                        }).show();
            }else{
                CommonUtil.createFolder(CommonUtil.getExternalAppPath(getBaseContext()));
            }
        }

    }

    /**
     * Builds a bottom sheet that explains the storage request. Cancel dismisses it and finishes
     * the activity, while OK asks for permission again and dismisses the sheet.
     */
    private void showDialogMessage() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom view with the layout file
        final BottomDialog pageDialog;
        View customView = layoutInflater.inflate(R.layout.bottomdialog_message_layout, null);

        Button btnCancel = customView.findViewById(R.id.btnCancel);

        Button btnOK = customView.findViewById(R.id.btnOK);

        TextView txtMessage = customView.findViewById(R.id.txt_msg);
        txtMessage.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));

        pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isFinishing() && !isFinishing()){
                    pageDialog.dismiss();
                    finish();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.verifyStoragePermissions(MainActivity.this);
                if(!isFinishing()){
                    if(pageDialog!=null){
                        pageDialog.dismiss();
                    }
                }
            }
        });
    }


}
