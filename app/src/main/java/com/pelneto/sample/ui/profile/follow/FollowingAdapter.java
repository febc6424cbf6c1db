package com.pelneto.sample.ui.profile.follow;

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
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.utils.CirclePhoto;

/**
 * Grid cells of users (avatar and name, taken from their posts); a tap is reported to the listener.
 */
public class FollowingAdapter extends BaseAdapter<NewFeed, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;

    public FollowingAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_following, parent, false));
    }

    class UserHolder extends BaseHolder<NewFeed> {
        @BindView(R.id.imgAvatar)
        CirclePhoto imgAvatar;
        @BindView(R.id.txtUserName)
        TextView txtUserName;
        private NewFeed newFeed;
        private int pos;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(NewFeed data, int position) {
            super.bind(data, position);
            this.newFeed = data;
            pos = position;
            if (!TextUtils.isEmpty(data.picture)) {
                Glide.with(context).load(data.picture).into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.drawable.ic_default);
            }
            txtUserName.setText(data.userName);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(newFeed, pos);
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(NewFeed newFeed, int position);
    }
}
