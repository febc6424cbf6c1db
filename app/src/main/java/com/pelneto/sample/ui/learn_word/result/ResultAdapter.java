package com.pelneto.sample.ui.learn_word.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.CategoryVocabulary;

/**
 * Rows of the result list: a group name and its count; taps and long presses go to the listener.
 */
public class ResultAdapter extends BaseAdapter<CategoryVocabulary, BaseHolder> {
    private DrawerListener listener;

    public ResultAdapter(Activity activity, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(inflater.inflate(R.layout.item_result, parent, false));
    }

    class ResultHolder extends BaseHolder<CategoryVocabulary> {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_count)
        TextView txtCount;
        private CategoryVocabulary item;
        private int pos;

        public ResultHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(CategoryVocabulary data, int position) {
            super.bind(data, position);
            txtName.setText(data.name);
            txtCount.setText(String.valueOf(data.count));
            item = data;
            pos = position;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item, pos);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(item, pos);
                    return true;
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(CategoryVocabulary item, int pos);

        void onItemLongClick(CategoryVocabulary item, int pos);
    }
}
