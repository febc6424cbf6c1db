package com.pelneto.sample.ui.phrase;

import android.content.Intent;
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
import com.pelneto.sample.asyntask.EnglishPhraseSearchTask;
import com.pelneto.sample.asyntask.EnglishPhraseWithPageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.EnglishPhrase;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.phrase.adapter.PhraseAdapter;
import com.pelneto.sample.utils.SearchTextCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * The English phrases, page by page from the server, with search and expand-all; a row opens the
 * phrase, its edit icon opens the phrase editor, and an edited phrase is shown again from the
 * Phrase table.
 */
public class PhraseActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    private MaterialSearchView searchView;
    private PhraseAdapter phraseAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private SearchTextCustom searchTextCustom;
    private int currentPage = 1;
    private boolean isNext = false;
    private boolean isExpand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.str_phrase));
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
                            phraseAdapter.setDataSource(new ArrayList<EnglishPhrase>());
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
        phraseAdapter = new PhraseAdapter(this, getLayoutInflater(), new PhraseAdapter.DrawerListener() {
            @Override
            public void onItemClick(EnglishPhrase category, int pos) {
                Intent intent = new Intent(PhraseActivity.this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC, toVocabulary(category));
                intent.putExtra(MyConstant.PHRASE, true);
                startActivity(intent);
            }

            @Override
            public void onItemEdit(EnglishPhrase category, int pos) {
                Intent intent = new Intent(PhraseActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, toVocabulary(category));
                bundle.putBoolean(MyConstant.PHRASE, true);
                intent.putExtras(bundle);
                startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
            }

            @Override
            public void onItemTitleClick(EnglishPhrase category, int pos) {
            }
        });
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, phraseAdapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);

        executeWithPageTask(1);
    }

    /**
     * The word screens take a phrase as a Vocabulary: example and translation go to the first
     * example and its meaning.
     */
    private Vocabulary toVocabulary(EnglishPhrase phrase) {
        Vocabulary vocabulary = new Vocabulary();
        vocabulary.id = phrase.id;
        vocabulary.name = phrase.name;
        vocabulary.spell = phrase.spell;
        vocabulary.mean = phrase.mean;
        vocabulary.your_mean = phrase.your_mean;
        vocabulary.example1 = phrase.example;
        vocabulary.mean_example1 = phrase.translate;
        vocabulary.image = phrase.image;
        return vocabulary;
    }

    private void executeWithPageTask(int page) {
        currentPage = page;
        new EnglishPhraseWithPageTask(page, isExpand, new EnglishPhraseWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<EnglishPhrase> listFC, boolean connectionError, boolean isNext) {
                PhraseActivity.this.isNext = isNext;
                if (connectionError) {
                    endlessRecyclerAdapter.onDataReady(false);
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(PhraseActivity.this, getString(R.string.connection_error));
                    }
                } else {
                    showData(listFC, isNext);
                }
            }
        });
    }

    private void executeSearch(String query) {
        new EnglishPhraseSearchTask(query, isExpand, new EnglishPhraseSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<EnglishPhrase> lessonList, boolean connectionError) {
                if (connectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(PhraseActivity.this, getString(R.string.connection_error));
                    }
                } else {
                    currentPage = 1;
                    showData(lessonList, false);
                }
            }
        });
    }

    private void showData(List<EnglishPhrase> list, boolean isHaveMore) {
        if (list != null && list.size() > 0) {
            if (currentPage == 1) {
                phraseAdapter.setDataSource(list);
            } else {
                phraseAdapter.appendItems(list);
            }
            endlessRecyclerAdapter.onDataReady(isHaveMore);
        } else {
            endlessRecyclerAdapter.onDataReady(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewWordActivity.REQUEST_CODE && resultCode == NewWordActivity.RESULT_CODE) {
            // The rows read the edited phrase back from the Phrase table when they are bound
            phraseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_phrase, menu);
        searchView.setMenuItem(menu.findItem(R.id.mnu_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnu_expand) {
            isExpand = !isExpand;
            phraseAdapter.isExpand(isExpand);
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
