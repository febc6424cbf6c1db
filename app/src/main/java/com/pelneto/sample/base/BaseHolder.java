package com.pelneto.sample.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row of a BaseAdapter: binds its views with ButterKnife, sets up its listeners once in event(),
 * and is filled in bind() each time it shows an item.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        event();
    }

    public void bind(T data, int position) {
    }

    public void event() {
    }
}
