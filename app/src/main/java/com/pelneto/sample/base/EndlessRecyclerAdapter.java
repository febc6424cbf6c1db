package com.pelneto.sample.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;

/**
 * Wraps an adapter and adds a loading row at the end of the list while more data may come. When
 * that row is shown the listener is asked for the next page; the caller answers with
 * onDataReady(hasMore), and onDataReady(false) removes the row for good.
 */
public class EndlessRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PENDING = Integer.MAX_VALUE;

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final Context context;
    private final RecyclerView.Adapter wrapped;
    private final RequestToLoadMoreListener listener;
    private boolean keepOnAppending = true;
    private boolean dataPending = false;

    public EndlessRecyclerAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener) {
        this.context = context;
        this.wrapped = wrapped;
        this.listener = listener;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    public void onDataReady(boolean keepOnAppending) {
        dataPending = false;
        this.keepOnAppending = keepOnAppending;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == wrapped.getItemCount()) {
            return TYPE_PENDING;
        }
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_loading_more, parent, false)) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PENDING) {
            if (!dataPending) {
                dataPending = true;
                listener.onLoadMoreRequested();
            }
        } else {
            wrapped.onBindViewHolder(holder, position);
        }
    }
}
