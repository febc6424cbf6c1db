/*
 * Lists the words whose groupID is 1 in one column, loaded by a background task into a list that
 * the adapter shares. Tapping a row's favourite control flips the word's flag, writes it to the
 * topic table and redraws that row, and every adapter callback records the row index in position.
 * The add button opens LiveShowActivity with the whole list and that index. updateData copies a
 * favourite flag from elsewhere back onto the entry at position. work must run after view binding,
 * since it uses rcDetail.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;
import com.pelneto.sample.ui.live_show.LiveShowActivity;

import java.util.ArrayList;
import java.util.List;

public class Word600Fragment extends BaseFragment {
    private FragmentListener fragmentListener;

    private Word600Adapter word600Adapter;

    /**
     * Filled by Data on a background thread, shared with the adapter, and sent whole to
     * LiveShowActivity.
     */
    private List<Vocabulary> vocabularies = new ArrayList<>();

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    @BindView(R.id.img_view)
    ImageView imgView;

    /**
     * Last row index reported by the adapter; updateData uses it and it is sent as the POSITION
     * extra, starting at 0.
     */
    private int position;

    public void setListener(FragmentListener listener) {
        fragmentListener = listener;
    }

    @Override
    protected void work() {
        super.work();
        // The adapter is created before loading starts, because onPostExecute needs it.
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), 1, RecyclerView.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        // Both callbacks record the row; only onUpdateFavourite also writes to the database.
        word600Adapter = new Word600Adapter(getLifecycleActivity(), getLifecycleActivity().getLayoutInflater(), true, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Vocabulary category, int pos) {
                position = pos;
            }

            @Override
            public void onUpdateFavourite(Vocabulary category, int pos) {
                position = pos;
                // The database write runs synchronously on the UI thread inside the click
                // callback.
                updateFavourite(category, pos);
            }

            @Override
            public void updatePosition(int in, int id) {

            }
        });

        rcDetail.setAdapter(word600Adapter);

    }

    // Toggles the favourite flag, stores it (restoring it if no row was updated) and refreshes the row.
    private void updateFavourite(Vocabulary vocabulary, int pos) {
        // The flag is flipped in memory first and flipped back when no row is updated.
        vocabulary.favourite = !vocabulary.favourite;
        ContentValues contentValues = new ContentValues();
        // SQLiteDatabase stores a Boolean value as 1 or 0, which matches the "> 0" test used when
        // the rows are read back.
        contentValues.put("favourite", vocabulary.favourite);
        // Writes to the topic table, matching the row by the word's id.
        long index = Application.database.update("topic", contentValues, " id = ? ", new String[]{vocabulary.id + ""});

        // Only the changed row is redrawn; the flag is restored if no row was updated.
        if (index <= 0) {
            vocabulary.favourite = !vocabulary.favourite;
        }
        word600Adapter.notifyItemChanged(pos);
    }

    public void updateData(Vocabulary vocabulary) {
        // Example: after row 5 reports a change, the flag lands on vocabularies.get(5); with an
        // empty list, get throws.
        vocabularies.get(position).favourite = vocabulary.favourite;
        word600Adapter.notifyDataSetChanged();

    }

    /**
     * Word600Fragment_ViewBinding wires the fab_add_new click to this method through a debounced
     * listener.
     */
    @OnClick(R.id.fab_add_new)
    public void onLiveShow(View view) {
        Intent intent = new Intent(getLifecycleActivity(), LiveShowActivity.class);
        // The field is created as an ArrayList, so the cast holds at runtime; every loaded word is
        // sent, not only the current one.
        intent.putParcelableArrayListExtra(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) vocabularies);
        intent.putExtra(MyConstant.POSITION, position);
        startActivity(intent);
    }

    // Loads the words of group 1 from the database into the adapter.
    public class Data extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the query, so a reload does not keep the old entries.
            vocabularies.clear();


        }

        @Override
        protected Void doInBackground(Void... params) {
            // Ascending id order makes list positions follow id order, and position indexes into
            // this order.
            Cursor cursor = Application.database.rawQuery("select * from topic where groupID = 1 " +
                    " order by id asc", null);
            while (cursor.moveToNext()) {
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
                // Any positive stored value reads as favourite, matching the 1/0 written by
                // updateFavourite.
                boolean isFavourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
                Vocabulary vocabulary = new Vocabulary(id, name, mean, yourMean, spell,
                        shapeID, sampleConvert1, sampleConvert2, sample1, sample2, isFavourite, image, category);
                vocabularies.add(vocabulary);
            }
            // Closed after every row has been read.
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, where the adapter receives the filled list.
            word600Adapter.setDataSource(vocabularies);
            getLifecycleActivity();

        }
    }

}
