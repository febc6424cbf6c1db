/*
 * Lists English lessons in a paged list that can be filtered. onCreate reads type_data and
 * current_page from the intent and starts one of four load tasks. Each task's callback passes its
 * result to showData, which replaces or appends to the LessonAdapter wrapped by an
 * EndlessRecyclerAdapter. For the SHOW_ALL and VIEW modes, the isNext flag from the last page
 * gates onLoadMoreRequested, which moves currentPage forward and loads the next page. Tapping a
 * lesson saves a page number and opens DetailLessonActivity.
 */
package com.pelneto.sample.ui.lesson;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishLessonFavouriteTask;
import com.pelneto.sample.asyntask.EnglishLessonNewTask;
import com.pelneto.sample.asyntask.EnglishLessonShuffleTask;
import com.pelneto.sample.asyntask.EnglishLessonWithPageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SearchTextWatcher;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar_container;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.dp_test_case)
    DonutProgress progressLoadData;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    private LessonAdapter lessonAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    /**
     * This holds the adapter position of the last tapped lesson; updateData uses it as an index
     * into lessons.
     */
    private int position;
    /**
     * A 1-based page number. showData replaces the list when it is 1 and appends otherwise.
     */
    protected int currentPage;
    /**
     * Set from each paged task result; onLoadMoreRequested loads nothing more while it is false.
     */
    private boolean isNext = false;
    /**
     * The MyConstant mode from the intent. It picks the load task and is forwarded to
     * DetailLessonActivity.
     */
    private int typeData;
    public LessonAdapter getOneAdapter() {
        return lessonAdapter;
    }


    /**
     * Filled by loadData from the lesson table and indexed by updateData. It is kept apart from
     * the adapter data that the tasks load.
     */
    private List<Lesson> lessons = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar_container);
        getSupportActionBar().setTitle(R.string.str_lesson);
        toolbar_container.setTitleTextColor(getResources().getColor(R.color.white));
        // The adapters must exist before a load starts below, since every task callback goes
        // through showData to endlessRecyclerAdapter.
        setupRecycleView();
        event();
        typeData = getIntent().getIntExtra("type_data", 0);
        // A missing extra defaults to 1, and an explicit 0 is also raised to 1, so pages always
        // count from 1 here.
        currentPage = getIntent().getIntExtra("current_page", 1);
        if (currentPage == 0) {
            currentPage = 1;
        }
        // A type_data value that matches no case starts no load, and the list stays empty.
        switch (typeData) {
            case MyConstant.FAVOURITE:
                executeLessonFavourite();
                break;
            case MyConstant.RANDOM:
                executeLessonRandom();
                break;
            case MyConstant.SHOW_ALL:
            case MyConstant.VIEW:
                executeLessonWithPageTask(currentPage);
                break;
            case MyConstant.UPDATE:
                // A missing count_update is passed to the task as 0.
                int countUpDate = getIntent().getIntExtra("count_update", 0);
                executeLessonNewTask(countUpDate);
                break;
        }
        CommonUtil.verifyStoragePermissions(this);
        setupInterstitialAd();


    }


    /**
     * The favourite task reports no connection error. Its result goes to showData with false, so
     * no further page is requested.
     */
    private void executeLessonFavourite() {
        new EnglishLessonFavouriteTask(new EnglishLessonFavouriteTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> listCategory) {
                showData(listCategory, false);
            }
        });

    }

    private void executeLessonRandom() {
        new EnglishLessonShuffleTask(new EnglishLessonShuffleTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> listTopic, boolean isConnectionError) {
                if (isConnectionError) {
                    // The dialog is skipped when the activity is finishing, since its window may
                    // already be going away.
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    showData(listTopic, false);
                }
            }
        });
    }

    private void executeLessonNewTask(final int countUpdate) {
        new EnglishLessonNewTask(countUpdate, new EnglishLessonNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> listTopic, boolean isConnectionError) {
                if (isConnectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    // This saves the currentPage field, which this load path never changes from
                    // the intent value.
                    SharePreUtils.saveCurrentPageLesson(LessonActivity.this, currentPage);
                    showData(listTopic, false);
                }
            }
        });
    }

    private void executeLessonWithPageTask(final int currentPage) {
        // The field is set before the task runs, so showData in the callback sees this page
        // number. Inside the callback, the outer field is named explicitly because the parameter
        // shadows it.
        this.currentPage = currentPage;
        new EnglishLessonWithPageTask(currentPage, new EnglishLessonWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> listLesson, boolean isConnectionError, boolean isNextValue) {
                // isNext is taken from the result even when the load fails.
                isNext = isNextValue;
                if (isConnectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    SharePreUtils.saveCurrentPageLesson(LessonActivity.this, LessonActivity.this.currentPage);
                    showData(listLesson, isNext);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem searchItems = menu.findItem(R.id.mnu_search);
        // The search menu item is tied to the MaterialSearchView, so tapping it opens the search
        // bar.
        searchView.setMenuItem(searchItems);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search first, and only leaves the activity when no search is open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void event() {
        etSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String key) {

            }
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change of the query text filters lessonAdapter.
                lessonAdapter.getFilter().filter(newText);
                return false;
            }
        });

        //Open and Close listener
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // showInterstitialAd runs on every return to the foreground, not only the first.
        showInterstitialAd();
    }

    private void setupRecycleView() {
        // A grid with span 1 lays the lessons out as a single column.
        final GridLayoutManager layoutManager = new GridLayoutManager(LessonActivity.this, 1);
        rcDetail.setLayoutManager(layoutManager);
        lessonAdapter = new LessonAdapter(LessonActivity.this, getLayoutInflater(), new LessonAdapter.DrawerListener() {


            @Override
            public void onItemClick(Lesson item, int pos) {
                // The position is kept so a later updateData can find the same lesson.
                position = pos;
                // Assumes 20 lessons per page: position 45 gives page 3, counting from 1 as the
                // loader does.
                int currentPage = pos / 20 + 1;
                // Stores the page of the tapped lesson for later use.
                SharePreUtils.saveCurrentPageLesson(LessonActivity.this, currentPage);
                Intent intent = new Intent(LessonActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, item);
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_LESSON);
                intent.putExtra("type_data", typeData);
                intent.putExtras(bundle);
                // DetailLessonActivity is started for a result with request code 200.
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson items, int pos) {

            }


        });


        // The wrapper shows lessonAdapter's rows and calls this activity's onLoadMoreRequested
        // when more rows are wanted.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(LessonActivity.this, lessonAdapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }


    /**
     * Reads every lesson row in id order into lessons on the calling thread, then posts the
     * adapter update to the UI thread. A favourite value above 0 counts as true, and the Lesson
     * gets an empty string and false for the other two arguments.
     */
    public void loadData() {
        lessons.clear();
        String quy = "select * from lesson  order by id asc";
        Cursor cursor = Application.database.rawQuery(quy, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            boolean flag = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

            Lesson lesson = new Lesson(id, type, name, "", content, flag, false);
            lessons.add(lesson);
        }
        // Adapter changes must happen on the UI thread, because loadData may run on a background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lessonAdapter.setDataSource(lessons);
                lessonAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * A null or empty result keeps the rows already shown and tells the wrapper that no more data
     * is coming. Otherwise, page 1 replaces the data and later pages append, for example page 3
     * adds its rows after pages 1 and 2.
     */
    public void showData(ArrayList<Lesson> lesson, boolean isNextValue) {
        if (lesson == null || lesson.size() == 0) {
            endlessRecyclerAdapter.onDataReady(false);
        } else {
            if (currentPage == 1) {
                ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(lesson);
            } else {
                ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(lesson);
            }
            // After an append the data source holds all loaded pages, and this becomes the origin
            // list for filtering.
            lessonAdapter.setDataOrigin(((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
            // The wrapper shows a load-more slot only when isNextValue says another page exists.
            endlessRecyclerAdapter.onDataReady(isNextValue);

        }
    }

    public void updateData(Lesson lesson) {
        // This assumes lessons was filled by loadData and that position is a valid index into it.
        lessons.get(position).favourite = lesson.favourite;
        lessonAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the SHOW_ALL and VIEW modes page. Other modes never set isNext to true, so nothing
        // happens for them.
        if (isNext) {
            // The page is advanced before the load, so showData appends the new rows instead of
            // replacing the list.
            currentPage++;
            switch (typeData) {
                case MyConstant.SHOW_ALL:
                case MyConstant.VIEW:
                    executeLessonWithPageTask(currentPage);
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The native ad held by the adapter is released with the activity, when there is one.
        if (lessonAdapter.nativeAd != null) {
            lessonAdapter.nativeAd.destroy();
        }
    }
}
