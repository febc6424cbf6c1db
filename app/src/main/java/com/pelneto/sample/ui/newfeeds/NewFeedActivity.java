package com.pelneto.sample.ui.newfeeds;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountLikeCommentNewFeed;
import com.pelneto.sample.asyntask.DeleteComment;
import com.pelneto.sample.asyntask.DeleteLikeNewFeed;
import com.pelneto.sample.asyntask.DeleteNewFeed;
import com.pelneto.sample.asyntask.GetCommentByNewFeedTask;
import com.pelneto.sample.asyntask.GetLikeByNewFeedTask;
import com.pelneto.sample.asyntask.NewFeedSearchTask;
import com.pelneto.sample.asyntask.NewFeedWithPageTask;
import com.pelneto.sample.asyntask.SendComment;
import com.pelneto.sample.asyntask.SendLikeNewFeed;
import com.pelneto.sample.asyntask.SendNewFeed;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Comment;
import com.pelneto.sample.model.Like;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.profile.ProfileActivity;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SearchTextWatcher;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed: posts in pages (or the pages of a search), like and unlike, comments and likers in
 * a bottom sheet, the author's profile, a new post, and the word of a post added to my words.
 */
public class NewFeedActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottomSheet)
    View mBottomSheet;
    @BindView(R.id.fakeShadow)
    View fakeShadow;
    @BindView(R.id.imgAvatar)
    CirclePhoto imgAvatar;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtTime)
    TextView txtTime;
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
    @BindView(R.id.imgComment)
    ImageView imgComment;
    @BindView(R.id.layoutEmpty)
    RelativeLayout layoutCommentEmpty;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;
    @BindView(R.id.layoutLikes)
    LinearLayout layoutLikes;
    @BindView(R.id.rvLikes)
    RecyclerView rvLikes;
    @BindView(R.id.txtEmptyLike)
    TextView txtEmptyLike;

    private BottomSheetBehavior mBehavior;
    private NewFeedAdapter newFeedAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private CommentAdapter commentAdapter;
    private LikeAdapter likeAdapter;
    protected int currentPage = 1;
    private boolean isNext = false;
    /**
     * Empty while the feed is shown; otherwise the pages come from the search for this key.
     */
    private String searchKey = "";
    private NewFeed newFeed;
    private int posNewFeed;
    private Comment editComment;
    private int editPosComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newfeed);
        setSupportActionBar(toolbar);
        setupRecycleView();
        setupBottomMenu();
        setupBannerAd(adView);
        etSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String key) {
                searchKey = key.trim();
                executeNewFeedTask(1);
            }
        });
        executeNewFeedTask(1);
    }

    private void setupRecycleView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        newFeedAdapter = new NewFeedAdapter(this, getLayoutInflater(), new NewFeedAdapter.DrawerListener() {
            @Override
            public void onItemClick(NewFeed data, int pos) {
                Intent intent = new Intent(NewFeedActivity.this, ProfileActivity.class);
                intent.putExtra(ProfileActivity.USER_ID, data.userID);
                startActivity(intent);
            }

            @Override
            public void onActionLikeOrUnlike(NewFeed data, int pos, boolean action) {
                if (DatabaseHelper.getInstance().getUser() != null) {
                    newFeed = data;
                    posNewFeed = pos;
                    // Optimistic: the count and the stored mark change now, and a failed request
                    // takes them back in updateLikeComment.
                    int likeOrUnlike;
                    if (action) {
                        likeOrUnlike = 1;
                        newFeed.countLike++;
                        SharePreUtils.getInstance().saveLikeNewFeed(NewFeedActivity.this, String.valueOf(newFeed.id));
                    } else {
                        likeOrUnlike = -1;
                        newFeed.countLike--;
                        SharePreUtils.getInstance().removeLikeNewFeed(NewFeedActivity.this, String.valueOf(newFeed.id));
                    }
                    newFeedAdapter.notifyItemChanged(posNewFeed, newFeed);
                    updateLikeComment(false, likeOrUnlike);
                } else {
                    showLoginMessage();
                }
            }

            @Override
            public void onActionComment(NewFeed data, int pos) {
                showBottomSheetView(data, pos, true);
            }

            @Override
            public void onUpdateFavourite(NewFeed data, int pos) {

            }

            @Override
            public void onDisplayUserLike(NewFeed data, int pos) {
                showBottomSheetView(data, pos, false);
            }

            @Override
            public void onFollowUser(NewFeed data, int pos) {

            }

            @Override
            public void onEditVocabulary(NewFeed data, int pos) {
                DialogFactory.getInstance().showPostNewFeedDialog(NewFeedActivity.this, data, new DialogFactory.PostNewFeedListener() {
                    @Override
                    public void onValue(NewFeed value) {
                        sendNewFeed(value);
                    }
                });
            }

            @Override
            public void onDeleteVocabulary(NewFeed data, final int pos) {
                new DeleteNewFeed("" + data.id, new DeleteNewFeed.CallBackTask() {
                    @Override
                    public void value(Boolean val) {
                        if (val) {
                            newFeedAdapter.removeAtPosition(pos);
                        }
                    }
                });
            }

            @Override
            public void onAddVocabulary(NewFeed data, int pos) {
                Intent intent = new Intent(NewFeedActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                Vocabulary vocabulary = new Vocabulary();
                vocabulary.name = data.name;
                vocabulary.your_mean = data.mean;
                vocabulary.category = 0;
                vocabulary.favourite = true;
                // The labelled lines of the description fill spell, example and its meaning.
                for (String line : data.description.split("\n")) {
                    if (line.contains(getString(R.string.spell) + ":")) {
                        vocabulary.spell = line.replace(getString(R.string.spell) + ":", "").trim();
                    } else if (line.contains(getString(R.string.example) + ":")) {
                        vocabulary.example1 = line.replace(getString(R.string.example) + ":", "").trim();
                    } else if (line.contains(getString(R.string.mean_example) + ":")) {
                        vocabulary.mean_example1 = line.replace(getString(R.string.mean_example) + ":", "").trim();
                    }
                }
                if (TextUtils.isEmpty(vocabulary.spell) && TextUtils.isEmpty(vocabulary.example1) && TextUtils.isEmpty(vocabulary.mean_example1)) {
                    vocabulary.example1 = data.description;
                }
                bundle.putParcelable("vocabulary_from_sach_giai", vocabulary);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, newFeedAdapter, this);
        recyclerView.setAdapter(endlessRecyclerAdapter);
    }

    private void showLoginMessage() {
        DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.user_empty_like_or_comment), getString(R.string.ok), getString(R.string.cancel), new DialogFactory.MessageListener() {
            @Override
            public void isOK(boolean isOk) {
            }
        }).show();
    }

    /**
     * A post without an id is new: it goes to the server with id -1.
     */
    private void sendNewFeed(NewFeed value) {
        new SendNewFeed(value.id == 0 ? "-1" : "" + value.id, value.name, value.mean, value.description,
                DatabaseHelper.getInstance().getUser().getId(),
                "" + value.countLike, "" + value.countComment, new SendNewFeed.CallBackTask() {
            @Override
            public void value(Boolean val) {
                if (val) {
                    executeNewFeedTask(1);
                    UIUtils.hideSoftKeyboard(NewFeedActivity.this);
                } else if (!isFinishing()) {
                    DialogFactory.getInstance().showInformDialog(NewFeedActivity.this, getString(R.string.connection_error));
                }
            }
        });
    }

    private void executeNewFeedTask(int page) {
        currentPage = page;
        if (TextUtils.isEmpty(searchKey)) {
            new NewFeedWithPageTask(currentPage, new NewFeedWithPageTask.CallBackTask() {
                @Override
                public void value(ArrayList<NewFeed> dataArray, boolean connectionError, boolean isNext) {
                    onPageLoaded(dataArray, connectionError, isNext);
                }
            });
        } else {
            new NewFeedSearchTask(currentPage, searchKey, new NewFeedSearchTask.CallBackTask() {
                @Override
                public void value(ArrayList<NewFeed> dataArray, boolean connectionError, boolean isNext) {
                    onPageLoaded(dataArray, connectionError, isNext);
                }
            });
        }
    }

    private void onPageLoaded(ArrayList<NewFeed> list, boolean connectionError, boolean next) {
        isNext = next;
        if (connectionError) {
            if (!isFinishing()) {
                DialogFactory.getInstance().showInformDialog(this, getString(R.string.connection_error));
            }
        } else if (currentPage == 1) {
            // Page 1 replaces the list, also when it is empty (a search that found nothing).
            newFeedAdapter.setDataSource(list);
            newFeedAdapter.setDataOrigin(newFeedAdapter.getDataSource());
            endlessRecyclerAdapter.onDataReady(isNext && list.size() > 0);
        } else if (list.size() > 0) {
            newFeedAdapter.appendItems(list);
            newFeedAdapter.setDataOrigin(newFeedAdapter.getDataSource());
            endlessRecyclerAdapter.onDataReady(isNext);
        } else {
            endlessRecyclerAdapter.onDataReady(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            executeNewFeedTask(currentPage + 1);
        }
    }

    @OnClick({R.id.btnPost, R.id.imgClose, R.id.imgComment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPost:
                if (DatabaseHelper.getInstance().getUser() != null) {
                    DialogFactory.getInstance().showPostNewFeedDialog(this, null, new DialogFactory.PostNewFeedListener() {
                        @Override
                        public void onValue(NewFeed value) {
                            sendNewFeed(value);
                        }
                    });
                } else {
                    showLoginMessage();
                }
                break;
            case R.id.imgComment:
                if (!TextUtils.isEmpty(etComment.getText().toString())) {
                    if (newFeed != null) {
                        if (DatabaseHelper.getInstance().getUser() != null) {
                            imgComment.setEnabled(false);
                            // The tag is -1 for a new comment, else the id of the comment being edited.
                            new SendComment(etComment.getTag().toString(), "" + newFeed.id, etComment.getText().toString(), DatabaseHelper.getInstance().getUser().getId(), new SendComment.CallBackTask() {
                                @Override
                                public void value(Boolean val) {
                                    imgComment.setEnabled(true);
                                    if (val) {
                                        boolean isSendComment = etComment.getTag().toString().equals("-1");
                                        updateLikeComment(true, isSendComment ? 1 : 0);
                                        if (!isSendComment) {
                                            editComment.text = etComment.getText().toString();
                                            commentAdapter.updateItem(editPosComment, editComment);
                                        } else {
                                            rvComments.smoothScrollToPosition(0);
                                        }
                                        etComment.setTag(-1);
                                        etComment.setText("");
                                        UIUtils.hideSoftKeyboard(NewFeedActivity.this);
                                    }
                                }
                            });
                        } else {
                            showLoginMessage();
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.error_message_comment, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgClose:
                UIUtils.hideSoftKeyboard(this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBehavior.setHideable(true);
                        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }, 200);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setHideable(true);
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    private void showBottomSheetView(NewFeed data, int pos, boolean isComment) {
        newFeed = data;
        posNewFeed = pos;
        etComment.setTag(-1);
        etComment.setText("");
        if (isComment) {
            layoutComment.setVisibility(View.VISIBLE);
            layoutLikes.setVisibility(View.GONE);
            rvComments.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.picture)) {
                Glide.with(this).load(data.picture).into(imgAvatar);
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
            txtCountComment.setText(String.valueOf(data.countComment));
            txtCountLike.setText(String.valueOf(data.countLike));
            loadComments();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    etComment.requestFocus();
                    UIUtils.showSoftKeyboard(NewFeedActivity.this, etComment);
                }
            }, 200);
        } else {
            new GetLikeByNewFeedTask(data.id, new GetLikeByNewFeedTask.CallBackTask() {
                @Override
                public void value(ArrayList<Like> likes) {
                    if (likes.size() > 0) {
                        txtEmptyLike.setVisibility(View.GONE);
                        rvLikes.setVisibility(View.VISIBLE);
                        likeAdapter.setDataSource(likes);
                    } else {
                        txtEmptyLike.setVisibility(View.VISIBLE);
                        rvLikes.setVisibility(View.GONE);
                    }
                }
            });
            layoutComment.setVisibility(View.GONE);
            layoutLikes.setVisibility(View.VISIBLE);
        }
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
    }

    private void loadComments() {
        new GetCommentByNewFeedTask(newFeed.id, new GetCommentByNewFeedTask.CallBackTask() {
            @Override
            public void value(ArrayList<Comment> comments) {
                if (comments.size() > 0) {
                    layoutCommentEmpty.setVisibility(View.GONE);
                    rvComments.setVisibility(View.VISIBLE);
                    commentAdapter.setDataSource(comments);
                } else {
                    layoutCommentEmpty.setVisibility(View.VISIBLE);
                    rvComments.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupBottomMenu() {
        etComment.setTag(-1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeShadow.setVisibility(View.GONE);
        }
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBehavior.setHideable(true);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.setDraggable(false);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The row of the post shows the counts the sheet changed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && newFeed != null) {
                    UIUtils.hideSoftKeyboard(NewFeedActivity.this);
                    newFeedAdapter.notifyItemChanged(posNewFeed, newFeed);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
        rvComments.setHasFixedSize(true);
        rvComments.setLayoutManager(new GridLayoutManager(this, 1));
        rvLikes.setHasFixedSize(true);
        rvLikes.setLayoutManager(new GridLayoutManager(this, 1));
        commentAdapter = new CommentAdapter(this, getLayoutInflater(), new CommentAdapter.ItemListener() {
            @Override
            public void onEditComment(Comment data, int pos) {
                editComment = data;
                editPosComment = pos;
                etComment.setText(data.text);
                etComment.setSelection(data.text.length());
                etComment.setTag(data.id);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        etComment.requestFocus();
                        UIUtils.showSoftKeyboard(NewFeedActivity.this, etComment);
                    }
                }, 200);
            }

            @Override
            public void onDeleteComment(Comment data, final int pos) {
                new DeleteComment(data.id + "", new DeleteComment.CallBackTask() {
                    @Override
                    public void value(Boolean val) {
                        if (val) {
                            updateLikeComment(true, -1);
                            commentAdapter.removeAtPosition(pos);
                        }
                    }
                });
            }
        });
        likeAdapter = new LikeAdapter(this, getLayoutInflater(), new LikeAdapter.ItemListener() {
        });
        rvComments.setAdapter(commentAdapter);
        rvLikes.setAdapter(likeAdapter);
        mBottomSheet.setVisibility(View.VISIBLE);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    imgComment.performClick();
                }
                return false;
            }
        });
    }

    /**
     * isSendComment: recount likes and comments (data 1 = added, also reloads the list; -1 =
     * deleted). Otherwise data 1 sends a like and -1 takes it back; a failure undoes the local change.
     */
    private void updateLikeComment(boolean isSendComment, int data) {
        if (newFeed == null || data == 0) {
            return;
        }
        final NewFeed post = newFeed;
        final int pos = posNewFeed;
        if (isSendComment) {
            new CountLikeCommentNewFeed("" + post.id, new CountLikeCommentNewFeed.CallBackTask() {
                @Override
                public void value(List<Integer> value) {
                    // 0 -> likes, 1 -> comments
                    if (value.size() > 0) {
                        txtCountLike.setText(String.valueOf(value.get(0)));
                        txtCountComment.setText(String.valueOf(value.get(1)));
                        post.countComment = value.get(1);
                    }
                }
            });
            if (data == 1) {
                loadComments();
            }
        } else if (data == 1) {
            new SendLikeNewFeed(DatabaseHelper.getInstance().getUser().getId(), String.valueOf(post.id), new SendLikeNewFeed.CallBackTask() {
                @Override
                public void value(Boolean val) {
                    if (!val) {
                        SharePreUtils.getInstance().removeLikeNewFeed(NewFeedActivity.this, String.valueOf(post.id));
                        post.countLike--;
                        newFeedAdapter.notifyItemChanged(pos, post);
                    }
                }
            });
        } else {
            new DeleteLikeNewFeed(DatabaseHelper.getInstance().getUser().getId(), String.valueOf(post.id), new DeleteLikeNewFeed.CallBackTask() {
                @Override
                public void value(Boolean val) {
                    if (!val) {
                        SharePreUtils.getInstance().saveLikeNewFeed(NewFeedActivity.this, String.valueOf(post.id));
                        post.countLike++;
                        newFeedAdapter.notifyItemChanged(pos, post);
                    }
                }
            });
        }
    }
}
