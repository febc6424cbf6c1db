/*
 * Single callback that receives the RecyclerView.ViewHolder for which dragging should start.
 */
package com.pelneto.sample.ui.learn_word.adapter.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
