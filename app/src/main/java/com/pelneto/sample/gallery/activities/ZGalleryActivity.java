/*
 * Shows lesson images in a swipeable pager with a horizontal thumbnail strip beneath it. From the
 * menu the user can save, share, email, favourite or set as background the current image, or pull
 * words out of it. Both views are kept in step through the shared imageURLs list and the selected
 * position. When the strip scrolls to its end, the next page is fetched and appended to the strip
 * and to imageURLs. typeData picks the source: 5 means locally saved images, 6 means favourites,
 * and any other value uses the list already held. Each image action sets option and loads the
 * current lesson's bitmap through Glide, and the target callback then acts on option.
 */
package com.pelneto.sample.gallery.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.asyntask.ProgressSetBackgroundTask;
import com.pelneto.sample.asyntask.TopicFavouriteTask;
import com.pelneto.sample.asyntask.TopicSaveInternal;
import com.pelneto.sample.asyntask.TopicWithPageTask;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.gallery.OnImgClick;
import com.pelneto.sample.gallery.adapters.AdapterHorizontal;
import com.pelneto.sample.gallery.adapters.ViewPagerAdapter;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.pelneto.sample.utils.jazzy_pager.JazzyViewPager;
import com.pelneto.sample.utils.jazzy_pager.JazzyViewPager.TransitionEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.gujun.android.taggroup.TagGroup;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Implements the load-more listener so the endless adapter around the thumbnail strip can call
 * onLoadMoreRequested when the user scrolls near its end.
 */
public class ZGalleryActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    private Spinner spCategory;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private LinearLayoutManager mLayoutManager;

    private JazzyViewPager mViewPager;
    private ViewPagerAdapter adapter;
    private RecyclerView imagesHorizontalList;
    private AdapterHorizontal hAdapter;
    /**
     * Action code read by target once a bitmap arrives: 3 save, 4 email attachment, 5 share, 6
     * text extraction. The starting value -1 matches no case, so a bitmap that arrives with it
     * does nothing.
     */
    private int option = -1;
    private ZColor bgColor;
    private RelativeLayout mainLayout;
    /**
     * Pager index to open on, taken from the launching intent; it defaults to 0.
     */
    private int currentPos;
    /**
     * The lesson on the current page. Every menu action uses it, and onPageSelected replaces it on
     * each swipe.
     */
    private Lesson lesson;
    /**
     * Assigned only in onCreateOptionsMenu, so both are null until the menu exists;
     * updateFavourite checks for that before touching the icon.
     */
    private MenuItem mnuFavourite, mnuSave;
    /**
     * Highest page loaded so far, starting from the intent value (the grid's page) or 1. showData
     * replaces the strip's data on page 1 or with the list already held; later pages append.
     */
    private int currentPage = 1;
    /**
     * Reused by addVocabularyDialog for the manual word-entry layout; the other dialog builders
     * inflate their own local views.
     */
    private View customAddGroupView;
    /**
     * Holds the manual word-entry dialog so its button listeners, created before the dialog is
     * built, can dismiss it when clicked.
     */
    private BottomDialog bottomDialog = null;
    /**
     * Storage Permissions
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together by verifyStoragePermissions. The order matters because
     * onRequestPermissionsResult looks only at grantResults[0], which is the read permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int getResourceLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void afterInflation() {
        spCategory = (Spinner) findViewById(R.id.spCategory);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        mViewPager = (JazzyViewPager) findViewById(R.id.pager);
        // The transition effect comes from the saved animation setting and is applied before the
        // adapter is attached.
        mViewPager.setTransitionEffect(getEffect());
        imagesHorizontalList = (RecyclerView) findViewById(R.id.imagesHorizontalList);
        verifyStoragePermissions(this);

        currentPos = getIntent().getIntExtra("selectedImgPos", 0);
        currentPage = getIntent().getIntExtra("current_page", 1);


        bgColor = (ZColor) getIntent().getSerializableExtra("bgColor");
        // Only ZColor.WHITE changes the background; any other value, including a missing extra
        // (null), keeps the layout's own color.
        if (bgColor == ZColor.WHITE) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        }
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The pager reads from imageURLs. The code keeps it current by changing that list and then
        // calling notifyDataSetChanged on this adapter.
        adapter = new ViewPagerAdapter(this, imageURLs, mToolbar, imagesHorizontalList, mViewPager, typeData);
        mViewPager.setAdapter(adapter);
        // Tapping a thumbnail smoothly moves the pager to that position, and onPageSelected then
        // scrolls and highlights the strip to match.
        hAdapter = new AdapterHorizontal(this, getLayoutInflater(), typeData, new OnImgClick() {
            @Override
            public void onClick(int pos) {
                mViewPager.setCurrentItem(pos, true);
            }
        });
        imagesHorizontalList.setLayoutManager(mLayoutManager);
        // Wraps the thumbnail adapter so scrolling to the end reports back to this activity, which
        // is passed as the load-more listener.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, hAdapter, this);
        imagesHorizontalList.setAdapter(endlessRecyclerAdapter);
        switch (typeData) {
            case MyConstant.SAVE:
                // For saved images the list is rebuilt from the task's result. The pager is moved
                // to currentPos again inside the callback because the earlier setCurrentItem ran
                // before this data was there.
                new TopicSaveInternal(this, new TopicSaveInternal.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> fileDownloads) {
                        imageURLs.clear();
                        imageURLs.addAll(fileDownloads);
                        adapter.notifyDataSetChanged();
                        showData(fileDownloads);
                        lesson = fileDownloads.get(mViewPager.getCurrentItem());
                        mViewPager.setCurrentItem(currentPos);
                    }
                });

                break;
            case MyConstant.FAVOURITE:
                // Favourites follow the same steps as saved images: replace imageURLs, refresh the
                // pager, fill the strip, then select currentPos.
                new TopicFavouriteTask(new TopicFavouriteTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> fileDownloads) {
                        imageURLs.clear();
                        imageURLs.addAll(fileDownloads);
                        adapter.notifyDataSetChanged();
                        showData(fileDownloads);
                        lesson = fileDownloads.get(mViewPager.getCurrentItem());
                        mViewPager.setCurrentItem(currentPos);
                    }
                });
                break;
            default:
                // Other types rely on imageURLs already being filled. If it is empty, lesson stays
                // null until a page is selected.
                if (imageURLs.size() > 0) {
                    showData(imageURLs);
                    lesson = imageURLs.get(0);
                }
                break;
        }
        // On every page change: record the new lesson, add it to the database if it is not there
        // yet, refresh the favourite icon, and scroll and highlight the strip to match.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lesson = imageURLs.get(position);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startUpdateTopicToDB(lesson);
                    }
                });
                imagesHorizontalList.smoothScrollToPosition(position);
                hAdapter.setSelectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Highlights the starting thumbnail and opens the pager on it after the listener is
        // attached.
        hAdapter.setSelectedItem(currentPos);
        mViewPager.setCurrentItem(currentPos);

        boolean checkRating = SharePreUtils.getInstance().getCheckRating(this);
        boolean firstApp = SharePreUtils.getInstance().isFirstApp(this);
        Random r = new Random();
        // nextInt(5) returns 0 to 4, so with the value 3 the rating prompt appears on about one
        // opening in five. It only appears when the user has not rated and this is not the first
        // launch.
        int randomValue = r.nextInt(5);
        if (!checkRating && !firstApp) {
            if (randomValue == 3) {
                showDialogRating();
            }
        }
        // Clears the first-launch flag after the check, so the first opening never prompts but
        // later ones may.
        SharePreUtils.getInstance().onSaveFirst(this, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view, menu);
        mnuFavourite = menu.findItem(R.id.mnuFavourite);
        mnuSave = menu.findItem(R.id.mnuSave);
        // Shows the rating item only while no rating has been recorded.
        menu.findItem(R.id.mnuRating).setVisible(!SharePreUtils.getInstance().getCheckRating(this));
        // Saved images (type 5) hide save and favourite, since those images are already stored on
        // the device.
        if (typeData == MyConstant.SAVE) {
            mnuSave.setVisible(false);
            mnuFavourite.setVisible(false);
        }
        // Sets the heart icon for the current lesson now that mnuFavourite exists.
        updateFavourite(lesson);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns the current list, including any appended pages, to the caller with
                // result code 300 before closing.
                Intent i = new Intent();
                i.putParcelableArrayListExtra("List", imageURLs);
                setResult(300, i);
                onBackPressed();
                break;
            case R.id.mnuBackground:
                loadImage();
                break;
            case R.id.mnuShare:
                option = MyConstant.OPTION_SHARE_FACE;
                convertImage(lesson);
                break;
            case R.id.mnuFavourite:
                setFavourite(lesson);
                break;
            case R.id.mnuSave:
                // Saves only if no file named after the lesson exists yet; otherwise it tells the
                // user the image was already saved.
                if (!CommonUtil.checkFileExist(getBaseContext(), lesson.name)) {
                    option = MyConstant.OPTION_SAVE;
                    convertImage(lesson);
                } else {
                    DialogFactory.getInstance().showInformDialog(this, getString(R.string.txt_save_already));
                }
                break;
            case R.id.mnuCategory:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            case R.id.mnuShareEmail:
                option = MyConstant.OPTION_SEND_EMAIL;
                convertImage(lesson);
                break;
            case R.id.mnuWord:
                option = MyConstant.OPTION_GET_TEXT;
                convertImage(lesson);
                break;
            case R.id.mnuRating:
                CommonUtil.onRating(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //load image
    private void loadImage() {
        // Saved images are read from FOLDER_NAME/FOLDER_IMAGE under the external path; all other
        // types are fetched from LINK_VIEW plus the lesson name. The bitmap goes to targetImage.
        if (typeData == MyConstant.SAVE) {
            String path = CommonUtil.getExternalPath(getBaseContext()) + "/" + MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE + "/" + lesson.name;
            File urlFile = new File(path);
            Glide.with(this)
                    .load(urlFile)
                    .asBitmap()
                    .into(targetImage);
        } else {
            Glide.with(this).load(MyConstant.LINK_VIEW + lesson.name).asBitmap().into(targetImage);
        }
    }

    //set favourite image
    private void setFavourite(Lesson lesson) {
        // Toggles the flag by reading the current database state, not the in-memory field. For
        // example, if the database says favourite is true, the lesson becomes false.
        lesson.favourite = !DatabaseHelper.getInstance().checkFavourite(lesson);
        ContentValues values = new ContentValues();
        values.put("name", lesson.name);
        values.put("favourite", lesson.favourite);
        // Updates only rows in topic_quote whose name matches; startUpdateTopicToDB is what
        // inserts a lesson's row when its page is selected.
        Application.database.update("topic_quote", values, " name  = ? ", new String[]{lesson.name});
        updateFavourite(lesson);
    }

    /**
     * Checks the database each time instead of lesson.favourite, so the icon always reflects the
     * stored state.
     */
    private void updateFavourite(Lesson lesson) {
        if (mnuFavourite != null) {
            if (DatabaseHelper.getInstance().checkFavourite(lesson)) {
                mnuFavourite.setIcon(R.drawable.ic_heart_read);
            } else {
                mnuFavourite.setIcon(R.drawable.ic_heart);
            }
        }
    }

    private void onSaveImage(final Lesson postDetail, Bitmap bitmap) {
        if (bitmap != null) {
            // Writes into FOLDER_NAME/FOLDER_IMAGE under the lesson name with "AUTHOR" appended. A
            // success or failure dialog is shown from the listener; a null bitmap gets its own
            // failure message.
            CommonUtil.saveImageToSdCard(this, bitmap, MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE, postDetail.name + "AUTHOR",
                    new CommonUtil.SaveImageListener() {
                        @Override
                        public void saveFinish() {
                            DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getString(R.string.txt_save_image_success));
                        }

                        @Override
                        public void saveFailure() {
                            DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getString(R.string.txt_save_image_failure));
                        }
                    });
        } else {
            DialogFactory.getInstance().showInformDialog(this, getString(R.string.str_image_save_fail));
        }
    }

    private void onShareFacebook(final Lesson postDetail, final Bitmap bitmap) {
        // Without a signed-in user (DatabaseHelper.user null), a one-button dialog whose answer is
        // ignored is shown. With a user, only a null bitmap produces a message.
        if (DatabaseHelper.user == null) {
            DialogFactory.getInstance();
            DialogFactory.showOneButtonDialog(this, getString(R.string.str_share_facebook), getString(R.string.str_share_facebook_mesg), getString(R.string.okay), new DialogListener() {
                @Override
                public void isActionYes(boolean value) {

                }
            });
        } else {
            if (bitmap == null) {
                DialogFactory.getInstance().showInformDialog(this, getString(R.string.str_error_image));
            }
        }
    }

    /**
     * Loads the lesson's bitmap from the same source as loadImage. target then dispatches on the
     * option value set just before this call.
     */
    private void convertImage(Lesson postDetail) {
        if (typeData == MyConstant.SAVE) {
            String path = CommonUtil.getExternalPath(getBaseContext()) + "/" + MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE + "/" + postDetail.name;
            File urlFile = new File(path);
            Glide.with(this)
                    .load(urlFile)
                    .asBitmap()
                    .into(target);
        } else {
            Glide.with(this).load(MyConstant.LINK_VIEW + postDetail.name).asBitmap().into(target);
        }
    }

    /**
     * Receives the bitmap for the background action, passes it to ProgressSetBackgroundTask, and
     * shows a success or failure dialog from the boolean it reports.
     */
    private SimpleTarget<Bitmap> targetImage = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
            new ProgressSetBackgroundTask(ZGalleryActivity.this, resource, new ProgressSetBackgroundTask.CallBackTask() {
                @Override
                public void value(Boolean val) {
                    if (val) {
                        DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getString(R.string.str_set_background_success));
                    } else {
                        DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getString(R.string.str_set_background_fail));
                    }
                }
            });
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }
    };

    /**
     * Shared by all image actions. It reads option at delivery time, so the most recent menu
     * choice decides what happens to the bitmap.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {
            switch (option) {
                case MyConstant.OPTION_SAVE:
                    onSaveImage(lesson, resource);
                    break;
                case MyConstant.OPTION_SEND_EMAIL:
                    CommonUtil.attachFile(ZGalleryActivity.this, resource);
                    break;
                case MyConstant.OPTION_SHARE_FACE:
                    onShareFacebook(lesson, resource);
                    break;
                case MyConstant.OPTION_GET_TEXT:
                    GetTextFromImageTask.CallBackTask callBack = new GetTextFromImageTask.CallBackTask() {
                        @Override
                        public void value(String resultText) {
                            Log.e("Dev ", resultText + "i ");
                            // Splits the text on spaces, then each piece on newlines, and
                            // lowercases every part. For example, "Hello world\nFoo" gives
                            // "hello", "world", "foo". A piece made only of newlines splits into
                            // an empty array, so the else branch keeps the piece itself.
                            String[] str = resultText.split(" ");
                            List<String> temp = new ArrayList<>();
                            for (int i = 0; i < str.length; i++) {
                                String[] strings = str[i].split("\n");
                                if (strings.length > 0) {
                                    for (int a = 0; a < strings.length; a++) {
                                        temp.add(strings[a].toLowerCase());
                                    }
                                } else {
                                    temp.add(str[i].toLowerCase());
                                }
                            }

                            if (temp.size() > 0) {
                                // Shows the word dialog only while the activity is alive;
                                // otherwise it shows a toast.
                                if (!isFinishing()) {
                                    showDialogVocabulary(temp.toArray(new String[str.length]));
                                } else {
                                    Toast.makeText(ZGalleryActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    };
                    new GetTextFromImageTask(ZGalleryActivity.this, resource, callBack);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs the shared media player with the sound setting every time the screen returns to
        // the foreground.
        startMediaPlayer();
    }

    private void startMediaPlayer() {
        try {
            // Starts playback if quote sound is enabled and pauses it otherwise. Any exception
            // from the shared player is logged and the screen carries on.
            if (SharePreUtils.getSoundQuote(this)) {
                Application.mediaPlayer.start();
            } else {
                Application.mediaPlayer.pause();
            }
        } catch (Exception e) {
            Log.e("Dev LOI MediaPlayer", e.toString());
        }
    }

      /*** Permission*/
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write and read permission
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Asks for both permissions if either one is missing.
        if (permissionWrite != PackageManager.PERMISSION_GRANTED ||permissionRead != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    ///Load data when end of scroll
    @Override
    public void onLoadMoreRequested() {
        // isNext reflects the last server reply. The page number is advanced before the request,
        // so on success currentPage already names the page just loaded.
        if (isNext) {
            int pageNext = ++currentPage;
            new TopicWithPageTask(pageNext, new TopicWithPageTask.CallBackTask() {
                @Override
                public void value(ArrayList<Lesson> topics, boolean isConnectionError, boolean next) {
                    isNext = next;
                    if (isConnectionError && !isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getResources().getString(R.string.connection_error));
                    } else {
                        // On success, stores the page number in preferences before adding the
                        // topics.
                        SharePreUtils.saveCurrentPageQuote(ZGalleryActivity.this, currentPage);
                        showData(topics);
                    }
                }
            });
        }
    }

    /**
     * Feeds the strip, and on later pages the pager too. A null list tells the endless adapter
     * there is nothing more, which stops further requests. Page 1, or the list already held,
     * replaces the strip's data. Later pages append to the strip and to imageURLs and refresh the
     * pager. Either way, loading stays enabled only while isNext is true.
     */
    public void showData(ArrayList<Lesson> listCV) {
        if (listCV == null) {
            endlessRecyclerAdapter.onDataReady(false);
        } else {
            if (currentPage == 1 || listCV == imageURLs) {
                ((AdapterHorizontal) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(listCV);
            } else {
                ((AdapterHorizontal) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(listCV);
                imageURLs.addAll(listCV);
                adapter.notifyDataSetChanged();
            }
            endlessRecyclerAdapter.onDataReady(isNext);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Reacts only to a denied first result. It explains the need for storage and, if the
            // user agrees, asks again through CommonUtil.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogFactory dialogFactory=DialogFactory.getInstance();
                dialogFactory.showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.str_request_permission_msg), getString(R.string.str_request_permission), null, new DialogFactory.MessageListener() {
                    @Override
                    public void isOK(boolean value) {
                        if (value) {
                            CommonUtil.verifyStoragePermissions(ZGalleryActivity.this);
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * Bottom-sheet version of the permission explanation. OK asks for storage again and then
     * closes the sheet; Cancel only closes it.
     */
    private void showDialogMessage() {
        View customAddGroupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bottomdialog_message_layout, null);
        final Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        final Button btnOK = (Button) customAddGroupView.findViewById(R.id.btnOK);
        TextView txt_msg = (TextView) customAddGroupView.findViewById(R.id.txt_msg);
        txt_msg.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
        //EVENT
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing() && pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyStoragePermissions(ZGalleryActivity.this);
                if (!isFinishing() && pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the extracted words as tags. Tapping a tag opens NewWordActivity with that word and
     * the lesson name, leaving the dialog open. The input button closes it and switches to manual
     * entry.
     */
    private void showDialogVocabulary(String[] str) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customAddGroupView = inflater.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        final TagGroup mTagGroup = (TagGroup) customAddGroupView.findViewById(R.id.tag_group);
        mTagGroup.setTags(str);
        final Button btnSave = (Button) customAddGroupView.findViewById(R.id.btnInput);
        final Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
        //EVENT
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(ZGalleryActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, tag);
                bundle.putString("vocabulary_from_quote", lesson.name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single & evaluates both sides, but dismissing still requires a non-null
                // dialog and a live activity.
                if ((pageDialog != null) & !isFinishing()) {
                    pageDialog.dismiss();
                    addVocabularyDialog();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((pageDialog != null) & !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    private void addVocabularyDialog() {

        // Inflates the entry layout into the field, so the listeners below look up bottomDialog
        // only when clicked, after it has been assigned.
        customAddGroupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_add_vocabulary_layout, null);
        final EditText tvName = customAddGroupView.findViewById(R.id.et_group);
        final Button btnCancel = customAddGroupView.findViewById(R.id.btnCancel);
        final Button btnOK = customAddGroupView.findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks bottomDialog for null before dismissing, because this listener is
                // attached before the dialog is created below.
                if ((bottomDialog != null) && !isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String word = tvName.getText().toString();
                // Empty input is ignored and the dialog stays open. Any other text opens
                // NewWordActivity with the word and the source lesson name, then closes the
                // dialog.
                if (!word.isEmpty()) {
                    Intent intent = new Intent(ZGalleryActivity.this, NewWordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MyConstant.WORD, word);
                    bundle.putString("vocabulary_from_quote", lesson.name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if ((bottomDialog != null) && !isFinishing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });

        // Simulate a tap on the field after a short delay so it gets focus, then select its text
        new Handler().postDelayed(new Runnable() {
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                tvName.selectAll();
            }
        }, 500);

        // Built after the delayed touch is posted; the 500 ms delay gives the dialog time to show
        // before the field receives the synthetic tap.
        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }

    /**
     * Asks the user to rate the app. OK opens rating through CommonUtil and closes the dialog;
     * Cancel only closes it.
     */
    private void showDialogRating() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customAddGroupView = inflater.inflate(R.layout.bottomdialog_rating_layout, null);
        final Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        final Button btnOK = (Button) customAddGroupView.findViewById(R.id.btnOK);
        final TextView txt_msg = customAddGroupView.findViewById(R.id.txt_msg);
        txt_msg.setText(getString(R.string.str_rating_msg));
        // Not cancelable, so the user must press one of the two buttons to close it.
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCancelable(false)
                .setCustomView(customAddGroupView)
                .show();
        //EVENT
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing() && pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.onRating(ZGalleryActivity.this);
                if (!isFinishing() && pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only a hint to the runtime to run garbage collection after the base class handles low
        // memory.
        System.gc();
    }

    // Picks a random page transition effect
    private JazzyViewPager.TransitionEffect randomEffect() {
        Random r = new Random();
        // nextInt(12) gives 0 to 11. Values 3 and 5 both give FlipVertical, and 6 and 8 both give
        // ZoomIn. 11 falls to default, which is CubeIn, like 10.
        int randomValue = r.nextInt(12);
        switch (randomValue) {
            case 0:
                return TransitionEffect.Accordion;
            case 1:
                return TransitionEffect.Standard;
            case 2:
                return TransitionEffect.Tablet;
            case 3:
                return TransitionEffect.FlipVertical;
            case 4:
                return TransitionEffect.CubeOut;
            case 5:
                return TransitionEffect.FlipVertical;
            case 6:
                return TransitionEffect.ZoomIn;
            case 7:
                return TransitionEffect.ZoomOut;
            case 8:
                return TransitionEffect.ZoomIn;
            case 9:
                return TransitionEffect.RotateUp;
            case 10:
                return TransitionEffect.CubeIn;
            default:
                return TransitionEffect.CubeIn;
        }
    }

    // Maps the saved animation setting to a page transition effect
    private JazzyViewPager.TransitionEffect getEffect() {
        // Setting 0 means a random effect, and 1 to 12 each name a fixed effect. Any other stored
        // value falls past the switch to a random effect.
        switch (SharePreUtils.getAnimationType(this)) {
            case 0:
                return randomEffect();
            case 1:
                return JazzyViewPager.TransitionEffect.Standard;
            case 2:
                return JazzyViewPager.TransitionEffect.Tablet;
            case 3:
                return JazzyViewPager.TransitionEffect.CubeIn;
            case 4:
                return JazzyViewPager.TransitionEffect.CubeOut;
            case 5:
                return JazzyViewPager.TransitionEffect.FlipVertical;
            case 6:
                return JazzyViewPager.TransitionEffect.FlipHorizontal;
            case 7:
                return JazzyViewPager.TransitionEffect.Stack;
            case 8:
                return JazzyViewPager.TransitionEffect.ZoomIn;
            case 9:
                return JazzyViewPager.TransitionEffect.ZoomOut;
            case 10:
                return JazzyViewPager.TransitionEffect.RotateUp;
            case 11:
                return JazzyViewPager.TransitionEffect.RotateDown;
            case 12:
                return JazzyViewPager.TransitionEffect.Accordion;
        }
        return randomEffect();
    }

    /**
     * Inserts the lesson into the local database only if no row for it exists yet, so swiping back
     * to a page adds no duplicates. It then refreshes the favourite icon.
     */
    private void startUpdateTopicToDB(Lesson lesson) {
        if (!DatabaseHelper.getInstance().checkTopicExist(lesson)) {
            DatabaseHelper.getInstance().insertTopic(lesson);
        }
        updateFavourite(lesson);
    }

    /**
     * Fetches one page of topics of a given type over SOAP. Parsing runs in doInBackground and the
     * result is delivered to showData on the main thread.
     */
    private class TopicTaskWithType extends AsyncTask<Integer, Void, ArrayList<Lesson>> {

        private boolean connectionError = false;
        private String type;

        TopicTaskWithType(String type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Lesson> doInBackground(Integer... params) {
            ArrayList<Lesson> fileDownloads = new ArrayList<>();
            try {
                // The SOAP action is the namespace followed by the method name, matching the
                // SoapObject built below.
                String SOAP_ACTION = "http://tempuri.org/" + "getTopicEnglishsWithPageAndType";

                SoapObject rpc = new SoapObject("http://tempuri.org/", "getTopicEnglishsWithPageAndType");
                rpc.addProperty("page", params[0]);
                rpc.addProperty("type", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet is set so ksoap2 serializes the request the way .NET services expect; the
                // envelope uses SOAP 1.1.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(rpc);

                HttpTransportSE httpTransport = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                httpTransport.call(SOAP_ACTION, envelope);
                SoapObject response = (SoapObject) envelope.getResponse();
                // A null response returns null without flagging an error. showData(null) then
                // tells the endless adapter to stop loading.
                if (response == null) {
                    return null;
                }
                // Sets the activity's isNext from the reply before the topics are parsed.
                isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));

                SoapObject list = (SoapObject) response.getProperty("topics");

                for (int i = 0; i < list.getPropertyCount(); i++) {
                    SoapObject soapObject = (SoapObject) list.getProperty(i);
                    Lesson fileDownload = new Lesson();
                    // Each topic becomes a Lesson: "id" is parsed as an integer and "image"
                    // becomes the name. A missing or failing "type" defaults to "1".
                    fileDownload.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                    fileDownload.name = soapObject.getPropertyAsString("image");
                    try {
                        fileDownload.type = soapObject.getPropertyAsString("type");
                    } catch (Exception e) {
                        fileDownload.type = "1";
                    }
                    fileDownloads.add(fileDownload);
                }
            } catch (Exception e) {
                Log.e("LOI", e.toString());
                connectionError = true;
            }
            return fileDownloads;
        }

        @Override
        protected void onPostExecute(ArrayList<Lesson> topics) {
            super.onPostExecute(topics);
            if (connectionError) {
                DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getResources().getString(R.string.connection_error));
            } else {
                showData(topics);
            }
        }
    }

}
