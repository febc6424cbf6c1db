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
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Comment;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;

/**
 * Comment rows of a post; the signed-in user's own comments offer edit and delete.
 */
public class CommentAdapter extends BaseAdapter<Comment, BaseHolder> {
    private ItemListener itemListener;
    private Context context;

    public CommentAdapter(Context context, LayoutInflater inflater, ItemListener itemListener) {
        super(inflater);
        this.context = context;
        this.itemListener = itemListener;
    }

    public void updateItem(int position, Comment comment) {
        getDataSource().set(position, comment);
        notifyItemChanged(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(inflater.inflate(R.layout.item_comment, parent, false));
    }

    class CommentHolder extends BaseHolder<Comment> {
        @BindView(R.id.imgAvatar)
        CirclePhoto imgAvatar;
        @BindView(R.id.txtUserName)
        TextView txtUserName;
        @BindView(R.id.txtComment)
        TextView txtComment;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtEdit)
        TextView txtEdit;
        @BindView(R.id.txtDelete)
        TextView txtDelete;
        private Comment comment;
        private int pos;

        public CommentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Comment data, int position) {
            super.bind(data, position);
            this.comment = data;
            pos = position;
            if (!TextUtils.isEmpty(data.picture)) {
                Glide.with(context).load(data.picture).into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.drawable.ic_default);
            }
            txtUserName.setText(data.userName);
            txtComment.setText(data.text);
            txtTime.setText(CommonUtil.timeAgo(Long.parseLong(data.datetime)));
            int visibility = DatabaseHelper.getInstance().isCurrentUser(data.userID) ? View.VISIBLE : View.GONE;
            txtEdit.setVisibility(visibility);
            txtDelete.setVisibility(visibility);
        }

        @Override
        public void event() {
            super.event();
            txtEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onEditComment(comment, pos);
                }
            });
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onDeleteComment(comment, pos);
                }
            });
        }
    }

    public interface ItemListener {
        void onEditComment(Comment comment, int pos);

        void onDeleteComment(Comment comment, int pos);
    }
}
