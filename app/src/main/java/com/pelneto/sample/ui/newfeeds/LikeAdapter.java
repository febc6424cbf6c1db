package com.pelneto.sample.ui.newfeeds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Like;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;

/**
 * The users who liked a post.
 */
public class LikeAdapter extends BaseAdapter<Like, BaseHolder> {
    private ItemListener itemListener;
    private Context context;

    public LikeAdapter(Context context, LayoutInflater inflater, ItemListener itemListener) {
        super(inflater);
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikeHolder(inflater.inflate(R.layout.item_like, parent, false));
    }

    class LikeHolder extends BaseHolder<Like> {
        @BindView(R.id.imgAvatar)
        CirclePhoto imgAvatar;
        @BindView(R.id.txtUserName)
        TextView txtUserName;
        @BindView(R.id.txtTime)
        TextView txtTime;

        public LikeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Like data, int position) {
            super.bind(data, position);
            if (!TextUtils.isEmpty(data.picture)) {
                Glide.with(context).load(data.picture).into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.drawable.ic_default);
            }
            txtUserName.setText(data.userName);
            txtTime.setText(CommonUtil.timeAgo(Long.parseLong(data.datetime)));
        }
    }

    public interface ItemListener {
    }
}
