/*
 * Lets the user choose which catelog groups are marked for learning, shown in a three-column grid.
 * onCreate builds the grid and starts Data. Data reads every catelog row on a worker thread,
 * counts each group's favourite MyWord rows, and then gives the list to the adapter on the UI
 * thread. onSave writes learn 1 for each category whose isLongClick is set and 0 for the rest. It
 * returns the number selected as the "Count" extra and finishes. Tapping any item opens
 * FavouriteActivity.
 */
package com.pelneto.sample.ui.setting;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.ui.favourite.FavouriteActivity;

import java.util.ArrayList;
import java.util.List;

public class EditGroupActivity extends BaseActivity  {

    private EditCategoryAdapter adapter;

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;

    /**
     * Filled by Data on the UI thread in onPostExecute and handed to the adapter there.
     */
    private List<CategoryVocabulary> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        setupRecycleView();
        new Data().execute();
    }

    private void setupRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rcDetail.setLayoutManager(layoutManager);
        adapter = new EditCategoryAdapter(this, getLayoutInflater(), new EditCategoryAdapter.DrawerListener() {
            @Override
            public void onItemClick(CategoryVocabulary topic, int position) {
                // The tapped topic and position are not passed, so every item opens the same
                // screen.
                Intent intent = new Intent(EditGroupActivity.this, FavouriteActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(CategoryVocabulary topic, int position) {
            }
        });
        rcDetail.setAdapter(adapter);
    }

    /**
     * Counts MyWord rows with favourite = 1 in group id using the cursor's row count. No columns
     * are read, and the cursor is closed before returning.
     */
    private int countItem(int id) {
        int count = 0;
        String sql = "select * from  MyWord where favourite = 1 and groupID  = " + id + " ";
        Cursor cursor = Application.database.rawQuery(sql, null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    @OnClick(R.id.layout_add_new)
    public void onSave(View view) {
        // For example, with 5 categories of which 2 have isLongClick set, two rows get learn 1,
        // three get 0, and Count is 2.
        int count = 0;
        for (int i = 0; i < categories.size(); i++) {
            // isLongClick starts out true in Data for rows whose learn value was 1.
            if (categories.get(i).isLongClick) {
                updateCategory(categories.get(i), 1);
                count++;
            } else {
                updateCategory(categories.get(i), 0);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("Count", count);
        setResult(MyConstant.EDIT_GROUP_ACTIVITY_RESULT_CODE,intent);
        finish();
    }

    private void updateCategory(CategoryVocabulary categoryVocabulary, int val) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("learn", val);
        // Only the learn column of the row whose id matches the category is changed. The id is
        // passed as a string bind argument.
        Application.database.update("catelog", contentValues, " id = ? ", new String[]{categoryVocabulary.id + ""});
    }

    public class Data extends AsyncTask<Void, Void, Void> {

        /**
         * doInBackground writes only to this list, which belongs to one task. The shared
         * categories list is touched only in onPreExecute and onPostExecute.
         */
        private final List<CategoryVocabulary> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the query, so running Data again does not duplicate
            // entries.
            categories.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Highest ids come first in the grid.
            String sql = "select * from catelog  order by id desc";
            Cursor cursor = Application.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int position = cursor.getInt(cursor.getColumnIndex("position"));
                int favorite = cursor.getInt(cursor.getColumnIndex("learn"));

                CategoryVocabulary category = new CategoryVocabulary();
                category.id = id;
                category.name = name;
                category.position = position;
                category.learn = favorite;
                // A learn value of 1 makes the group show as selected, and onSave keeps it at 1
                // unless isLongClick is cleared.
                if (favorite == 1) {
                    category.isLongClick = true;
                }
                // Runs one extra query per catelog row while the outer cursor is still open.
                category.count = countItem(id);
                loaded.add(category);
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            categories.addAll(loaded);
            // The adapter receives the categories field itself, filled just above.
            adapter.setDataSource(categories);
        }
    }
}
