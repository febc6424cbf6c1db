package com.pelneto.sample.ui.crazy.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.EnglishCrazy;

/**
 * Sentences of one English-crazy category, in the phrase row layout: the title toggles the body
 * with the meaning and the example.
 */
public class EnglishCrazyAdapter extends BaseAdapter<EnglishCrazy, BaseHolder> {

    public EnglishCrazyAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    public void isExpand(boolean b) {
        for (EnglishCrazy englishCrazy : getDataSource()) {
            englishCrazy.isExpand = b;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrazyHolder(inflater.inflate(R.layout.item_phrase_layout, parent, false));
    }

    class CrazyHolder extends BaseHolder<EnglishCrazy> {
        private TextView txtTitle, txtMean, txtExample;
        private View layoutBody;
        private EnglishCrazy englishCrazy;

        CrazyHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtMean = itemView.findViewById(R.id.txtMean);
            txtExample = itemView.findViewById(R.id.txtExample);
            layoutBody = itemView.findViewById(R.id.layout_body);
            itemView.findViewById(R.id.img_edit).setVisibility(View.GONE);
            itemView.findViewById(R.id.layout_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    englishCrazy.isExpand = !englishCrazy.isExpand;
                    layoutBody.setVisibility(englishCrazy.isExpand ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void bind(EnglishCrazy data, int position) {
            super.bind(data, position);
            this.englishCrazy = data;
            txtTitle.setText(data.name);
            txtMean.setText(data.mean);
            txtMean.setVisibility(TextUtils.isEmpty(data.mean) ? View.GONE : View.VISIBLE);
            txtExample.setText(data.example);
            txtExample.setVisibility(TextUtils.isEmpty(data.example) ? View.GONE : View.VISIBLE);
            layoutBody.setVisibility(data.isExpand ? View.VISIBLE : View.GONE);
        }
    }
}
