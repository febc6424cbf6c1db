package com.pelneto.sample.ui.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.GrammarLesson;

/**
 * Adapter for the grammar lessons of a unit; a tap on a row is reported to the listener.
 */
public class GrammarAdapter extends BaseAdapter<GrammarLesson, BaseHolder> {
    private GrammarAdapterListenner gridClickListener;

    public GrammarAdapter(Context context, LayoutInflater inflater, GrammarAdapterListenner gridClickListener) {
        super(inflater);
        this.gridClickListener = gridClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrammarHolder(inflater.inflate(R.layout.item_grammar, parent, false));
    }

    public class GrammarHolder extends BaseHolder<GrammarLesson> {
        @BindView(R.id.txt_name)
        TextView txtTitle;
        GrammarLesson result;
        int pos;

        public GrammarHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(GrammarLesson data, int position) {
            super.bind(data, position);
            result = data;
            pos = position;
            txtTitle.setText(data.title);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gridClickListener.onItemClick(pos, result);
                }
            });
        }
    }

    interface GrammarAdapterListenner {
        void onItemClick(int pos, GrammarLesson grammarLesson);
    }
}
