/*
 * Adapter for a list of Unit rows, each showing its page text in one TextView. A highlighted row
 * index is read from shared preferences once, when the adapter is built, and bind colors that row
 * differently from the others. Each holder keeps the Unit and position it was last bound with, and
 * a row click passes both to the listener given at construction.
 */
package com.pelneto.sample.ui.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Unit;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.HashMap;

public class UnitAdapter extends BaseAdapter<Unit, BaseHolder> {
    private Context context;
    private Typeface font, fontTab;
    private GrammarAdapterListenner gridClickListener;
    private int page;
    private int partPosition;
    private boolean isMe;
    private HashMap<Integer, String> actions;
    private String user_id;

    interface GrammarAdapterListenner {
        void onItemClick(int position, Unit result);
    }

    public UnitAdapter(Context context, LayoutInflater inflater, GrammarAdapterListenner gridClickListener) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = gridClickListener;
        // Read only here, so a later change to the saved position appears only in a newly built
        // adapter.
        partPosition = SharePreUtils.getUnitPartPosition(context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_grammar, parent, false));
    }

    public class UserHolder extends BaseHolder<Unit> {

        @BindView(R.id.txt_name)
        TextView txtTitle;
        int pos;
        Unit result;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Unit data, int position) {
            super.bind(data, position);
            result = data;
            pos = position;
            // The result and pos fields are stored before this return, so clicking a row bound
            // with null still reports its position, with a null Unit.
            if (data == null) {
                return;
            }
            if (position == partPosition) {
                txtTitle.setTextColor(context.getResources().getColor(R.color.color_background_pin_correct_light));
            } else {
                txtTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            // page is trimmed without a null check, so every non-null Unit needs a page.
            txtTitle.setText(data.page.trim());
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


}
