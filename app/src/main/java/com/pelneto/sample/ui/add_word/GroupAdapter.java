package com.pelneto.sample.ui.add_word;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.CategoryVocabulary;

/**
 * Group tiles of GroupDialog; a tap chooses the group.
 */
public class GroupAdapter extends BaseAdapter<CategoryVocabulary, BaseHolder> {
    private Activity activity;
    private DrawerListener listener;

    public GroupAdapter(Activity activity, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    class GroupHolder extends BaseHolder<CategoryVocabulary> {
        TextView txtName;
        TextView txtCount;
        ImageView imgCheck;
        CategoryVocabulary category;
        int pos;

        GroupHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            txtCount = itemView.findViewById(R.id.txt_count);
            imgCheck = itemView.findViewById(R.id.img_check);
        }

        @Override
        public void bind(CategoryVocabulary data, int position) {
            super.bind(data, position);
            category = data;
            pos = position;
            txtName.setText(data.name);
            txtCount.setText(activity.getString(R.string.mw_count_word, data.count));
            imgCheck.setVisibility(View.GONE);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.categorySelected(category, pos);
                }
            });
        }
    }

    public interface DrawerListener {
        void categorySelected(CategoryVocabulary category, int position);
    }
}
