/*
 * Shows learning results in a one-column vertical list. onCreate sets the layout and builds a
 * ResultAdapter over rcDetail, whose item tap and long-press callbacks do nothing.
 */
package com.pelneto.sample.ui.learn_word.result;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Word;

import java.util.List;

public class ResultActivity extends BaseActivity {
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    private ResultAdapter adapter;

    private List<Word> wordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holding rcDetail is set before setupRecycleView uses the view.
        setContentView(R.layout.activity_result);
        setupRecycleView();
        Bundle intent = getIntent().getExtras();
    }

    private void setupRecycleView() {
        // A grid with span 1 and vertical orientation lays the items out as a plain top-to-bottom
        // list.
        final GridLayoutManager layoutManager = new GridLayoutManager(ResultActivity.this, 1, OrientationHelper.VERTICAL, false);
        rcDetail.setLayoutManager(layoutManager);
        // The adapter receives this activity, its layout inflater and a listener for item taps and
        // long presses on CategoryVocabulary entries.
        adapter = new ResultAdapter(ResultActivity.this, getLayoutInflater(), new ResultAdapter.DrawerListener() {
            @Override
            public void onItemClick(CategoryVocabulary item, int pos) {

            }

            @Override
            public void onItemLongClick(CategoryVocabulary topic, int pos) {

            }
        });
        rcDetail.setAdapter(adapter);
    }

}
