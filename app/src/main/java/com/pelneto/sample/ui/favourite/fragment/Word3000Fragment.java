/*
 * Shows a single-column list of the words whose groupID is 2. work() builds the RecyclerView and
 * its adapter, then starts a background task that clears the shared list, reads topic rows into
 * Vocabulary objects and passes the list to the adapter on the UI thread. The adapter callbacks
 * only record the touched row index in position. updateData later uses that index to copy a
 * favourite flag onto the entry and redraw the list. work must run after the views are bound,
 * since setupRecycleView uses rcDetail.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;

import java.util.ArrayList;
import java.util.List;

public class Word3000Fragment extends BaseFragment {

    private FragmentListener fragmentListener;

    private Word600Adapter oneAdapter;

    /**
     * Filled by Data, handed to the adapter through setDataSource, and cleared at the start of
     * each load.
     */
    private List<Vocabulary> vocabularies = new ArrayList<>();

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    @BindView(R.id.img_view)
    ImageView imgView;

    /**
     * Index of the last row reported by onItemClick or onUpdateFavourite; it stays 0 until a row
     * is touched.
     */
    private int position;

    public void setListener(FragmentListener listener) {
        fragmentListener = listener;
    }

    @Override
    protected void work() {
        super.work();
        // The adapter must exist before Data finishes, because onPostExecute calls setDataSource
        // on it.
        setupRecycleView();
        new Data().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    private void setupRecycleView() {
        // A span count of 1 lays the rows out as one vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), 1, RecyclerView.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        // Every callback here only records the row index; this fragment writes no favourite change
        // to the database.
        oneAdapter = new Word600Adapter(getLifecycleActivity(), getLifecycleActivity().getLayoutInflater(), true, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Vocabulary category, int pos) {
                position = pos;
            }

            @Override
            public void onUpdateFavourite(Vocabulary category, int pos) {
                position = pos;
            }

            @Override
            public void updatePosition(int in, int id) {

            }
        });

        rcDetail.setAdapter(oneAdapter);


    }

    /**
     * Uses the recorded index: after row 3 is tapped, the flag is copied to vocabularies.get(3).
     * If nothing has loaded yet, index 0 is out of range and get throws.
     */
    public void updateData(Vocabulary vocabulary) {
        vocabularies.get(position).favourite = vocabulary.favourite;
        // The whole list is redrawn, not only the changed row.
        oneAdapter.notifyDataSetChanged();

    }

    // Loads the words of group 2 from the database into the adapter.
    public class Data extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the query, so a reload replaces the old
            // entries instead of appending duplicates.
            vocabularies.clear();


        }

        @Override
        protected Void doInBackground(Void... params) {
            // Rows come in ascending id order, so list positions follow id order.
            Cursor cursor = Application.database.rawQuery("select * from topic where groupID = 2 " +
                    " order by id asc", null);
            while (cursor.moveToNext()) {
                // Columns are read by name; getColumnIndex returns -1 for a column the table
                // lacks.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mean = cursor.getString(cursor.getColumnIndex("mean"));
                String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));
                int shapeID = cursor.getInt(cursor.getColumnIndex("groupID"));
                String sampleConvert1 = cursor.getString(cursor.getColumnIndex("example1"));
                String sampleConvert2 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                String sample1 = cursor.getString(cursor.getColumnIndex("example2"));
                String sample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                // Any value above 0 counts as a favourite, so stored 1/0 flags map to true/false.
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
                Vocabulary vocabulary = new Vocabulary(id, name, mean, yourMean, spell,
                        shapeID, sampleConvert1, sampleConvert2, sample1, sample2, isFavourite, image, category);
                vocabularies.add(vocabulary);


            }
            // Closed only after the loop has read every row.
            cursor.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, which is where the adapter may receive the
            // filled list.
            oneAdapter.setDataSource(vocabularies);
            getLifecycleActivity();

        }
    }

}
