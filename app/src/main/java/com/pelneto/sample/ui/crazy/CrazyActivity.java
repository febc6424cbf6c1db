package com.pelneto.sample.ui.crazy;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishCrazySearchTask;
import com.pelneto.sample.asyntask.EnglishCrazyWithPageTask;
import com.pelneto.sample.asyntask.RefreshEnglishCrazyTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.ui.crazy.adapter.EnglishCrazyAdapter;
import com.pelneto.sample.utils.SearchTextCustom;

import org.apache.commons.collections4.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The English-crazy sentences of one category, page by page from the server, each sentence kept
 * in the EnglishCrazy table; the saved ones are shown when the server cannot be reached. The menu
 * searches, expands all rows and refreshes (drops saved sentences the server no longer has).
 */
public class CrazyActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    private MaterialSearchView searchView;
    private EnglishCrazyAdapter adapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private CategoryEnglishCrazy category;
    private SearchTextCustom searchTextCustom;
    private int currentPage = 1;
    private boolean isNext = false;
    private boolean isExpand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        category = getIntent().getParcelableExtra(MyConstant.CATEGORY_ENGLISH_CRAZY);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(category.name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setBackgroundBlueColor((ImageView) findViewById(R.id.img_view), "ic_back.png");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (searchTextCustom == null) {
                    searchTextCustom = new SearchTextCustom() {
                        @Override
                        public void onSearch(String searchKey) {
                            if (!searchView.isSearchOpen()) return;
                            adapter.setDataSource(new ArrayList<EnglishCrazy>());
                            if (!searchKey.isEmpty()) {
                                executeSearch(searchKey);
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
                executeWithPageTask(1);
            }
        });

        RecyclerView rcDetail = findViewById(R.id.rcDetail);
        rcDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EnglishCrazyAdapter(getLayoutInflater());
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, adapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);

        executeWithPageTask(1);
    }

    private void executeWithPageTask(int page) {
        currentPage = page;
        new EnglishCrazyWithPageTask(page, category.id, isExpand, new EnglishCrazyWithPageTask.CallBackTask() {
            @Override
            public void value(List<EnglishCrazy> topics, boolean isConnectionError, boolean isNext) {
                CrazyActivity.this.isNext = isNext;
                if (isConnectionError) {
                    // Offline, the first page comes from the sentences saved earlier
                    List<EnglishCrazy> saved = DatabaseHelper.getInstance().getEnglishCrazies(category.id);
                    if (currentPage == 1 && saved.size() > 0) {
                        showData(saved, false);
                    } else if (!isFinishing()) {
                        endlessRecyclerAdapter.onDataReady(false);
                        DialogFactory.getInstance().showInformDialog(CrazyActivity.this, getString(R.string.connection_error));
                    }
                } else {
                    for (EnglishCrazy englishCrazy : topics) {
                        if (DatabaseHelper.getInstance().getCrazyByID(englishCrazy.id) == null) {
                            DatabaseHelper.getInstance().insertEnglishCrazy(englishCrazy);
                        }
                    }
                    showData(topics, isNext);
                }
            }
        });
    }

    private void executeSearch(String query) {
        new EnglishCrazySearchTask(query, isExpand, new EnglishCrazySearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<EnglishCrazy> tests, boolean connectionError) {
                if (connectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(CrazyActivity.this, getString(R.string.connection_error));
                    }
                } else {
                    currentPage = 1;
                    showData(tests, false);
                }
            }
        });
    }

    private void refresh() {
        new RefreshEnglishCrazyTask(isExpand, new RefreshEnglishCrazyTask.CallBackTask() {
            @Override
            public void value(ArrayList<Integer> totalItem, boolean connectionError, boolean isNext) {
                if (connectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(CrazyActivity.this, getString(R.string.connection_error));
                    }
                } else {
                    // Saved sentences that the server no longer has are removed
                    List<Integer> listNeedDelete = ListUtils.removeAll(DatabaseHelper.getInstance().getEnglishCrazyIDs(), totalItem);
                    DatabaseHelper.getInstance().deleteEnglishCrazyByID(listNeedDelete);
                    executeWithPageTask(1);
                }
            }
        });
    }

    private void showData(List<EnglishCrazy> list, boolean isHaveMore) {
        if (list != null && list.size() > 0) {
            if (currentPage == 1) {
                adapter.setDataSource(list);
            } else {
                adapter.appendItems(list);
            }
            endlessRecyclerAdapter.onDataReady(isHaveMore);
        } else {
            endlessRecyclerAdapter.onDataReady(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crazy, menu);
        searchView.setMenuItem(menu.findItem(R.id.mnu_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnu_refresh) {
            refresh();
        } else if (item.getItemId() == R.id.mnu_expand) {
            isExpand = !isExpand;
            adapter.isExpand(isExpand);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            executeWithPageTask(currentPage + 1);
        }
    }
}
