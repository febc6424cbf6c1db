/*
 * Shows speaking lessons in a single-column list that can grow by pages as the user scrolls, with
 * the data source chosen by the intent's type_data extra. That source is a paged fetch, a fetch of
 * recently updated lessons, or the local database. Each result passes through showData, which
 * replaces the list on page 1, appends on later pages, and tells the endless wrapper adapter
 * whether more may load. A search view empties the list and runs a search task for each non-empty
 * key, and closing it reloads the original source from page 1. Tapping a lesson opens
 * DetailLessonActivity.
 */
package com.pelneto.sample.ui.speaking;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishSpeakingNewTask;
import com.pelneto.sample.asyntask.EnglishSpeakingSearchTask;
import com.pelneto.sample.asyntask.EnglishSpeakingTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SearchTextCustom;
import com.pelneto.sample.utils.SearchTextWatcher;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the load-more listener of the endless wrapper adapter, so reaching the end of the
 * list calls onLoadMoreRequested.
 */
public class SpeakingActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    private SpeakingAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar_container;
    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.dp_test_case)
    DonutProgress progressLoadData;

    /**
     * Page number shared by the paged task, showData and search closing. A value of 1 makes
     * showData replace the list, while any higher value makes it append.
     */
    protected int currentPage = 1;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    /**
     * Read from the "type_data" extra, defaulting to 0. It selects the branch taken in loadData.
     */
    int dataType;
    /**
     * Set only by replies from the paged task and gates load-more. Every other source passes false
     * to showData directly.
     */
    private boolean isNext = false;

    private SearchTextCustom searchTextCustom;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle("Speaking");
        toolbar_container.setTitleTextColor(getResources().getColor(R.color.white));
        // Must run before loadData, because showData uses endlessRecyclerAdapter.
        setupRecycleView();
        event();

        Intent intent = getIntent();
        if (intent != null) {
            dataType = intent.getIntExtra("type_data", 0);
            // The "current_page" extra lets the list open at a given page. Without it the list
            // starts at 1 and replaces rather than appends.
            currentPage = intent.getIntExtra("current_page", 1);
        }
        loadData();
    }

    private void loadData() {
        // A dataType that matches no case loads nothing, and the list stays empty.
        switch (dataType) {
            case MyConstant.SHOW_ALL:
            case MyConstant.VIEW:
                executeSpeakingTask(currentPage);
                break;
            case MyConstant.UPDATE:
                // The count is read from the intent on every call, so reloading after a search
                // repeats the same request.
                executeSpeakingNewTask(getIntent().getIntExtra("count_update", 0));
                break;
            case MyConstant.SAVE:
                // Reads saved lessons from the database in-line and passes false, so no load-more
                // is offered for saved lessons.
                showData(DatabaseHelper.getInstance().getEnglishSpeakings(), false);
                break;
        }
    }

    private void executeSpeakingNewTask(int countUpdate) {
        new EnglishSpeakingNewTask(countUpdate, new EnglishSpeakingNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> list, boolean isError) {
                // The error dialog is skipped once the activity is finishing, to avoid showing a
                // dialog on a closing screen.
                if (isError) {
                    if (!isFinishing())
                        DialogFactory.getInstance().showInformDialog(SpeakingActivity.this, getResources().getString(R.string.connection_error));
                } else {
                    showData(list, false);
                }
            }
        });
    }

    private void executeSpeakingTask(int pageNumber) {
        // Stored before the request so that, when the reply arrives, showData knows whether to
        // replace or append. For example, load-more at page 1 calls this with 2, and the reply is
        // appended.
        currentPage = pageNumber;

        new EnglishSpeakingTask(currentPage, new EnglishSpeakingTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> list, boolean isError, boolean isNext) {
                // Stored even when the reply is an error, so a failed page also decides whether
                // further load-more requests are made.
                SpeakingActivity.this.isNext = isNext;
                if (isError) {
                    if (!isFinishing())
                        DialogFactory.getInstance().showInformDialog(SpeakingActivity.this, getResources().getString(R.string.connection_error));
                } else {
                    // The page is saved only after a successful reply.
                    SharePreUtils.saveCurrentPageSpeaking(SpeakingActivity.this, currentPage);
                    showData(list, SpeakingActivity.this.isNext);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem item = menu.findItem(R.id.mnu_search);
        // Ties the search view to the menu item so that tapping the item opens the search.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search first. Only when no search is open does it leave the
        // activity.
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
                // One SearchTextCustom is created on the first change and reused, and each new
                // text is handed to it through setSearchKey.
                if (searchTextCustom == null) {
                    searchTextCustom = new SearchTextCustom() {
                        @Override
                        public void onSearch(String key) {
                            // The list is emptied on every key, so an empty key leaves it empty
                            // until the search is closed; the one closing delivers is dropped.
                            if (!searchView.isSearchOpen()) return;
                            ArrayList<Lesson> dataSource = new ArrayList<>();
                            ((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(dataSource);
                            if (!key.isEmpty())
                                executeEnglishSpeakingSearch(key);
                        }
                    };
                }
                searchTextCustom.setSearchKey(newText);
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search reloads the original source from the first page.
                currentPage = 1;
                // loadData uses the same dataType, so the source the activity opened with comes
                // back. For paged types, currentPage 1 makes the result replace the search
                // results.
                loadData();
            }
        });
    }

    private void executeEnglishSpeakingSearch(String key) {
        new EnglishSpeakingSearchTask(key, new EnglishSpeakingSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> listTopic, boolean isError) {
                if (isError) {
                    if (!isFinishing())
                        DialogFactory.getInstance().showInformDialog(SpeakingActivity.this, getResources().getString(R.string.connection_error));
                } else {
                    // onSearch emptied the list before this task ran, so whether showData replaces
                    // or appends, the search results are all that is shown. Passing false means no
                    // load-more is offered.
                    showData(listTopic, false);
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onBack() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void setupRecycleView() {
        // A grid with a span count of 1 lays the items out as a single column.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        rcDetail.setLayoutManager(linearLayoutManager);
        adapter = new SpeakingAdapter(this, getLayoutInflater(), new SpeakingAdapter.DrawerListener() {
            @Override
            public void onItemClick(Lesson topic, int isPosition) {
                // The lesson is passed as a parcelable together with the FROM_SPEAKING marker
                // under IS_FROM_TYPE, and the detail screen is started for a result with request
                // code 200.
                Intent intent = new Intent(SpeakingActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, topic);
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_SPEAKING);
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson topic, int pos) {

            }
        });
        // The endless adapter wraps SpeakingAdapter. The casts of getWrappedAdapter elsewhere rely
        // on this wrapping.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, adapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }

    public void showData(List<Lesson> topics, boolean isMore) {
        // A null or empty result only ends the load-more state and leaves the items already shown
        // in place.
        if (topics == null || topics.size() == 0) {
            endlessRecyclerAdapter.onDataReady(false);
            return;
        }
        // Page 1 replaces the data source, and any later page, for example 3, appends to it.
        if (currentPage == 1)
            ((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(topics);
        else
            ((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(topics);
        // The full list, as it stands after the replace or append, is handed to the adapter as its
        // origin data.
        adapter.setDataOrigin(((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
        endlessRecyclerAdapter.onDataReady(isMore);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the call, so from page 2 the request is for page 3.
        // Without a reported next page, nothing is requested.
        if (isNext)
            executeSpeakingTask(++currentPage);
    }
}
