package com.pelneto.sample.ui.crazy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.CategoryEnglishCrazy;

/**
 * Rows of the English-crazy categories sheet; a tap hands the category to the listener.
 */
public class EnglishCategoryCrazyAdapter extends BaseAdapter<CategoryEnglishCrazy, BaseHolder> {
    private DrawerListener listener;

    public EnglishCategoryCrazyAdapter(Context context, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(inflater.inflate(R.layout.item_category_crazy, parent, false));
    }

    class CategoryHolder extends BaseHolder<CategoryEnglishCrazy> {
        private TextView txtName;
        private CategoryEnglishCrazy category;
        private int pos;

        CategoryHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
        }

        @Override
        public void bind(CategoryEnglishCrazy data, int position) {
            super.bind(data, position);
            this.category = data;
            this.pos = position;
            txtName.setText(data.name);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(category, pos);
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(CategoryEnglishCrazy category, int position);
    }
}
