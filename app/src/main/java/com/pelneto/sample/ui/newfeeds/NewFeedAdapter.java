package com.pelneto.sample.ui.newfeeds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed post rows: author, word, meaning, description and counts. Like, comment, the like count,
 * the author and the option sheet (add word, edit, delete) are reported to the listener.
 */
public class NewFeedAdapter extends BaseAdapter<NewFeed, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;
    private boolean isFromProfile = false;
    private List<NewFeed> dataOrigin = new ArrayList<>();

    public NewFeedAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    /**
     * On the profile screen the author is the profile's user, so a tap on the author opens nothing.
     */
    public void setFromProfile(boolean isFromProfile) {
        this.isFromProfile = isFromProfile;
    }

    public void setDataOrigin(List<NewFeed> dataOrigin) {
        this.dataOrigin = dataOrigin;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewFeedHolder(inflater.inflate(R.layout.item_newfeed, parent, false));
    }

    class NewFeedHolder extends BaseHolder<NewFeed> {
        @BindView(R.id.imgAvatar)
        CirclePhoto imgAvatar;
        @BindView(R.id.txtUserName)
        TextView txtUserName;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.imgOption)
        ImageView imgOption;
        @BindView(R.id.txtVocabulary)
        TextView txtVocabulary;
        @BindView(R.id.txtMean)
        TextView txtMean;
        @BindView(R.id.txtDescription)
        TextView txtDescription;
        @BindView(R.id.txtCountLike)
        TextView txtCountLike;
        @BindView(R.id.txtCountComment)
        TextView txtCountComment;
        @BindView(R.id.txtActionLike)
        TextView txtActionLike;
        @BindView(R.id.txtActionComment)
        TextView txtActionComment;
        private NewFeed newFeed;
        private int pos;

        public NewFeedHolder(View itemView) {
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
            txtTime.setText(CommonUtil.timeAgo(Long.parseLong(data.datetime)));
            txtVocabulary.setText(data.name);
            if (TextUtils.isEmpty(data.mean)) {
                txtMean.setVisibility(View.GONE);
            } else {
                txtMean.setVisibility(View.VISIBLE);
                txtMean.setText(data.mean);
            }
            if (TextUtils.isEmpty(data.description)) {
                txtDescription.setVisibility(View.GONE);
            } else {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(data.description);
            }
            txtCountLike.setText(String.valueOf(data.countLike));
            txtCountComment.setText(String.valueOf(data.countComment));
            // The liked state is the one this device recorded.
            if (SharePreUtils.getInstance().checkLikeNewFeed(context, String.valueOf(data.id))) {
                txtActionLike.setText(R.string.remove_like_newfeed);
            } else {
                txtActionLike.setText(R.string.str_favourite);
            }
        }

        @Override
        public void event() {
            super.event();
            View.OnClickListener userClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFromProfile) {
                        baseEventListener.onItemClick(newFeed, pos);
                    }
                }
            };
            imgAvatar.setOnClickListener(userClick);
            txtUserName.setOnClickListener(userClick);
            txtActionLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // true likes the post, false takes the like back.
                    baseEventListener.onActionLikeOrUnlike(newFeed, pos,
                            !SharePreUtils.getInstance().checkLikeNewFeed(context, String.valueOf(newFeed.id)));
                }
            });
            txtActionComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onActionComment(newFeed, pos);
                }
            });
            txtCountComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onActionComment(newFeed, pos);
                }
            });
            txtCountLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onDisplayUserLike(newFeed, pos);
                }
            });
            imgOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isCurrentUser = DatabaseHelper.getInstance().isCurrentUser(newFeed.userID);
                    DialogFactory.getInstance().showOptionNewFeedDialog(context, isCurrentUser, new DialogFactory.OptionNewFeedListener() {
                        @Override
                        public void onDelete() {
                            baseEventListener.onDeleteVocabulary(newFeed, pos);
                        }

                        @Override
                        public void onAddWord() {
                            baseEventListener.onAddVocabulary(newFeed, pos);
                        }

                        @Override
                        public void onEdit() {
                            baseEventListener.onEditVocabulary(newFeed, pos);
                        }

                        @Override
                        public void onFollowers() {
                            baseEventListener.onFollowUser(newFeed, pos);
                        }
                    });
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(NewFeed newFeed, int pos);

        void onActionLikeOrUnlike(NewFeed newFeed, int pos, boolean action);

        void onActionComment(NewFeed newFeed, int pos);

        void onUpdateFavourite(NewFeed newFeed, int pos);

        void onDisplayUserLike(NewFeed newFeed, int pos);

        void onFollowUser(NewFeed newFeed, int pos);

        void onEditVocabulary(NewFeed newFeed, int pos);

        void onDeleteVocabulary(NewFeed newFeed, int pos);

        void onAddVocabulary(NewFeed newFeed, int pos);
    }
}
