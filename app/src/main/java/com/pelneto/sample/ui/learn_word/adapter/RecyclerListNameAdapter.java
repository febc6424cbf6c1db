package com.pelneto.sample.ui.learn_word.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;

import java.util.List;

/**
 * The fixed column of the matching exercise: one row per word name, in the order of the answer key.
 */
public class RecyclerListNameAdapter extends RecyclerView.Adapter<RecyclerListNameAdapter.ItemViewHolder> {
    private Activity activity;
    private List<Word> wordList;

    public RecyclerListNameAdapter(Activity activity, List<Word> wordList, OnStartDragListener dragStartListener) {
        this.activity = activity;
        this.wordList = wordList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_learn_name, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.txtName.setText(wordList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ItemViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}
