package com.pelneto.sample;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Vocabulary;

/**
 * Tiles of the recently learned words on the main screen; a tap hands the word to the listener.
 */
public class RecentlyVocabularyAdapter extends BaseAdapter<Vocabulary, BaseHolder> {
    private RecentlyVocabularyListener listener;

    public RecentlyVocabularyAdapter(Context context, LayoutInflater inflater, RecentlyVocabularyListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VocabularyHolder(inflater.inflate(R.layout.item_recently_vocabulary, parent, false));
    }

    class VocabularyHolder extends BaseHolder<Vocabulary> {
        private TextView txtName;
        private TextView txtMean;
        private Vocabulary vocabulary;
        private int pos;

        VocabularyHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            txtMean = itemView.findViewById(R.id.txt_mean);
        }

        @Override
        public void bind(Vocabulary data, int position) {
            super.bind(data, position);
            this.vocabulary = data;
            this.pos = position;
            txtName.setText(data.name);
            txtMean.setText(data.mean);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(vocabulary, pos);
                }
            });
        }
    }

    public interface RecentlyVocabularyListener {
        void onItemClick(Vocabulary vocabulary, int positionLesson);
    }
}
