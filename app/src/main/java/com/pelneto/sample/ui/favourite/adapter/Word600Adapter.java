/*
 * RecyclerView adapter for vocabulary words, using a word card layout for every position except
 * the last, which uses a footer layout. Each card shows the word's title plus whichever of its
 * spelling, meaning, user meaning, example and example translation are non-empty. Taps on the
 * heart and on the card go to a DrawerListener. When not showing all words, binding also reports
 * the bound position and the word's group to that listener after a one-second debounce.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Vocabulary;

import java.util.Timer;
import java.util.TimerTask;

public class Word600Adapter extends BaseAdapter<Vocabulary, BaseHolder> {
    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;
    private Context context;
    private DrawerListener baseEventListener;
    private int mPosition = -1;
    private Timer timer = new Timer();
    private final long DELAY = 1000;
    /**
     * When true, bind skips the delayed position report.
     */
    private boolean isAllWord = false;

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseHolder(inflater.inflate(R.layout.item_footer_vocabulary, parent, false));
        } else
            return new TopicHoder(inflater.inflate(R.layout.item_detail_layout_with_image, parent, false));
    }


    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 4 is the footer. An empty list gives size minus one as -1, which
        // no position matches.
        if (position == (getDataSource().size() - 1))
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public Word600Adapter(Context context, LayoutInflater inflater, boolean isAllWord, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
        this.isAllWord = isAllWord;
    }


    class TopicHoder extends BaseHolder<Vocabulary> {

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtSpell)
        TextView txtSpell;
        @BindView(R.id.txtMean)
        TextView txtMean;
        @BindView(R.id.txtExample)
        TextView txtExample;

        @BindView(R.id.img_heart)
        ImageView imgHeart;
        private Vocabulary levelLesson;
        @BindView(R.id.layout_title)
        RelativeLayout layoutTitle;
        @BindView(R.id.layout_detail)
        LinearLayout layoutDetail;
        @BindView(R.id.txtExampleMean)
        TextView txtExampleMean;
        @BindView(R.id.layout_example)
        LinearLayout layoutExample;
        private int pos = 0;
        @BindView(R.id.txtYourMean)
        TextView txtYourMean;
        @BindView(R.id.item_view)
        CardView itemCardView;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        public void bind(Vocabulary data, int position) {
            super.bind(data, position);
            // Each optional field is set visible or gone on every bind, because a recycled holder
            // keeps the visibility from its previous word.
            if (!TextUtils.isEmpty(data.spell)) {
                txtSpell.setText(data.spell.trim());
                txtSpell.setVisibility(View.VISIBLE);
            } else
                txtSpell.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.mean)) {
                txtMean.setText(data.mean.trim());
                txtMean.setVisibility(View.VISIBLE);
            } else
                txtMean.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.your_mean)) {
                txtYourMean.setText(data.your_mean.trim());
                txtYourMean.setVisibility(View.VISIBLE);
            } else {
                txtYourMean.setVisibility(View.GONE);
            }
            // name is trimmed with no empty check, so every bound word needs a non-null name.
            txtTitle.setText(data.name.trim());
            if (!TextUtils.isEmpty(data.mean_example1)) {
                txtExampleMean.setText(data.mean_example1.trim());
                txtExampleMean.setVisibility(View.VISIBLE);
            } else
                txtExampleMean.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.example1)) {
                txtExample.setText(data.example1);
                txtExample.setVisibility(View.VISIBLE);
            } else
                txtExample.setVisibility(View.GONE);
            // Kept for the click listeners, which run later and read the word and position from
            // the last bind.
            levelLesson = data;
            pos = position;
            if (!isAllWord)
                updatePosition(pos, levelLesson.group);
        }

        @Override
        public void event() {
            super.event();
            imgHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position saved at bind time.
                    baseEventListener.onUpdateFavourite(levelLesson, pos);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current adapter position, which can differ from pos if
                    // items moved since the last bind.
                    baseEventListener.onItemClick(levelLesson, getAdapterPosition());
                }
            });
        }
    }

    // Restarts the timer on each call, so only the last position bound within DELAY is reported.
    private void updatePosition(final int mPosition, final int id) {
        // With DELAY at 1000 ms, binding rows 5, 6 and 7 within one second cancels the first two
        // tasks. Only position 7 and its group are reported, one second after row 7 was bound. The
        // callback runs on the Timer's own background thread, not the UI thread.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                baseEventListener.updatePosition(mPosition, id);
            }
        }, DELAY);
    }


    /**
     * Callbacks from this adapter: a card tap, a heart tap, and the debounced report of the last
     * bound position and group.
     */
    public interface DrawerListener {

        void onItemClick(Vocabulary result, int pos);

        void onUpdateFavourite(Vocabulary result, int pos);

        void updatePosition(int position, int id);
    }
}
