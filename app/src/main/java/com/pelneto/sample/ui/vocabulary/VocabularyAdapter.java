/*
 * RecyclerView adapter that shows vocabulary entries as cards with the word, its meaning and an
 * optional spelling. Each row holder keeps the entry it last bound. Its two image icons hand that
 * entry to the DrawerListener supplied by the hosting screen. Rows are inflated from
 * item_vocabulary, and the data list itself is held by BaseAdapter.
 */
package com.pelneto.sample.ui.vocabulary;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;

public class VocabularyAdapter extends BaseAdapter<Vocabulary, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;
    private SparseBooleanArray mSelectedItem;

    void setSizeItem(ArrayList<Vocabulary> fileDownloads) {
        // Sizes the selection map to the list length; the argument only sets initial capacity, so
        // the map starts with no entries.
        mSelectedItem = new SparseBooleanArray(fileDownloads.size());
    }

    VocabularyAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params apply.
        return new TopicHolder(inflater.inflate(R.layout.item_vocabulary, parent, false));
    }

    class TopicHolder extends BaseHolder<Vocabulary> {
        @BindView(R.id.txt_word)
        TextView txtWord;
        @BindView(R.id.txt_mean)
        TextView txtMean;
        @BindView(R.id.txt_spell)
        TextView txtSpell;
        @BindView(R.id.layout_item)
        CardView layoutItem;
        @BindView(R.id.img_vocabulary)
        ImageView imgVocabulary;
        @BindView(R.id.img_sound)
        ImageView imgSound;
        private int pos;
        private Vocabulary topic;

        public TopicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Vocabulary data, int position) {
            super.bind(data, position);
            txtWord.setText(data.name);
            txtMean.setText(data.your_mean);
            // TextUtils.isEmpty treats null and "" alike, so a missing spelling hides the line,
            // while a spelling "kæt" shows as "/kæt/". GONE also removes the space the line would
            // take.
            if (!TextUtils.isEmpty(data.spell)) {
                txtSpell.setText("/" + data.spell + "/");
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            // The listeners set in event read these fields at click time. A recycled holder
            // therefore reports the entry bound most recently, not the one it was created for.
            this.topic = data;
            pos = position;
        }

        @Override
        public void event() {
            super.event();
            // Taps on the row body are consumed with no action; only the two icons report events.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            imgVocabulary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.addVocabulary(topic);
                }
            });
            imgSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onSound(topic);
                }
            });
        }
    }

    /**
     * Callbacks from row icons to the host screen; each receives the entry bound to the tapped
     * row.
     */
    public interface DrawerListener {
        void addVocabulary(Vocabulary vocabulary);

        void onItemClick(Vocabulary download, int pos);

        void onSound(Vocabulary vocabulary);
    }
}
