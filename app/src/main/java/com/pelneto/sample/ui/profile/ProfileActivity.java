/*
 * Runs a user's profile screen: a header with avatar, name and follow counts, tabs listing that
 * user's posts (plus reactions when the profile is the signed-in user), and a bottom sheet that
 * shows either the comments or the likes of one post. onCreate reads the user id from the intent,
 * builds the tabs, prepares the hidden sheet, then starts background tasks that fill the header.
 * Fragments open the sheet through showBottomSheetView, which records the post, its row position
 * and which fragment owns it. Those shared fields are read again when a comment is sent, edited or
 * deleted, when counts are refreshed or a like is rolled back, and when the sheet hides and the
 * owning row is redrawn. The comment field's tag decides whether Send creates a new comment (-1)
 * or edits an existing one (its id).
 */
package com.pelneto.sample.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountLikeCommentNewFeed;
import com.pelneto.sample.asyntask.DeleteComment;
import com.pelneto.sample.asyntask.DeleteLikeNewFeed;
import com.pelneto.sample.asyntask.GetCommentByNewFeedTask;
import com.pelneto.sample.asyntask.GetFaceUserByID;
import com.pelneto.sample.asyntask.GetFollowUserInfo;
import com.pelneto.sample.asyntask.GetLikeByNewFeedTask;
import com.pelneto.sample.asyntask.LoginUserTask;
import com.pelneto.sample.asyntask.SendComment;
import com.pelneto.sample.asyntask.SendFollowUser;
import com.pelneto.sample.asyntask.SendLikeNewFeed;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Comment;
import com.pelneto.sample.model.Like;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.User;
import com.pelneto.sample.network.response.UserResponse;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.ui.newfeeds.CommentAdapter;
import com.pelneto.sample.ui.newfeeds.LikeAdapter;
import com.pelneto.sample.ui.profile.follow.UserFlowActivity;
import com.pelneto.sample.utils.AppBarStateChangeListener;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SearchTextCustom;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Registers itself as the pager's page listener in onCreate; the three page callbacks do nothing.
 */
public class ProfileActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.txtUserName) TextView txtUserName;
    @BindView(R.id.txtName) TextView txtName;
    @BindView(R.id.txtCountFollowing) TextView txtCountFollowing;
    @BindView(R.id.txtCountFollower) TextView txtCountFollower;
    @BindView(R.id.txtCountLikes) TextView txtCountLikes;
    @BindView(R.id.imgAvatarLarge) ImageView imgAvatarLarge;
    @BindView(R.id.imgAvatarSmall) ImageView imgAvatarSmall;
    @BindView(R.id.btnFollow) FloatingActionButton btnFollow;
    @BindView(R.id.tabs) public TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    /**
     * Stays null when no user id was passed, because setupViewPager then builds no pages.
     */
    public ViewPagerAdapter adapter;

    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar) AppBarLayout appbar;
    /**
     * Read from the USER_ID extra and may be null or empty; it feeds the tab fragments, both
     * header tasks, the follow request and the follower and following screens.
     */
    public String userID;
    /**
     * Assigned in setupBottomMenu, so every method that touches the sheet relies on onCreate
     * having run first.
     */
    private BottomSheetBehavior mBehavior;
    @BindView(R.id.bottomSheet) View mBottomSheet;
    @BindView(R.id.fakeShadow) View fakeShadow;

    @BindView(R.id.imgAvatar) ImageView imgAvatar;
    @BindView(R.id.txtTime) TextView txtTime;
    @BindView(R.id.txtVocabulary) TextView txtVocabulary;
    @BindView(R.id.txtMean) TextView txtMean;
    @BindView(R.id.txtDescription) TextView txtDescription;
    @BindView(R.id.txtCountComment) TextView txtCountComment;
    @BindView(R.id.txtCountLike) TextView txtCountLike;
    @BindView(R.id.etComment) EditText etComment;

    @BindView(R.id.rvComments) RecyclerView rvComments;
    @BindView(R.id.rvLikes) RecyclerView rvLikes;
    private CommentAdapter commentAdapter;
    private LikeAdapter likeAdapter;
    private SearchTextCustom searchTextCustom;

    @BindView(R.id.layoutComment) LinearLayout layoutComment;
    @BindView(R.id.layoutLikes) LinearLayout layoutLikes;

    /**
     * Post currently shown in the sheet; stays null until showBottomSheetView runs, and while
     * null, sending a comment and updateLikeComment do nothing.
     */
    public NewFeed newFeed = null;

    @BindView(R.id.imgClose) ImageView imgClose;
    @BindView(R.id.imgComment) ImageView imgComment;
    /**
     * Set by the adapter's edit callback together with editPosComment and used only after a
     * successful send while the field's tag is not -1.
     */
    private Comment editComment;
    private int editPosComment;
    /**
     * Key used both to read this screen's extra and to pass the id on to the tab fragments and
     * UserFlowActivity.
     */
    public static final String USER_ID = "userID";
    private boolean isRefreshData = false;
    /**
     * Chooses which fragment the hidden-sheet callback redraws: the posts tab when true, the
     * reactions tab otherwise.
     */
    private boolean isFromMyPost = false;
    public MyPostFragment myPostFragment;
    /**
     * Created only when the profile belongs to the current user, so it is null on other users'
     * profiles.
     */
    public MyReactionFragment myReactionFragment;
    @BindView(R.id.layoutEmpty) RelativeLayout layoutCommentEmpty;
    @BindView(R.id.txtEmptyLike) TextView txtEmptyLike;

    /**
     * Row index of newFeed inside the owning fragment's list, handed back to that fragment's
     * notifyItemChanged.
     */
    public int posNewFeed;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // userID must be read before setupViewPager, which copies it into the fragments' arguments
        // and builds no pages when it is empty.
        userID = getIntent().getStringExtra(USER_ID);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // Creates mBehavior and both adapters, which showBottomSheetView and onBackPressed depend
        // on.
        setupBottomMenu();

        // The small avatar is shown only while the app bar is fully collapsed; any other state,
        // including partly scrolled, hides it.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    imgAvatarSmall.setVisibility(View.VISIBLE);
                } else {
                    imgAvatarSmall.setVisibility(View.GONE);
                }
            }
        });

        // Both requests run independently and fill the header whenever their results arrive, in
        // either order.
        loadUserLoginTask();
        getFollowUserInfo();
    }

    /**
     * Fills the sheet for one post and expands it: with showComment it shows the post header and
     * loads its comments, otherwise it loads the list of likes. The post, position and owner flag
     * are stored first so later callbacks act on this post.
     */
    public void showBottomSheetView(
            NewFeed vocabulary, int position, boolean isFromMyPost, boolean showComment) {
        this.isFromMyPost = isFromMyPost;
        newFeed = vocabulary;
        posNewFeed = position;
        // Clears any draft typed for a previously shown post.
        etComment.setText("");
        if (showComment) {
            layoutComment.setVisibility(View.VISIBLE);
            layoutLikes.setVisibility(View.GONE);
            etComment.setText("");
            // The list stays hidden until the new comments arrive, so rows from the previously
            // shown post are not visible in the meantime.
            rvComments.setVisibility(View.GONE);
            // An empty picture value falls back to the default drawable instead of asking Glide to
            // load nothing.
            if (!TextUtils.isEmpty(vocabulary.picture)) {
                Glide.with(this).load(vocabulary.picture).into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.drawable.ic_default);
            }

            txtUserName.setText(vocabulary.userName);
            // datetime is held as the decimal text of a long; Long.parseLong throws
            // NumberFormatException if it is not numeric.
            txtTime.setText(CommonUtil.timeAgo(Long.parseLong(vocabulary.datetime)));
            txtVocabulary.setText(vocabulary.name);
            // Empty meaning and description rows are removed from the layout rather than shown
            // blank.
            if (TextUtils.isEmpty(vocabulary.mean)) {
                txtMean.setVisibility(View.GONE);
            } else {
                txtMean.setVisibility(View.VISIBLE);
                txtMean.setText(vocabulary.mean);
            }

            if (TextUtils.isEmpty(vocabulary.description)) {
                txtDescription.setVisibility(View.GONE);
            } else {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(vocabulary.description);
            }

            // These counts come from the post object and are refreshed from the server later by
            // updateLikeComment.
            txtCountComment.setText(String.valueOf(vocabulary.countComment));
            txtCountLike.setText(String.valueOf(vocabulary.countLike));

            new GetCommentByNewFeedTask(newFeed.id, new GetCommentByNewFeedTask.CallBackTask() {
                @Override public void value(ArrayList<Comment> lessons) {

                    // With no comments, the empty-state layout replaces the list.
                    if (lessons.size() > 0) {
                        layoutCommentEmpty.setVisibility(View.GONE);
                        rvComments.setVisibility(View.VISIBLE);
                        commentAdapter.setDataSource(lessons);
                    } else {
                        layoutCommentEmpty.setVisibility(View.VISIBLE);
                        rvComments.setVisibility(View.GONE);
                    }
                }
            });

            // Focus and the soft keyboard are requested 200 ms later through a Handler on this
            // thread's looper, after the sheet expansion below has been requested.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    etComment.requestFocus();
                    UIUtils.showSoftKeyboard(ProfileActivity.this, etComment);
                }
            }, 200);
        } else {

            // Likes mode: the like list is loaded and the comment layout is hidden, so only one of
            // the two sections is ever visible.
            new GetLikeByNewFeedTask(newFeed.id, new GetLikeByNewFeedTask.CallBackTask() {
                @Override public void value(ArrayList<Like> lessons) {

                    if (lessons.size() > 0) {
                        txtEmptyLike.setVisibility(View.GONE);
                        rvLikes.setVisibility(View.VISIBLE);
                        likeAdapter.setDataSource(lessons);
                    } else {
                        txtEmptyLike.setVisibility(View.VISIBLE);
                        rvLikes.setVisibility(View.GONE);
                    }
                }
            });

            layoutComment.setVisibility(View.GONE);
            layoutLikes.setVisibility(View.VISIBLE);
        }

        // When the sheet is already expanded it is first set to collapsed, so the following expand
        // is a real state change rather than a repeat of the same state.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);//mode expaned show now
        mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
    }

    /**
     * Prepares the bottom sheet once: starts it hidden, wires the keyboard Send action, builds the
     * comment and like lists, and installs the edit and delete callbacks of the comment adapter.
     */
    private void setupBottomMenu() {
        // -1 marks the field as writing a new comment; the edit callback replaces it with a
        // comment id.
        etComment.setTag(-1);
        // fakeShadow stays visible only below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeShadow.setVisibility(View.GONE);
        }

        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        // Hideable must be true for STATE_HIDDEN to be accepted, which is how the sheet starts and
        // how close and back dismiss it.
        mBehavior.setHideable(true);//make cancelable
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(View bottomSheet, int newState) {
                // On hiding, the keyboard is closed and the owning fragment redraws the post's
                // row, so comment counts changed while the sheet was open show up in the list.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    UIUtils.hideSoftKeyboard(ProfileActivity.this);
                    if (isFromMyPost) {
                        myPostFragment.notifyItemChanged(posNewFeed, newFeed);
                    } else {
                        myReactionFragment.notifyItemChanged(posNewFeed, newFeed);
                    }
                }
            }

            @Override public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // setRawInputType changes only the input type reported to the keyboard, not the view's own
        // text handling, so the keyboard can offer the Send action set on the line above.
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The user cannot drag the sheet; it only moves through code, the close icon or the back
        // key.
        mBehavior.setDraggable(false);
        rvComments.setHasFixedSize(true);
        // A grid with one span lays items out as a single vertical column.
        rvComments.setLayoutManager(new GridLayoutManager(ProfileActivity.this, 1));
        rvLikes.setHasFixedSize(true);
        rvLikes.setLayoutManager(new GridLayoutManager(ProfileActivity.this, 1));
        commentAdapter =
                new CommentAdapter(this, getLayoutInflater(), new CommentAdapter.ItemListener() {

                    // Puts the comment's text into the field with the caret at the end and stores
                    // its id in the tag, so the next Send edits this comment instead of adding
                    // one.
                    @Override public void onEditComment(Comment comment, final int pos) {
                        editComment = comment;
                        editPosComment = pos;

                        etComment.setText(comment.text);
                        etComment.setSelection(comment.text.length());
                        etComment.setTag(comment.id);

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                etComment.requestFocus();
                                UIUtils.showSoftKeyboard(ProfileActivity.this, etComment);
                            }
                        }, 200);
                    }

                    @Override public void onDeleteComment(Comment comment, final int pos) {
                        // The comment id is sent as text; on success the server counts are fetched
                        // again with increase -1, which skips the comment reload, and the row is
                        // removed locally at its adapter position.
                        new DeleteComment(comment.id + "", new DeleteComment.CallBackTask() {
                            @Override public void value(Boolean val) {
                                if (val) {
                                    updateLikeComment( true, -1, isFromMyPost);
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
        // The view is made visible here, but the HIDDEN state set above keeps it off screen until
        // showBottomSheetView expands it.
        mBottomSheet.setVisibility(View.VISIBLE);
        // Runs on any focus change, whether focus is gained or lost, and always expands the sheet
        // with automatic peek height.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // The keyboard's Send key goes through the same path as tapping the send icon; returning
        // false leaves the event unconsumed.
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    imgComment.performClick();
                }
                return false;
            }
        });
    }

    /**
     * Builds the tabs only when a user id exists: a posts tab for every profile, titled by whether
     * the profile is the signed-in user, and a reactions tab only for that user. Both fragments
     * get the same bundle carrying the id.
     */
    private void setupViewPager(ViewPager viewPager) {
        if (!TextUtils.isEmpty(userID)) {
            Bundle bundle = new Bundle();
            bundle.putString(ProfileActivity.USER_ID, userID);
            boolean isCurrentUser = DatabaseHelper.getInstance().isCurrentUser(userID);
            adapter = new ViewPagerAdapter(getSupportFragmentManager());
            myPostFragment = new MyPostFragment();
            myPostFragment.setArguments(bundle);
            adapter.addFragment(myPostFragment,
                    isCurrentUser ? getString(R.string.my_post) : getString(R.string.word));

            if (isCurrentUser) {
                myReactionFragment = new MyReactionFragment();
                myReactionFragment.setArguments(bundle);
                adapter.addFragment(myReactionFragment, getString(R.string.my_reaction_post));
            }

            viewPager.setAdapter(adapter);
            // A limit of 3 exceeds the two pages built here, so neither fragment's view is torn
            // down when switching tabs and both can still be redrawn through notifyItemChanged.
            viewPager.setOffscreenPageLimit(3);
        }
    }

    private void getFollowUserInfo() {

        // Fetches the following, follower and liked-word counts for userID and writes them into
        // the header.
        new GetFollowUserInfo(userID, new GetFollowUserInfo.CallBackTask() {
            @Override public void value(List<Integer> val) {
                //0: countFollowing
                //1: countFollower
                //2: countLikeVocabulary
                if (val.size() > 0) {
                    // Only a non-empty result is shown; otherwise the three counts keep whatever
                    // text they already had.
                    txtCountFollowing.setText(String.valueOf(val.get(0)));
                    txtCountFollower.setText(String.valueOf(val.get(1)));
                    txtCountLikes.setText(String.valueOf(val.get(2)));
                }
            }
        });
    }

    /**
     * Fills the header in two steps: looks up the stored User for userID, then, only if it has a
     * non-empty access token, asks getUserInfo for the profile details.
     */
    private void loadUserLoginTask() {
        new GetFaceUserByID(userID, new GetFaceUserByID.CallBackTask() {
            @Override public void value(User val) {
                if (val != null && !TextUtils.isEmpty(val.getAccessToken())) {
                    getUserInfo(val.getAccessToken());
                }
            }
        });
    }

    /**
     * Loads the profile for the given access token and sets both avatar sizes from the same
     * picture URL and the display name. Every level of the picture chain is null-checked; a
     * missing name leaves txtName unchanged, and that text is later reused in the follow toast,
     * the like dialog and the follower screens.
     */
    private void getUserInfo(String accessToken) {

        new LoginUserTask(accessToken, getBaseContext(),
                new LoginUserTask.LangResultTaskListener() {
                    @Override public void onPreExecute() {
                    }

                    @Override public void result(UserResponse result) {
                        if (result != null) {
                            if (result.picture != null
                                    && result.picture.data != null
                                    && !TextUtils.isEmpty(result.picture.data.url)) {
                                Glide.with(getBaseContext())
                                        .load(Uri.parse(result.picture.data.url))
                                        .into(imgAvatarLarge);

                                Glide.with(getBaseContext())
                                        .load(Uri.parse(result.picture.data.url))
                                        .into(imgAvatarSmall);
                            }

                            if (!TextUtils.isEmpty(result.name)) {
                                txtName.setText(result.name);
                            }
                        }
                    }
                });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Home goes through onBackPressed, so an expanded sheet is closed before the screen is left.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.mnuSort) {
            DialogFactory.getInstance().showPostSortDialog(this, new DialogFactory.PostNewFeedListener() {
                @Override public void onValue(NewFeed vocabulary) {
                }
            }).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
    }

    @Override public void onPageScrollStateChanged(int state) {
    }

    /**
     * Back first closes an expanded sheet; only when it is not expanded, including when collapsed
     * or already hidden, does the normal back handling run.
     */
    @Override public void onBackPressed() {

        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Hideable is set again right before hiding so the HIDDEN state is accepted.
            mBehavior.setHideable(true);
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({
            R.id.btnFollow, R.id.layoutFollowers, R.id.layoutCountFollowing, R.id.imgExit,
            R.id.layoutCountLike, R.id.imgClose, R.id.imgComment
    }) public void onClick(View v) {

        Intent intent;
        // One handler for all bound views, chosen by view id; each case either starts a request,
        // opens a screen or dialog, or changes the sheet.
        switch (v.getId()) {
            case R.id.btnFollow:
                // Following needs a signed-in user stored locally and a non-empty profile id;
                // without a stored user, a message dialog is shown and nothing is sent.
                if (DatabaseHelper.getInstance().getUser() != null) {
                    if (!TextUtils.isEmpty(userID)) {
                        new SendFollowUser(DatabaseHelper.getInstance().getUser().getId(), userID,
                                new SendFollowUser.CallBackTask() {
                                    @Override public void value(Boolean val) {
                                        if (val) {
                                            // The success message is formatted with the name
                                            // currently in txtName.
                                            String msg = getString(R.string.following_user_success);
                                            Toast.makeText(getBaseContext(),
                                                    String.format(msg, txtName.getText().toString()),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    }
                } else {
                    DialogFactory.getInstance()
                            .showDialogMessage(this, false, getString(R.string.str_inform),
                                    getString(R.string.user_empty_like_or_comment),
                                    getString(R.string.ok), getString(R.string.cancel),
                                    new DialogFactory.MessageListener() {
                                        @Override public void isOK(boolean ok) {
                                        }
                                    })
                            .show();
                }
                break;
            // Both list screens receive the same id and name; TYPE_SCREEN is 1 for followers and 0
            // for following.
            case R.id.layoutFollowers:
                intent = new Intent(ProfileActivity.this, UserFlowActivity.class);
                intent.putExtra(USER_ID, userID);
                intent.putExtra(UserFlowActivity.TYPE_SCREEN, 1);
                intent.putExtra(UserFlowActivity.USER_NAME, txtName.getText().toString());
                startActivity(intent);
                break;

            case R.id.layoutCountFollowing:
                intent = new Intent(ProfileActivity.this, UserFlowActivity.class);
                intent.putExtra(USER_ID, userID);
                intent.putExtra(UserFlowActivity.TYPE_SCREEN, 0);
                intent.putExtra(UserFlowActivity.USER_NAME, txtName.getText().toString());
                startActivity(intent);
                break;

            case R.id.imgExit:
                finish();
                break;

            case R.id.layoutCountLike:
                // Skips the dialog while the activity is finishing.
                if (!isFinishing()) {
                    DialogFactory.getInstance()
                            .showDialogTotalLike(this, txtName.getText().toString(),
                                    txtCountLikes.getText().toString());
                }
                break;

            case R.id.imgClose:
                // The keyboard is hidden at once and the sheet 200 ms later on this thread's
                // looper.
                UIUtils.hideSoftKeyboard(this);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mBehavior.setHideable(true);
                        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }, 200);

                break;

            case R.id.imgComment:
                // Sending needs non-empty text, a post in the sheet and a stored user; empty text
                // shows an error toast, and a missing post does nothing.
                if (!TextUtils.isEmpty(etComment.getText().toString())) {
                    if (newFeed != null) {
                        if (DatabaseHelper.getInstance().getUser() != null) {
                            // The tag's text is "-1" for a new comment or the id of the comment
                            // being edited; the post id is turned into text by concatenation.
                            new SendComment(etComment.getTag().toString(), newFeed.id + "",
                                    etComment.getText().toString(),
                                    DatabaseHelper.getInstance().getUser().getId(),
                                    new SendComment.CallBackTask() {
                                        @Override public void value(Boolean val) {
                                            if (val) {
                                                // Worked case: tag -1 gives increase 1, so counts
                                                // are fetched again, the comment list reloads and
                                                // scrolls to the top. A tag such as 42 gives
                                                // increase 0, so updateLikeComment returns at once
                                                // and only the edited row is updated locally.
                                                boolean isComment = etComment.getTag()
                                                        .toString()
                                                        .equals("-1");
                                                int increase = isComment ? 1 : 0;
                                                updateLikeComment(true, increase, true);

                                                // The tag is still the one read at send time,
                                                // because it is only reset after this check.
                                                if (Integer.parseInt(etComment.getTag().toString()) != -1) {
                                                    // The edited text is written into the stored Comment
                                                    // and redrawn at the position recorded when editing
                                                    // began.
                                                    editComment.text =
                                                            etComment.getText().toString();
                                                    commentAdapter.updateItem(editPosComment,editComment);
                                                } else {
                                                    rvComments.smoothScrollToPosition(0);
                                                }

                                                // Resets to new-comment mode and clears the field
                                                // for the next comment.
                                                etComment.setTag(-1);
                                                etComment.setText("");

                                                UIUtils.hideSoftKeyboard(ProfileActivity.this);
                                            }
                                        }
                                    });
                        } else {
                            DialogFactory.getInstance()
                                    .showDialogMessage(this, false, getString(R.string.str_inform),
                                            getString(R.string.user_empty_like_or_comment),
                                            getString(R.string.ok), getString(R.string.cancel),
                                            new DialogFactory.MessageListener() {
                                                @Override public void isOK(boolean ok) {
                                                }
                                            })
                                    .show();
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.error_message_comment, Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * Syncs counts after a comment or like change on newFeed. With isUpdateComment it fetches the
     * like and comment counts from the server; otherwise increase 1 sends a like and -1 removes
     * one, rolling local state back on failure. isMyPost picks the fragment redrawn on rollback.
     */
    public void updateLikeComment(final boolean isUpdateComment,
            int increase, final boolean isMyPost) {

        if (newFeed != null) {
            // A zero change does nothing at all, so editing a comment triggers neither a count
            // refresh nor a reload.
            if (increase == 0) return;
            if (isUpdateComment) {
                new CountLikeCommentNewFeed(newFeed.id + "",
                        new CountLikeCommentNewFeed.CallBackTask() {
                            @Override public void value(List<Integer> likeComment) {
                                //0 -> like
                                //1 -> comment
                                if (likeComment.size() > 0) {
                                    txtCountLike.setText(String.valueOf(likeComment.get(0)));
                                    txtCountComment.setText(String.valueOf(likeComment.get(1)));

                                    // Only the comment count is written back to the post; the like
                                    // count is shown but not stored on it.
                                    newFeed.countComment = likeComment.get(1);
                                }
                            }
                        });
            } else {
                // Like and unlike read the stored user's id, so both need a signed-in user.
                if (increase == 1) {
                    new SendLikeNewFeed(DatabaseHelper.getInstance().getUser().getId(),
                            String.valueOf(newFeed.id), new SendLikeNewFeed.CallBackTask() {
                        @Override public void value(Boolean val) {
                            // When the like request fails, the liked mark is removed locally
                            // and the optimistic count is rolled back by one, so the list item is
                            // redrawn with the server-side count.
                            if (!val) {//Server have issue.
                                SharePreUtils.getInstance()
                                        .removeLikeNewFeed(getBaseContext(),
                                                String.valueOf(newFeed.id));
                                newFeed.countLike--;

                                if (isMyPost) {
                                    myPostFragment.notifyItemChanged(posNewFeed, newFeed);
                                } else {
                                    myReactionFragment.notifyItemChanged(posNewFeed, newFeed);
                                }
                            }
                        }
                    });
                } else {
                    new DeleteLikeNewFeed(DatabaseHelper.getInstance().getUser().getId(),
                            String.valueOf(newFeed.id), new DeleteLikeNewFeed.CallBackTask() {
                        @Override public void value(Boolean val) {
                            // When unliking fails, the local mark is stored again and the count is
                            // raised by one again, which undoes the optimistic decrement. Only the
                            // my-post list is redrawn here.
                            if (!val) {
                                SharePreUtils.getInstance()
                                        .saveLikeNewFeed(getBaseContext(),
                                                String.valueOf(newFeed.id));
                                newFeed.countLike++;

                                if (isMyPost) {
                                    myPostFragment.notifyItemChanged(posNewFeed, newFeed);
                                }
                            }
                        }
                    });
                }
            }

            // Any call with increase 1 reloads the comment list, including a like sent with
            // isUpdateComment false.
            if (increase == 1) {//User Comment lesson
                new GetCommentByNewFeedTask(newFeed.id, new GetCommentByNewFeedTask.CallBackTask() {
                    @Override public void value(ArrayList<Comment> lessons) {
                        if (lessons.size() > 0) {
                            layoutCommentEmpty.setVisibility(View.GONE);
                            rvComments.setVisibility(View.VISIBLE);
                            commentAdapter.setDataSource(lessons);
                        } else {
                            layoutCommentEmpty.setVisibility(View.VISIBLE);
                            rvComments.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }
}
