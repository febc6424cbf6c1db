/*
 * Searches lessons as the user types. Once the toolbar lays out, the search view opens by itself.
 * Each query change goes to one shared SearchTextCustom, whose onSearch runs
 * EnglishLessonSearchTask for a non-empty key or shows an empty list for a blank one. showData
 * replaces the adapter data with each result, with no paging. Tapping a result opens
 * DetailLessonActivity with the lesson at that adapter position.
 */
package com.pelneto.sample.ui.lesson;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.pelneto.sample.asyntask.EnglishLessonSearchTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SearchTextCustom;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchLessonActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_container)
    FrameLayout toolbarContainer;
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
    private int position;
    protected int currentPage;
    private boolean isNext = false;
    /**
     * The MyConstant mode from the intent. It is forwarded unchanged to DetailLessonActivity.
     */
    private int typeData;
    public LessonAdapter getOneAdapter() {
        return lessonAdapter;
    }


    private List<Lesson> lessons = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.str_lesson);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        typeData = getIntent().getIntExtra("type_data", 0);
        searchView.setHint(getResources().getString(R.string.str_search_hint));
        setupRecycleView();
        event();

    }

    private void executeLessonSearch(String key) {
        new EnglishLessonSearchTask(key, new EnglishLessonSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> listCategory, boolean isConnectionError) {
                if (isConnectionError) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(SearchLessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    // Search results always arrive as a single list with no next page.
                    showData(listCategory, false);
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem searchItems = menu.findItem(R.id.mnu_search);
        searchView.setMenuItem(searchItems);

        return true;
    }


    /**
     * Created on the first query change and reused afterwards, so every key update goes to the
     * same instance.
     */
    private SearchTextCustom searchTextCustom;
    /**
     * It starts false, so the first toolbar layout opens the search. The layout listener then sets
     * it true, and closing the search also sets it true, so later layouts do not reopen a closed
     * search. Showing the search resets it to false.
     */
    private boolean isFlag = false;

    private void event() {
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
                        public void onSearch(String key) {
                            // A blank key clears the list instead of running a query.
                            if (!key.isEmpty()) {
                                executeLessonSearch(key);
                            } else {
                                ArrayList<Lesson> list = new ArrayList<>();
                                showData(list, false);
                            }
                        }
                    };
                }
                // Each new text is handed to the shared instance, which reports back through
                // onSearch.
                searchTextCustom.setSearchKey(newText);
                return false;
            }
        });

        //Open and Close listener
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

            @Override
            public void onSearchViewShown() {
                isFlag = false;

            }

            @Override
            public void onSearchViewClosed() {
                isFlag = true;
            }
        });
        // The toolbar layout listener is added only on Lollipop and above, so on older versions
        // the search does not open by itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Opens the search view once the toolbar has been laid out
            toolbar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!isFlag) {
                        // showSearch runs only while isFlag is false, and isFlag is set to true
                        // right after.
                        searchView.showSearch();
                    }
                    isFlag = true;

                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycleView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(SearchLessonActivity.this, 1);
        rcDetail.setLayoutManager(layoutManager);
        lessonAdapter = new LessonAdapter(SearchLessonActivity.this, getLayoutInflater(), new LessonAdapter.DrawerListener() {


            @Override
            public void onItemClick(Lesson item, int pos) {
                position = pos;
                // The page is the position divided by 20 with no offset, so position 45 saves 2.
                int currentPage = pos / 20;
                SharePreUtils.saveCurrentPageLesson(SearchLessonActivity.this, currentPage);
                Intent intent = new Intent(SearchLessonActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                // The lesson is taken from the adapter's current data at pos, and it must be
                // Parcelable for the cast to succeed.
                bundle.putParcelable(MyConstant.TOPIC, (Parcelable) lessonAdapter.getDataSource().get(pos));
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_LESSON);
                intent.putExtra("type_data", typeData);
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson items, int pos) {

            }


        });


        // The wrapper calls onLoadMoreRequested, which does nothing here.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(SearchLessonActivity.this, lessonAdapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }


    /**
     * Reads every lesson row in id order into lessons, closes the cursor, then posts the adapter
     * update to the UI thread. A favourite value above 0 counts as true.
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
        cursor.close();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lessonAdapter.setDataSource(lessons);
                lessonAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The adapter data is replaced by the given list every time, including the empty list shown
     * for a blank query.
     */
    public void showData(ArrayList<Lesson> lesson, boolean isNextValue) {
        ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(lesson);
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

    }
}
