/*
 * Shows a list of English phrases as rows whose title bar toggles a collapsible body with
 * spelling, meaning, personal meaning and example. When a row binds, a stored copy looked up by
 * the phrase id takes precedence, and some of its fields are copied into the list item. Without a
 * stored copy, the list item is shown as is and then inserted into the database. Expansion lives
 * in each item's isExpand flag: bind reads it, a title click flips it, and isExpand(boolean) sets
 * it for all rows. Clicks on the row, title bar and edit image go to the listener given to the
 * constructor.
 */
package com.pelneto.sample.ui.phrase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.EnglishPhrase;
import com.pelneto.sample.utils.ImageSelector;

public class PhraseAdapter extends BaseAdapter<EnglishPhrase, BaseHolder> {
    /**
     * Every click handler calls this directly, so the constructor is expected to receive a
     * listener.
     */
    private DrawerListener baseEventListener;

    /**
     * The context argument is not kept; only the inflater goes to the base class.
     */
    public PhraseAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.baseEventListener = baseEventListener;
    }

    /**
     * Sets every item's flag to b and redraws the whole list, so calling with true expands all
     * rows at once.
     */
    public void isExpand(boolean b) {
        for (EnglishPhrase englishPhrase : getDataSource()) {
            englishPhrase.isExpand = b;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are not attached to parent at inflation; the RecyclerView attaches them itself.
        return new TopicHoder(inflater.inflate(R.layout.item_phrase_layout, parent, false));
    }

    class TopicHoder extends BaseHolder<EnglishPhrase> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtSpell)
        TextView txtSpell;
        @BindView(R.id.txtMean)
        TextView txtMean;
        @BindView(R.id.txtExample)
        TextView txtExample;
        @BindView(R.id.layout_title)
        RelativeLayout layoutTitle;
        @BindView(R.id.layout_detail)
        LinearLayout layoutDetail;
        @BindView(R.id.txtExampleMean)
        TextView txtExampleMean;
        @BindView(R.id.layout_example)
        LinearLayout layoutExample;
        @BindView(R.id.txtYourMean)
        TextView txtYourMean;
        @BindView(R.id.layout_body)
        LinearLayout layoutBody;
        @BindView(R.id.img_edit)
        ImageSelector imgEdit;
        /**
         * The item bound last. Click handlers read it at click time, so they act on whatever this
         * reused holder currently shows.
         */
        private EnglishPhrase levelLesson;
        /**
         * Position from the last bind, passed to the title and edit callbacks; the row click asks
         * getAdapterPosition instead.
         */
        private int pos = 0;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(EnglishPhrase data, int position) {
            super.bind(data, position);
            this.levelLesson = data;
            this.pos = position;
            // A stored phrase with the same id wins over the list item. Its spell, image,
            // your_mean, translate and example are copied into the item so listeners see them,
            // while name and mean are only displayed.
            EnglishPhrase vocabulary = DatabaseHelper.getInstance().getPhrase(levelLesson.id);
            if (vocabulary != null) {
                levelLesson.spell = vocabulary.spell;
                levelLesson.image = vocabulary.image;
                levelLesson.your_mean = vocabulary.your_mean;
                levelLesson.translate = vocabulary.translate;
                levelLesson.example = vocabulary.example;
                // Blank spelling hides the view, so text from a phrase this reused holder showed
                // earlier does not stay visible.
                if (!TextUtils.isEmpty(vocabulary.spell) && !vocabulary.spell.isEmpty()) {
                    txtSpell.setText("" + vocabulary.spell.trim());
                    txtSpell.setVisibility(View.VISIBLE);
                } else
                    txtSpell.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(vocabulary.mean) && !vocabulary.mean.isEmpty()) {
                    txtMean.setText(vocabulary.mean.trim());
                    txtMean.setVisibility(View.VISIBLE);
                } else
                    txtMean.setVisibility(View.GONE);

                // name is trimmed without a null check, so every stored phrase needs a name.
                txtTitle.setText(vocabulary.name.trim());
                if (!TextUtils.isEmpty(vocabulary.your_mean)) {
                    txtYourMean.setText(vocabulary.your_mean.trim());
                    txtYourMean.setVisibility(View.VISIBLE);
                } else {
                    txtYourMean.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(vocabulary.example)) {
                    txtExample.setText(vocabulary.example);
                    txtExample.setVisibility(View.VISIBLE);
                } else
                    txtExample.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(vocabulary.translate)) {
                    txtExampleMean.setText(vocabulary.translate);
                    txtExampleMean.setVisibility(View.VISIBLE);
                } else
                    txtExampleMean.setVisibility(View.GONE);

                // This second pass sets txtSpell again without trimming, so the untrimmed stored
                // spelling is what ends up shown.
                if (!TextUtils.isEmpty(vocabulary.spell)) {
                    txtSpell.setText(vocabulary.spell);
                    txtSpell.setVisibility(View.VISIBLE);
                } else
                    txtSpell.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(data.spell) && !data.spell.isEmpty()) {
                    txtSpell.setText("" + data.spell.trim());
                    txtSpell.setVisibility(View.VISIBLE);
                } else
                    txtSpell.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(data.mean) && !data.mean.isEmpty()) {
                    txtMean.setText(data.mean.trim());
                    txtMean.setVisibility(View.VISIBLE);
                } else
                    txtMean.setVisibility(View.GONE);

                txtTitle.setText(data.name.trim());
                // Without a stored copy there is no personal meaning to show, so this view is
                // hidden in this branch.
                txtYourMean.setVisibility(View.GONE);
                if (data.example != null && !data.example.isEmpty()) {
                    txtExample.setText(data.example);
                    txtExample.setVisibility(View.VISIBLE);
                } else
                    txtExample.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(data.translate)) {
                    txtExampleMean.setText(data.translate);
                    txtExampleMean.setVisibility(View.VISIBLE);
                } else
                    txtExampleMean.setVisibility(View.GONE);

                // Cache the phrase locally so later binds read it from the database
                DatabaseHelper.getInstance().insertPhrase(data);
            }
            // Body visibility is set on every bind from the item flag, so an expanded row stays
            // expanded after it scrolls away and is reused.
            if (data.isExpand) {
                layoutBody.setVisibility(View.VISIBLE);
            } else {
                layoutBody.setVisibility(View.GONE);
            }
        }

        @Override
        public void event() {
            super.event();
            // Listeners are attached once per holder and read levelLesson when clicked rather than
            // capturing a phrase.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(levelLesson, getAdapterPosition());
                }
            });
            layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the item and the body is shown or hidden at once,
                    // without a rebind.
                    levelLesson.isExpand = !levelLesson.isExpand;
                    layoutBody.setVisibility(levelLesson.isExpand ? View.VISIBLE : View.GONE);
                    baseEventListener.onItemTitleClick(levelLesson, pos);
                }
            });
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemEdit(levelLesson, pos);
                }
            });
        }
    }

    /**
     * Row callbacks: whole-row click, edit-image click, and title-bar click, which arrives after
     * expansion has already been toggled.
     */
    public interface DrawerListener {
        void onItemClick(EnglishPhrase category, int pos);

        void onItemEdit(EnglishPhrase category, int pos);

        void onItemTitleClick(EnglishPhrase category, int pos);
    }
}
