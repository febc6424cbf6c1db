/*
 * Supplies rows for a list of Class models. Each row inflates item_grammar and shows the model's
 * name. A tap on a row reports the row's position and model to the listener passed in at
 * construction. UserHolder keeps the last bound model and position, so the click handler set in
 * event() reports whatever the holder currently shows.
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

import java.util.HashMap;

public class ClassAdapter  extends BaseAdapter<com.pelneto.sample.model.Class ,BaseHolder> {
    private GrammarAdapterListenner gridClickListener;
    private boolean isMe;
    private String user_id;
    private Typeface font, fontTab;
    private Context context;
    private HashMap<Integer, String> actions;
    private int page;
    public ClassAdapter(Context context,LayoutInflater inflater, GrammarAdapterListenner gridClickListener) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = gridClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        return new ClassAdapter.UserHolder(inflater.inflate(R.layout.item_grammar, parent, false));
    }

    public class UserHolder extends  BaseHolder<com.pelneto.sample.model.Class> {
        @BindView(R.id.txt_name)
        TextView txtTitle;
        com.pelneto.sample.model.Class result;
        int pos;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(com.pelneto.sample.model.Class data, int position) {
            super.bind(data, position);
            result = data;
            pos = position;
            // The position and model are stored before this check, so a click on a row bound to
            // null passes a null model to the listener.
            if (null == data) {
                return;
            }
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing.
            txtTitle.setText(data.name+"");

        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gridClickListener.onItemClick(pos,result);
                }
            });
        }
    }
    interface GrammarAdapterListenner {
        void onItemClick(int position, com.pelneto.sample.model.Class data);
    }
}
