package com.pelneto.sample.ui.favourite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;

import java.util.List;

/**
 * Action grid of the word sheet. A tap reports the action together with the word and the list
 * position that the sheet was last pointed at.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private Context context;
    private List<Item> items;
    private ItemListener listener;
    private Vocabulary vocabulary;
    private int position;

    public ItemAdapter(Context context, List<Item> items, ItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setVocabulary(Vocabulary vocabulary) {
        this.vocabulary = vocabulary;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        Item item;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            txtTitle = itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item, vocabulary, position);
                    }
                }
            });
        }

        void bind(Item item) {
            this.item = item;
            imgIcon.setImageResource(item.getDrawableResource());
            txtTitle.setText(item.getTitle());
        }
    }

    public interface ItemListener {
        void onItemClick(Item item, Vocabulary vocabulary, int position);
    }
}
