package com.pelneto.sample.ui.setting;

import android.content.Context;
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
 * Group tiles of EditGroupActivity. A long press marks or unmarks the group for study
 * (isLongClick, saved by the activity); a tap reports the group.
 */
public class EditCategoryAdapter extends BaseAdapter<CategoryVocabulary, BaseHolder> {
    private Context context;
    private DrawerListener listener;

    public EditCategoryAdapter(Context context, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditCategoryHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    class EditCategoryHolder extends BaseHolder<CategoryVocabulary> {
        TextView txtName;
        TextView txtCount;
        ImageView imgCheck;
        CategoryVocabulary category;
        int pos;

        EditCategoryHolder(View itemView) {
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
            txtCount.setText(context.getString(R.string.mw_count_word, data.count));
            imgCheck.setVisibility(data.isLongClick ? View.VISIBLE : View.GONE);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(category, pos);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    category.isLongClick = !category.isLongClick;
                    notifyItemChanged(pos);
                    listener.onItemLongClick(category, pos);
                    return true;
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(CategoryVocabulary topic, int position);

        void onItemLongClick(CategoryVocabulary topic, int position);
    }
}
