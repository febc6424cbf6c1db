package com.pelneto.sample.base;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; each holder is filled through BaseHolder.bind.
 */
public abstract class BaseAdapter<T, H extends BaseHolder> extends RecyclerView.Adapter<H> {
    protected LayoutInflater inflater;
    private List<T> dataSource = new ArrayList<>();

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(H holder, int position) {
        holder.bind(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    /**
     * Keeps its own copy of the list, so callers may go on changing theirs (MyWordFragment removes
     * a row from both).
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<T>() : new ArrayList<T>(dataSource);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        int start = dataSource.size();
        dataSource.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void appendItem(T item) {
        dataSource.add(item);
        notifyItemInserted(dataSource.size() - 1);
    }

    public T getItem(int position) {
        return dataSource.get(position);
    }

    public void removeAtPosition(int position) {
        dataSource.remove(position);
        notifyItemRemoved(position);
    }
}
