package com.pelneto.sample.ui.learn_word.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperAdapter;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperViewHolder;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;

import java.util.Collections;
import java.util.List;

/**
 * The movable column of the matching exercise: one row per meaning, dragged by its handle (or a
 * long press) to line up with its word. Each row is a FrameLayout whose first child is a
 * LinearLayout whose first child is the meaning TextView.
 */
public class RecyclerListMeanAdapter extends RecyclerView.Adapter<RecyclerListMeanAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {
    private Activity activity;
    private List<Word> wordList;
    private final OnStartDragListener mDragStartListener;

    public RecyclerListMeanAdapter(Activity activity, List<Word> wordList, OnStartDragListener dragStartListener) {
        this.activity = activity;
        this.wordList = wordList;
        this.mDragStartListener = dragStartListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_learn_mean, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.txtMean.setText(wordList.get(position).mean);
        holder.imgDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return wordList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(wordList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        wordList.remove(position);
        notifyItemRemoved(position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        LinearLayout layoutItem;
        TextView txtMean;
        ImageView imgDrag;

        ItemViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            txtMean = itemView.findViewById(R.id.txt_mean);
            imgDrag = itemView.findViewById(R.id.img_drag);
        }

        @Override
        public void onItemSelected() {
            layoutItem.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem.setSelected(true);
        }

        @Override
        public void onItemClear() {
            layoutItem.setSelected(false);
        }
    }
}
