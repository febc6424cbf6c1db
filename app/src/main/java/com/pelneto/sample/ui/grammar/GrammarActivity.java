/*
 * Lists grammar lessons in a one-column list whose adapter is wrapped by an EndlessRecyclerAdapter
 * that asks this activity for more pages. The type_data extra picks the source in loadData: the
 * paged grammar task for SHOW_ALL and VIEW, the new-items task for UPDATE, or the local database
 * for SAVE. Every source, and the search task driven by the toolbar search view, delivers its list
 * to showData. showData replaces the rows when currentPage is 1 and appends them otherwise.
 * Closing the search resets to page 1 and reloads, and tapping a row opens DetailLessonActivity.
 */
package com.pelneto.sample.ui.grammar;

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
import com.pelneto.sample.asyntask.EnglishGrammarNewTask;
import com.pelneto.sample.asyntask.EnglishGrammarSearchTask;
import com.pelneto.sample.asyntask.EnglishGrammarTask;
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

public class GrammarActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.toolbar)
    Toolbar toolbar_container;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.dp_test_case)
    DonutProgress progressLoadData;

    /**
     * Page of the latest paged request; showData reads it to choose between replacing and
     * appending, so it must be set before the results arrive.
     */
    protected int currentPage = 1;
    int dataType;
    private GrammarAdapter grammarAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    /**
     * Whether the last page response reported more pages; it alone gates onLoadMoreRequested.
     */
    private boolean isNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar_container);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            getSupportActionBar().setTitle("Grammar");
        }
        toolbar_container.setTitleTextColor(getResources().getColor(R.color.white));
        // The adapters are built before loading, because showData goes through
        // endlessRecyclerAdapter.
        setupRecycleView();
        event();


        Intent intent = getIntent();
        if (intent != null) {
            dataType = intent.getIntExtra("type_data", 0);
            // Both extras fall back to defaults when absent: type_data to 0 and current_page to 1.
            currentPage = getIntent().getIntExtra("current_page", 1);
        }

        loadData();
    }

    private void loadData() {
        // A dataType matching none of the cases loads nothing.
        switch (dataType) {
            case MyConstant.SHOW_ALL:
                executeGrammarTask(currentPage);
                break;
            case MyConstant.UPDATE:

                // count_update is read from the intent on each load, defaulting to 0.
                executeGrammarNewTask(getIntent().getIntExtra("count_update", 0));

                break;
            case MyConstant.VIEW:
                executeGrammarTask(currentPage);
                break;
            case MyConstant.SAVE:
                // Saved lessons come from the database in one piece, so no further page is
                // offered.
                showData(DatabaseHelper.getInstance().getEnglishGrammars(), false);
                break;

        }

    }

    private void executeGrammarNewTask(int countUpdate) {
        EnglishGrammarNewTask englishGrammarTask = new EnglishGrammarNewTask(countUpdate, new EnglishGrammarNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> topics, boolean isConnectionError) {
                // An error only shows a dialog, which is skipped while the activity is finishing
                // so none opens over a closing screen; success shows the topics with no more
                // pages.
                if (isConnectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(GrammarActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {

                    showData(topics, false);
                }

            }
        });
    }

    private void executeGrammarTask(int pageNumber) {
        // Recorded before the request, so the callback's showData appends for any page above 1.
        currentPage = pageNumber;
        EnglishGrammarTask englishGrammarTask = new EnglishGrammarTask(pageNumber, new EnglishGrammarTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> topics, boolean isConnectionError, boolean isNext) {
                // Stored on error as well as on success, so a later load-more request follows the
                // last response.
                GrammarActivity.this.isNext = isNext;
                if (isConnectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(GrammarActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    // The page is saved only after a successful response.
                    SharePreUtils.saveCurrentPageGrammar(GrammarActivity.this, currentPage);
                    showData(topics, GrammarActivity.this.isNext);
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem item = menu.findItem(R.id.mnu_search);
        // Ties the search view to the toolbar menu item so that item opens it.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, which triggers the reload in onSearchViewClosed, and
        // only a later back leaves the activity.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void event() {
        etSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(final String key) {


            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // One SearchTextCustom is created on the first change and reused; every later
                // change only hands it the new text.
                if (searchTextCustom == null) {
                    searchTextCustom = new SearchTextCustom() {
                        @Override
                        public void onSearch(String searchKey) {
                            // The list is cleared before a search starts; an empty key leaves it
                            // empty until the search view is closed. The empty key that closing
                            // delivers later is dropped, so the reloaded list stays.
                            if (!searchView.isSearchOpen()) return;
                            ArrayList<Lesson> listEmpty = new ArrayList<Lesson>();

                            ((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(listEmpty);
                            if (!searchKey.isEmpty()) {
                                executeEnglishGrammarSearch(searchKey);
                            }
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
                // Closing search reloads the list from the source chosen by type_data, from page 1.
                currentPage = 1;
                loadData();
            }

        });
    }

    /**
     * Created lazily in onQueryTextChange; null until the first query change.
     */
    private SearchTextCustom searchTextCustom;

    /**
     * Search results are shown with no more pages, so load-more does not page through them; on
     * error a dialog is shown unless the activity is finishing.
     */
    private void executeEnglishGrammarSearch(String titleSearch) {
        EnglishGrammarSearchTask task = new EnglishGrammarSearchTask(titleSearch, new EnglishGrammarSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> topics, boolean isError) {
                if (isError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(GrammarActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    showData(topics, false);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycleView() {
        int numberCol = 1;
        GridLayoutManager gd = new GridLayoutManager(this, numberCol);
        rcDetail.setLayoutManager(gd);
        grammarAdapter = new GrammarAdapter(this, getLayoutInflater(), new GrammarAdapter.DrawerListener() {
            @Override
            public void onItemClick(Lesson topic, int pos) {
                Intent intent = new Intent(GrammarActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, topic);
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_GRAMMAR);
                intent.putExtras(bundle);
                // Opens the detail screen with the lesson and a marker saying it came from the
                // grammar list, using request code 200.
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson topicVocabulary, int pos) {

            }
        });

        // The activity is the load-more listener, so the wrapper's requests arrive in
        // onLoadMoreRequested.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(GrammarActivity.this, grammarAdapter, GrammarActivity.this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }

    public void showData(List<Lesson> list, boolean isHaveMore) {

        // A null or empty list changes no rows and tells the wrapper there is nothing more to
        // load.
        if ((list != null) && (list.size() != 0)) {
            // Example: page 1 returns 20 lessons and replaces the rows; load-more then requests
            // page 2, whose 20 lessons are appended, giving 40 rows.
            if (currentPage == 1) {
                ((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(list);
            } else {
                ((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(list);
            }
            // Passes the adapter's current rows, after the replace or append, back to it as its
            // origin data.
            grammarAdapter.setDataOrigin(((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
            // isHaveMore tells the wrapper whether to offer another page.
            endlessRecyclerAdapter.onDataReady(isHaveMore);


        } else {
            endlessRecyclerAdapter.onDataReady(false);
        }
    }

    @OnClick(R.id.img_back)
    public void onBack() {

        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page only when the last response reported more; currentPage is
        // incremented before the call, so page 2 follows page 1.
        if (GrammarActivity.this.isNext) {
            executeGrammarTask(++currentPage);

        }
    }
}
