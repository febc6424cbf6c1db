package com.pelneto.sample.ui.add_word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;

/**
 * Grid of found image links; a tap hands the link back.
 */
public class ImageAdapter extends BaseAdapter<String, BaseHolder> {
    private Context context;
    private DrawerListener listener;

    public ImageAdapter(Context context, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(inflater.inflate(R.layout.item_image, parent, false));
    }

    class ImageHolder extends BaseHolder<String> {
        ImageView imgWord;
        String image;
        int pos;

        ImageHolder(View itemView) {
            super(itemView);
            imgWord = itemView.findViewById(R.id.img_word);
        }

        @Override
        public void bind(String data, int position) {
            super.bind(data, position);
            image = data;
            pos = position;
            Glide.with(context)
                    .load(data)
                    .centerCrop()
                    .error(R.drawable.ic_image_error)
                    .into(imgWord);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(image, pos);
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(String image, int position);
    }
}
