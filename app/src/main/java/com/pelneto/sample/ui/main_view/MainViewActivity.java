/*
 * Serves as the home screen. It sets up the toolbar, runs the storage permission check, and routes
 * each tapped tile either straight to another activity or into a bottom sheet of sub-options for
 * one content area: quotes, lessons, grammar, speaking or crazy-English categories. Each sheet
 * first fills its counters from totals stored in shared preferences and from the local database. A
 * count task's callback then overwrites them with a fresh total, and the new-items count is the
 * fresh total minus the stored one. The sheets share counter TextView fields and the countUpdate
 * field, so whichever sheet was bound or counted last owns them. Opening a sub-option starts an
 * activity or image grid with a type constant and, where relevant, a page number saved in
 * preferences.
 */
package com.pelneto.sample.ui.main_view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountEnglishGrammarTask;
import com.pelneto.sample.asyntask.CountEnglishSpeakingTask;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.CountTopicTask;
import com.pelneto.sample.asyntask.EnglishCrazyCategoryTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.gallery.ZGrid;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.crazy.CrazyActivity;
import com.pelneto.sample.ui.crazy.adapter.EnglishCategoryCrazyAdapter;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.fresco.views.ImageOverlayView;
import com.pelneto.sample.ui.grammar.GrammarActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.phrase.PhraseActivity;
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

import org.apache.commons.collections4.ListUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainViewActivity extends BaseActivity {
    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    /**
     * Quote sheet counter labels, rebound by showQuoteDialog to each freshly inflated layout.
     * txtCountPage is also rebound by the grammar and speaking sheets, so after those open it
     * points at their layout instead. All of them stay null until the first sheet that binds them
     * is shown.
     */
    private TextView txtCountTopic, txtCountPage, txtCountUpdate, txtCountFavourite, txtCountRandom, txtCountSave;
    /**
     * Lesson sheet counter labels. The grammar and speaking sheets rebind txtCountLesson,
     * txtCountUpdateLesson and txtCountSaveLesson to their own layouts, so a count callback writes
     * into whichever sheet most recently bound these fields.
     */
    private TextView txtCountLesson, txtCountUpdateLesson, txtCountFavouriteLesson, txtCountSaveLesson, txtCountPageLesson, txtCountSearchLesson;
    /**
     * Root view of the add-word sheet; it is replaced on every addVocabularyDialog call.
     */
    private View customAddGroupView;
    private View customQuoteView;
    private View customComicView;
    private View customEnglishCrazyView;
    private View customLessonView;
    private View customChapterView;
    private BottomDialog quoteDialog;
    private int currentPosition;
    /**
     * Both vocabulary sheets read this lesson's name when a word is chosen and dereference it, so
     * it must be non-null before those callbacks run.
     */
    private Lesson currentLesson;
    private ArrayList<Lesson> imageURLs;
    private ImageOverlayView overlayView;
    /**
     * Number of items added since the stored total. The lesson, grammar and speaking count
     * callbacks write it, and it is passed as count_update when a new-items listing opens. Because
     * all three sheets share it, it holds the value from whichever callback ran last, or 0 before
     * any has run.
     */
    private int countUpdate = 0;
    /**
     * Target of the page picker; while it is null, OK in the picker only closes the sheet.
     */
    private ImageViewer imageViewer = null;
    /**
     * The add-word sheet, kept as a field so its own buttons can dismiss it. The lesson, grammar
     * and speaking sheets declare locals with the same name that shadow this field, so they never
     * touch it.
     */
    private BottomDialog bottomDialog = null;
    private boolean comicFromNotifi = false;

    public MainViewActivity() {
    }

    /**
     * Sets the layout and installs the toolbar as the action bar before starting the permission
     * check. The outcome of a request made with MyConstant.REQUEST_EXTERNAL_STORAGE is handled in
     * onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtil.verifyStoragePermissions(this);
    }

    /**
     * Writes true under SHARED_PREFS_GDPR_SHOWN in this activity's private preferences (mode 0).
     * commit writes synchronously, so the flag is stored before the dialog's callback continues.
     */
    private void writePersonalizedAdsConsent(boolean personalizedAdsConsent) {
        getPreferences(0)
                .edit()
                .putBoolean(SharePreUtils.SHARED_PREFS_GDPR_SHOWN, true)
                .commit();
    }

    /**
     * Shows a full-screen dialog with no title bar. Either button records the answer, runs the
     * optional callback and then dismisses, so the callback runs while the dialog is still
     * showing. A null callback is skipped.
     */
    private void showGdprDialog(Runnable callback) {
        View mLayout = getLayoutInflater().inflate(R.layout.dialog_gdpr, null);
        Dialog dialog = new Dialog(MainViewActivity.this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(mLayout);

        Button okBtn = mLayout.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writePersonalizedAdsConsent(true);
                if (callback != null) callback.run();
                dialog.dismiss();
            }
        });

        Button cancelBtn = mLayout.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writePersonalizedAdsConsent(false);
                if (callback != null) callback.run();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Butter Knife routes taps on every listed view here. The phrase, vocabulary and settings
     * tiles start activities directly, and the quote, conversation, grammar, speaking and sentence
     * tiles open bottom sheets built on demand.
     */
    @OnClick({R.id.layout_quote, R.id.layout_grammar, R.id.layout_speaking, R.id.layout_sentence, R.id.layout_vocabulary, R.id.img_setting, R.id.layout_phrase, R.id.layout_conversation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_phrase:
                startActivity(new Intent(this, PhraseActivity.class));
                break;
            case R.id.layout_quote:
                showQuoteDialog();
                break;
            case R.id.layout_conversation:
                showLessonDialog();
                break;
            case R.id.layout_vocabulary:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            case R.id.layout_grammar:
                showEnglishGrammarDialog();
                break;
            case R.id.layout_speaking:
                showEnglishSpeakingDialog();
                break;
            case R.id.layout_sentence:
                showEnglishCategoryCrazyDialog();
                break;
            case R.id.img_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }

    }

    /**
     * Shows the given words as tags in a sheet that is built non-cancelable, so only its buttons
     * close it. Tapping a tag opens NewWordActivity with that word and the current lesson name and
     * leaves the sheet open for more picks. Input replaces this sheet with the free-text add-word
     * sheet, and Cancel just closes it.
     */
    private void showDialogVocabulary(String[] tags) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup mTagGroup = customView.findViewById(R.id.tag_group);
        Button btnInput = customView.findViewById(R.id.btnInput);
        Button btnCancel = customView.findViewById(R.id.btnCancel);
        mTagGroup.setTags(tags);
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(MainViewActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, tag);
                bundle.putString("vocabulary_from_quote", currentLesson.name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .setCancelable(false)
                .show();
        // Dismisses this sheet before opening the add-word sheet, so the two are never on screen
        // together.
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null & !isFinishing()) {
                    pageDialog.dismiss();
                    addVocabularyDialog();
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null & !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a sheet with one text field. OK with non-empty text opens NewWordActivity with the
     * typed word and the current lesson name, then closes the sheet. OK with empty text leaves the
     * sheet open and launches nothing, while text of only spaces counts as non-empty and passes.
     * The bottomDialog field is assigned after the listeners are attached but before any tap can
     * reach them, so they dismiss this new sheet.
     */
    private void addVocabularyDialog() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        customAddGroupView = inflater.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);
        final EditText tvName = customAddGroupView.findViewById(R.id.et_group);
        Button btnCancel = customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOK = customAddGroupView.findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null & !isFinishing()) {
                    bottomDialog.dismiss();

                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, not when the sheet opens, so it reflects
                // whatever the user typed last.
                String input = tvName.getText().toString();
                if (!input.isEmpty()) {
                    Intent intent = new Intent(MainViewActivity.this, NewWordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MyConstant.WORD, input);
                    bundle.putString("vocabulary_from_quote", currentLesson.name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if (bottomDialog != null & !isFinishing()) {
                        bottomDialog.dismiss();
                    }
                }

            }
        });

        // Simulate a tap on the field so it takes focus, then select its text
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both synthetic events use the current uptime and position 0,0. Because the
                // runnable is posted with a 500 ms delay, it runs after show below has returned
                // and the field is attached to the displayed sheet.
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                tvName.selectAll();
            }
        }, 500);

        // Assigning the field here replaces any earlier add-word sheet reference, so Cancel and OK
        // only close the latest one.
        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }

    /**
     * Picks a page with a picker capped at totalPage and preset to currentPage. OK converts the
     * one-based pick to the viewer's zero-based index, so choosing page 3 calls moveToPage(2). The
     * sheet is built non-cancelable, so only Cancel or OK close it.
     */
    private void showPageNumberDialog(int currentPage, int totalPage) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_page_number_layout, null);
        final NumberPicker numberPicker = customView.findViewById(R.id.number_picker);
        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOK = customView.findViewById(R.id.btnOK);
        numberPicker.setMaxValue(totalPage);
        numberPicker.setValue(currentPage);
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCancelable(false)
                .setCustomView(customView)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null & !isFinishing()) {
                    if (imageViewer != null) {
                        imageViewer.moveToPage(numberPicker.getValue() - 1);
                    }
                    pageDialog.dismiss();
                }

            }
        });
    }

    /**
     * Opens the image grid for typeData with three columns, a primary-colour toolbar and
     * placeholder, and a white title, starting at currentPage. The show-all, new and view options
     * of the quote sheet all come through here.
     */
    public void showTopicData(int typeData, String title, int currentPage) {
        ZGrid.with(this, null, currentPage)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(title)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(typeData)
                .show();
    }

    /**
     * Builds the quote sheet and fills its counters in two stages. The first stage uses the stored
     * total, the database favourite count and the saved-image count. The second uses
     * CountTopicTask's callback with the fresh total. Show all and New first store the displayed
     * total as the new baseline, so the next new-items count starts from zero.
     */
    private void showQuoteDialog() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        customQuoteView = inflater.inflate(R.layout.bottom_quote_dialog_layout, null);
        LinearLayout layout_show_all = customQuoteView.findViewById(R.id.layout_show_all);
        LinearLayout layout_new = customQuoteView.findViewById(R.id.layout_new);
        LinearLayout layout_view = customQuoteView.findViewById(R.id.layout_view);
        LinearLayout layoutAddNew = customQuoteView.findViewById(R.id.layout_add_new);
        LinearLayout layout_random = customQuoteView.findViewById(R.id.layout_random);
        LinearLayout layout_save_image = customQuoteView.findViewById(R.id.layout_save_image);
        txtCountTopic = customQuoteView.findViewById(R.id.txt_count_topic);
        txtCountPage = customQuoteView.findViewById(R.id.txt_count_page);
        txtCountUpdate = customQuoteView.findViewById(R.id.txt_count_new);
        txtCountFavourite = customQuoteView.findViewById(R.id.txt_count_favourite);
        txtCountRandom = customQuoteView.findViewById(R.id.txt_count_random);
        txtCountSave = customQuoteView.findViewById(R.id.txt_count_save);
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customQuoteView)
                .show();
        // Until the callback arrives, the topic label shows this stored total while the page, new
        // and random labels keep their layout defaults.
        int countData = SharePreUtils.getTotalEnglishQuoteLesson(this);
        txtCountTopic.setText("" + countData);
        txtCountFavourite.setText("" + DatabaseHelper.getInstance().getCountTopicFavourite());
        txtCountSave.setText("" + CommonUtil.getCountSave(getBaseContext()));
        CountTopicTask countTopicTask = new CountTopicTask(new CountTopicTask.CallBackTask() {
            @Override
            public void value(int data) {
                txtCountTopic.setText("" + data);
                txtCountRandom.setText("" + data);
                // Pages hold 20 items and use integer division, so 45 items shows "page/2" and
                // fewer than 20 shows "page/0".
                txtCountPage.setText(SharePreUtils.getCurrentPageQuote(MainViewActivity.this) + "/" + data / 20);
                // The new count is the fresh total minus the stored total; 130 fetched against 100
                // stored shows 30, and it goes negative if the fetched total is smaller.
                txtCountUpdate.setText("" + (data - SharePreUtils.getTotalEnglishQuoteLesson(MainViewActivity.this)));
            }
        });
        layout_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the label text back to an int. This works because both the initial fill
                // and the callback write a plain integer there; before the callback it simply
                // re-stores the old total.
                SharePreUtils.saveTotalEnglishQuoteLesson(MainViewActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(MyConstant.SHOW_ALL, getString(R.string.str_quote), 1);
            }
        });
        layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreUtils.saveTotalEnglishQuoteLesson(MainViewActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                // The new-items count itself is passed as ZGrid's page argument, so 30 new items
                // opens the grid with page 30.
                showTopicData(MyConstant.UPDATE, getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });
        layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the full listing at the page saved in preferences.
                showTopicData(MyConstant.VIEW, getString(R.string.str_quote), SharePreUtils.getCurrentPageQuote(MainViewActivity.this));
            }
        });
        layoutAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite, random and saved listings use the four-argument ZGrid.with with
                // an empty string and page 1, rather than showTopicData.
                ZGrid.with(MainViewActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_favourite))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.FAVOURITE)
                        .show();
            }
        });
        layout_random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainViewActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.RANDOM)
                        .show();
            }
        });
        layout_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainViewActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_image_save))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(MyConstant.SAVE)
                        .show();
            }
        });
    }

    /**
     * Shows a loading dialog while EnglishCrazyCategoryTask fetches categories, then opens a
     * one-column list sheet. On success the fetched list is shown and the local table is synced to
     * it. On error the cached table is shown instead, or an error dialog if the cache is empty,
     * and in that case no sheet opens. The loading dialog is dismissed at the end of both
     * branches.
     */
    private void showEnglishCategoryCrazyDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With no inflater the method does nothing at all, and no loading dialog is shown.
        if (inflater != null) {
            final View customComicView = inflater.inflate(R.layout.bottom_comic_dialog_layout, null);
            RecyclerView rcDetailChapter = customComicView.findViewById(R.id.rcDetail);
            rcDetailChapter.setLayoutManager(new GridLayoutManager(this, 1));
            final EnglishCategoryCrazyAdapter adapter = new EnglishCategoryCrazyAdapter(this, getLayoutInflater(), new EnglishCategoryCrazyAdapter.DrawerListener() {
                @Override
                public void onItemClick(CategoryEnglishCrazy category, int position) {
                    // Tapping a category passes the whole object as a Parcelable extra to
                    // CrazyActivity.
                    Intent intent = new Intent(MainViewActivity.this, CrazyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(MyConstant.CATEGORY_ENGLISH_CRAZY, category);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            rcDetailChapter.setAdapter(adapter);
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            new EnglishCrazyCategoryTask(this, new EnglishCrazyCategoryTask.CallBackTask() {
                @Override
                public void value(List<CategoryEnglishCrazy> categories, boolean isError) {
                    if (isError) {
                        // Fall back to the categories cached in the database
                        List<CategoryEnglishCrazy> englishCrazies = DatabaseHelper.getInstance().getCategoryEnglishCrazies();
                        if (englishCrazies.size() > 0) {
                            adapter.setDataSource(englishCrazies);
                            new BottomDialog.Builder(MainViewActivity.this).setCustomView(customComicView).show();
                        } else {
                            // The error dialog is skipped while the activity is finishing.
                            if (!isFinishing()) {
                                DialogFactory.getInstance().showInformDialog(MainViewActivity.this, getResources().getString(R.string.connection_error));
                            }
                        }
                    } else {
                        // The adapter gets its data before the sheet is shown, so the list is
                        // populated on first display.
                        adapter.setDataSource(categories);
                        List<Integer> listId = new ArrayList<>();
                        for (CategoryEnglishCrazy category : categories) {
                            listId.add(category.id);
                            // Inserts only categories whose id is not yet stored; rows that
                            // already exist keep their old data and are not updated.
                            if (DatabaseHelper.getInstance().getCategoryEnglishCrazyByID(category.id) == null) {
                                DatabaseHelper.getInstance().insertCategoryEnglishCrazy(category);
                            }
                        }
                        // Remove cached categories that are no longer returned
                        List<Integer> lstDb = DatabaseHelper.getInstance().getCategoryEnglishCrazyIDs();
                        // Keeps the IDs that are in the database but were not returned by the
                        // server. For example, stored [1,2,3] and fetched [2,3,4] gives [1], which
                        // is then deleted; fetched IDs that are new were inserted above.
                        List<Integer> listNeedDelete = ListUtils.removeAll(lstDb, listId);
                        DatabaseHelper.getInstance().deleteCategoryEnglishCrazyById(listNeedDelete);
                        new BottomDialog.Builder(MainViewActivity.this).setCustomView(customComicView).show();
                    }
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Fetches the URL, reads the whole body line by line and parses it as one JSON object; line
     * breaks are dropped while concatenating. A non-200 response returns null, and I/O or JSON
     * errors are rethrown as unchecked RuntimeException, so a caller gets a parsed object, null or
     * an exception. It performs blocking network I/O, so the platform rejects calling it on the
     * main thread.
     */
    public JSONObject getJSONFromUrl(String url) {
        try {
            URL object = new URL(url);
            HttpURLConnection con = (HttpURLConnection) object.openConnection();
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                // 4096 is only the initial capacity; the buffer grows for longer bodies.
                StringBuffer jsonString = new StringBuffer(4096);
                String tmp = "";
                while ((tmp = br.readLine()) != null) {
                    jsonString.append(tmp);
                }
                br.close();
                return new JSONObject(jsonString.toString());
            } else {
                return null;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the lesson sheet and shows the stored total at once. CountLessonTask's callback then
     * replaces it with the fresh total, sets countUpdate, counts files in the lesson folder and
     * database favourites, and stores the fresh total. Because the callback overwrites the stored
     * total, reopening the sheet reports zero new lessons unless more have been added since.
     */
    private void showLessonDialog() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_lesson_dialog_layout, null);
        LinearLayout layoutShowAll = customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = customView.findViewById(R.id.layout_new);
        LinearLayout layoutView = customView.findViewById(R.id.layout_view);
        LinearLayout layoutFileDownload = customView.findViewById(R.id.layout_file_download);
        LinearLayout layout_save_image = customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutSearch = customView.findViewById(R.id.layout_search);
        txtCountLesson = customView.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = customView.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = customView.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = customView.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = customView.findViewById(R.id.txt_count_save);
        txtCountSearchLesson = customView.findViewById(R.id.txt_count_search);
        int countData = SharePreUtils.getTotalLesson(this);
        txtCountLesson.setText("" + countData);
        txtCountSearchLesson.setText("" + countData);
        // Same 20-per-page integer division as the quote sheet: 45 lessons on saved page 2 shows
        // "2/2".
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + countData / 20);
        final BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        //AsynTask to get Count Lesson
        new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int value) {
                txtCountLesson.setText(value + "");
                txtCountSearchLesson.setText(value + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainViewActivity.this) + "/" + value / 20);
                // Reads the stored total before saveTotalLesson below overwrites it; running the
                // save first would always give zero.
                countUpdate = value - SharePreUtils.getTotalLesson(MainViewActivity.this);
                txtCountUpdateLesson.setText(countUpdate + "");
                String pathLesson = CommonUtil.getExternalAppPath(getBaseContext()) + "/" + MyConstant.FOLDER_LESSON;
                File file = new File(pathLesson);
                // The favourite label counts the entries in the app's lesson folder. It keeps its
                // layout default when the folder is missing or listFiles returns null.
                if (file != null && file.exists()) {
                    File[] listFile = file.listFiles();
                    if (listFile != null) {
                        txtCountFavouriteLesson.setText(listFile.length + "");
                    }
                }

                // The save label shows the database favourite-lesson count, not the folder count.
                txtCountSaveLesson.setText(DatabaseHelper.getInstance().getCountLessonFavourite() + "");
                SharePreUtils.saveTotalLesson(MainViewActivity.this, value);

            }
        });
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                // Show all always starts at page 1, whereas View resumes at the saved lesson page.
                intent.putExtra("current_page", 1);
                startActivity(intent);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the displayed total before opening the new-items list; after the callback
                // this equals the total already saved there.
                SharePreUtils.saveTotalLesson(MainViewActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                // Sends the countUpdate left by the last count callback of any sheet, or 0 if none
                // has run yet.
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainViewActivity.this));
                startActivity(intent);
            }
        });
        layoutFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, FileDownloadActivity.class);
                startActivity(intent);
            }
        });
        layout_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                intent.putExtra("type_data", MyConstant.FAVOURITE);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainViewActivity.this));
                startActivity(intent);
            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, SearchLessonActivity.class);
                intent.putExtra("type_data", MyConstant.SEARCH);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Builds the grammar sheet. It first shows the stored total, the database favourite count and
     * the saved page over 20-item pages. CountEnglishGrammarTask's callback then writes the fresh
     * total, stores it, and sets countUpdate against the total captured when the sheet opened.
     * Each option starts GrammarActivity with a type constant.
     */
    private void showEnglishGrammarDialog() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_grammar_dialog_layout, null);
        LinearLayout layoutShowAll = customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutSaveImage = customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutUpdate = customView.findViewById(R.id.layout_update);
        LinearLayout layoutView = customView.findViewById(R.id.layout_view);
        txtCountLesson = customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = customView.findViewById(R.id.txt_count_new);
        txtCountPage = customView.findViewById(R.id.txt_count_page);
        // Captured once so the callback can compare against the pre-save total even after it
        // stores the fresh one; for example, 40 stored and 46 fetched gives 6 new.
        final int dataCount = SharePreUtils.getTotalEnglishGrammarLesson(this);
        txtCountLesson.setText("" + dataCount);
        txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountEnglishGrammarFavourite());
        txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(MainViewActivity.this) + "/" + dataCount / 20);
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        CountEnglishGrammarTask task = new CountEnglishGrammarTask(new CountEnglishGrammarTask.CallBackTask() {
            @Override
            public void value(int value) {
                txtCountLesson.setText(value + "");
                SharePreUtils.saveTotalEnglishGrammarLesson(MainViewActivity.this, value);
                txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(MainViewActivity.this) + "/" + value / 20);
                // Uses the captured dataCount rather than rereading preferences, because the line
                // above has already replaced the stored value.
                countUpdate = value - dataCount;
                txtCountUpdateLesson.setText(countUpdate + "");
            }
        });
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                startActivity(intent);
            }
        });
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.SAVE);
                startActivity(intent);
            }
        });
        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the displayed total before opening the new-items list, so the next count
                // starts from it.
                SharePreUtils.saveTotalEnglishGrammarLesson(MainViewActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageGrammar(MainViewActivity.this));
                startActivity(intent);
            }
        });
    }

    /**
     * Follows the grammar flow but uses speaking counts, pages and SpeakingActivity, and it reuses
     * the grammar sheet layout. Unlike the grammar sheet, the page label is set only when the
     * count callback arrives, so until then it shows the layout default.
     */
    private void showEnglishSpeakingDialog() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_grammar_dialog_layout, null);
        LinearLayout layoutShowAll = customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutSaveImage = customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutUpdate = customView.findViewById(R.id.layout_update);
        LinearLayout layoutView = customView.findViewById(R.id.layout_view);
        txtCountLesson = customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = customView.findViewById(R.id.txt_count_new);
        txtCountPage = customView.findViewById(R.id.txt_count_page);
        // Captured before the callback stores the fresh total, so countUpdate equals fresh minus
        // previous; for example, 10 stored and 12 fetched gives 2.
        final int dataCount = SharePreUtils.getTotalEnglishSpeakingLesson(this);
        txtCountLesson.setText("" + dataCount);
        txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountEnglishSpeakingFavourite());
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        CountEnglishSpeakingTask task = new CountEnglishSpeakingTask(new CountEnglishSpeakingTask.CallBackTask() {
            @Override
            public void value(int value) {
                txtCountLesson.setText(value + "");
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainViewActivity.this, value);
                txtCountPage.setText(SharePreUtils.getCurrentPageSpeaking(MainViewActivity.this) + "/" + value / 20);
                countUpdate = value - dataCount;
                txtCountUpdateLesson.setText(countUpdate + "");
            }
        });
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.SHOW_ALL);
                startActivity(intent);
            }
        });
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.SAVE);
                startActivity(intent);
            }
        });
        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the label's total as the baseline before opening the new-items list.
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainViewActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.UPDATE);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", MyConstant.VIEW);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageSpeaking(MainViewActivity.this));
                startActivity(intent);
            }
        });
    }

    /**
     * Wraps a view built elsewhere in a titled sheet and stores it in quoteDialog, replacing any
     * reference set by the no-argument overload.
     */
    public void showQuoteDialog(View customView) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customView)
                .show();
    }

    /**
     * Handles only the external storage request code. When results are present it reads the
     * read-permission status: blocked or never asked goes to CommonUtil.openSettingPermission, and
     * denied shows a message dialog whose OK repeats the permission check. Any other status does
     * nothing here. An empty result array instead creates the app's external folder.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MyConstant.REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                int permissionStatus = CommonUtil.getPermissionStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionStatus == MyConstant.BLOCKED_OR_NEVER_ASKED) {
                    CommonUtil.openSettingPermission(this);
                } else if (permissionStatus == MyConstant.DENIED) {
                    DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.str_request_permission_msg), getString(R.string.str_request_permission), null, new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean value) {
                            // Only a positive answer re-requests; a negative one leaves the
                            // permission as it is.
                            if (value) {
                                CommonUtil.verifyStoragePermissions(MainViewActivity.this);
                            }

                        }
                    }).show();
                }
            } else {
                CommonUtil.createFolder(CommonUtil.getExternalAppPath(getBaseContext()));
            }
        }

    }

    /**
     * Shows a sheet explaining the permission request. Cancel closes it and finishes the activity,
     * and OK repeats the storage permission check and then closes the sheet unless the activity is
     * finishing.
     */
    private void showDialogMessage() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOK = customView.findViewById(R.id.btnOK);
        TextView txtMsg = customView.findViewById(R.id.txt_msg);
        txtMsg.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() & !isFinishing()) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                    finish();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before the sheet is dismissed, so the request starts while the
                // sheet is still open.
                CommonUtil.verifyStoragePermissions(MainViewActivity.this);
                if (!isFinishing()) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Refreshes the quote favourite counter each time the activity returns to the foreground. The
     * field stays null until the quote sheet has been shown once, so the refresh is skipped before
     * then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (txtCountFavourite != null) {
            int countFavourite = getCountFavourite();
            txtCountFavourite.setText(countFavourite + "");
        }
    }

    /**
     * Stops and releases the shared Application.mediaPlayer when this screen is destroyed. Any
     * exception is swallowed so destruction completes, including one from a null player or from
     * stop on a player in the wrong state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception ex) {

        }
    }

    /**
     * Queries the database on each call, so onResume always shows the current count.
     */
    private int getCountFavourite() {
        // The count of favourite rows in topic_quote.
        return DatabaseHelper.getInstance().getCountTopicFavourite();
    }
}
