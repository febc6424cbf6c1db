/*
 * Shows one feed post that arrives as a NewFeed parcelable in the launching Intent. The post is
 * drawn on a fixed card, and a hidden bottom sheet opens over it to list, add, edit and delete
 * comments, or to list likes. Like toggles change the local like record and the count at once,
 * then updateLikeComment sends the change to the server and reverts both if the server call
 * reports failure. Comment sends, edits and deletes also go through updateLikeComment, which
 * refreshes the counts and reloads the comment list. The etComment tag tells whether the next send
 * is a new comment (-1) or an edit of a stored comment's id.
 */
package com.pelneto.sample.notifi;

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
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountLikeCommentNewFeed;
import com.pelneto.sample.asyntask.DeleteComment;
import com.pelneto.sample.asyntask.DeleteLikeNewFeed;
import com.pelneto.sample.asyntask.GetCommentByNewFeedTask;
import com.pelneto.sample.asyntask.GetLikeByNewFeedTask;
import com.pelneto.sample.asyntask.SendComment;
import com.pelneto.sample.asyntask.SendLikeNewFeed;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Comment;
import com.pelneto.sample.model.Like;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.newfeeds.CommentAdapter;
import com.pelneto.sample.ui.newfeeds.LikeAdapter;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ImageSelector;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifiNewFeedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in setupBottomMenu, which onCreate calls before the feed is read;
     * showBottomSheetView, onBackPressed and the imgClose click all change its state, so none of
     * them may run before setupBottomMenu.
     */
    private BottomSheetBehavior mBehavior;
    @BindView(R.id.bottomSheet)
    View mBottomSheet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.imgAvatarNotifi)
    CirclePhoto imgAvatarNotifi;
    @BindView(R.id.imgAvatar)
    CirclePhoto imgAvatar;
    @BindView(R.id.txtUserNameNotifi)
    TextView txtUserNameNotifi;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtTimeNotifi)
    TextView txtTimeNotifi;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtVocabularyNotifi)
    TextView txtVocabularyNotifi;
    @BindView(R.id.txtVocabulary)
    TextView txtVocabulary;
    @BindView(R.id.txtMeanNotifi)
    TextView txtMeanNotifi;
    @BindView(R.id.txtMean)
    TextView txtMean;
    @BindView(R.id.txtDescriptionNotifi)
    TextView txtDescriptionNotifi;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtCountLikeNotifi)
    TextView txtCountLikeNotifi;
    @BindView(R.id.txtCountLike)
    TextView txtCountLike;
    @BindView(R.id.imgComment)
    ImageView imgComment;
    @BindView(R.id.txtCountCommentNotifi)
    TextView txtCountCommentNotifi;
    @BindView(R.id.txtCountComment)
    TextView txtCountComment;
    @BindView(R.id.txtActionLike)
    TextView txtActionLike;
    @BindView(R.id.txtActionComment)
    TextView txtActionComment;
    @BindView(R.id.layoutEmpty)
    RelativeLayout layoutCommentEmpty;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.fakeShadow)
    View fakeShadow;
    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;
    @BindView(R.id.layoutLikes)
    LinearLayout layoutLikes;
    @BindView(R.id.rvLikes)
    RecyclerView rvLikes;
    @BindView(R.id.txtEmptyLike)
    TextView txtEmptyLike;
    @BindView(R.id.imgOption)
    ImageSelector imgOption;


    /**
     * Adapter for the sheet's comment list; the delete and edit callbacks it receives use the row
     * position it passes, so that position must match its data source.
     */
    private CommentAdapter commentAdapter;
    private LikeAdapter likeAdapter;
    /**
     * The post shown on both the card and the sheet; its countLike and countComment are changed in
     * place as likes and comments change, so the card and the sheet read the same numbers.
     */
    private NewFeed newFeed;
    /**
     * The comment being edited and its adapter row, saved by onEditComment so the send callback
     * can write the new text back into that row.
     */
    private Comment editComment;
    private int editPosComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set first and setupBottomMenu runs before the Intent is read, so the
        // sheet and adapters exist before any feed data is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifi_newfeed);
        setSupportActionBar(toolbar);
        setupBottomMenu();
        setupBannerAd(adView);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extras hold no parcelable under MyConstant.TOPIC, newFeed stays null and the
            // card keeps its layout defaults.
            newFeed = intent
                    .getExtras().getParcelable(
                            MyConstant.TOPIC);
            if (newFeed != null) {
                if (!TextUtils.isEmpty(newFeed.picture)) {
                    Glide.with(this).load(newFeed.picture).into(imgAvatarNotifi);
                } else {
                    imgAvatarNotifi.setImageResource(R.drawable.ic_default);
                }
                txtUserNameNotifi.setText(newFeed.userName);
                // datetime holds a numeric timestamp as text; Long.parseLong throws
                // NumberFormatException if it is not a plain number.
                txtTimeNotifi.setText(CommonUtil.timeAgo(Long.parseLong(newFeed.datetime)));
                txtVocabularyNotifi.setText(newFeed.name);
                // Meaning and description lines are hidden rather than left blank when empty, so
                // the card shrinks around a post that has neither.
                if (TextUtils.isEmpty(newFeed.mean)) {
                    txtMeanNotifi.setVisibility(View.GONE);
                } else {
                    txtMeanNotifi.setVisibility(View.VISIBLE);
                    txtMeanNotifi.setText(newFeed.mean);
                }
                if (TextUtils.isEmpty(newFeed.description)) {
                    txtDescriptionNotifi.setVisibility(View.GONE);
                } else {
                    txtDescriptionNotifi.setVisibility(View.VISIBLE);
                    txtDescriptionNotifi.setText(newFeed.description);
                }
                txtCountLikeNotifi.setText(String.valueOf(newFeed.countLike));
                txtCountCommentNotifi.setText(String.valueOf(newFeed.countComment));
                // Whether this post is liked comes from the record kept by SharePreUtils under the
                // post id as a string, not from the server, so the label matches what this device
                // last stored.
                if (SharePreUtils.getInstance().checkLikeNewFeed(this, String.valueOf(newFeed.id))) {
                    txtActionLike.setText(R.string.remove_like_newfeed);
                } else {
                    txtActionLike.setText(R.string.str_favourite);
                }
            }
        }
    }

    @OnClick({R.id.txtClose, R.id.imgClose, R.id.imgOption, R.id.txtActionComment, R.id.txtActionLike, R.id.imgComment})
    public void onClick(View v) {
        // Each click target is bound through the OnClick annotation above; this class's own
        // OnClickListener role goes through the same switch.
        switch (v.getId()) {
            case R.id.txtActionLike:
                // Liking needs a stored user, because updateLikeComment reads its id; without one
                // an information dialog opens whose listener does nothing.
                if (DatabaseHelper.getInstance().getUser() != null) {
                    int data = 0;
                    // The change is applied locally before the server call: with countLike 5 and
                    // no stored like, data becomes 1, the count becomes 6 and the like is saved; a
                    // second tap sets data to -1, the count back to 5 and removes it.
                    if (!SharePreUtils.getInstance().checkLikeNewFeed(getBaseContext(), String.valueOf(newFeed.id))) {
                        data = 1;
                        newFeed.countLike = newFeed.countLike + 1;
                        SharePreUtils.getInstance().saveLikeNewFeed(getBaseContext(), String.valueOf(newFeed.id));
                    } else {
                        data = -1;
                        newFeed.countLike = newFeed.countLike - 1;
                        SharePreUtils.getInstance().removeLikeNewFeed(getBaseContext(), String.valueOf(newFeed.id));
                    }
                    txtCountLikeNotifi.setText(String.valueOf(newFeed.countLike));

                    // The label is chosen again from the saved record, not from data, so it shows
                    // the state stored by the step above.
                    if (SharePreUtils.getInstance().checkLikeNewFeed(this, String.valueOf(newFeed.id))) {
                        txtActionLike.setText(R.string.remove_like_newfeed);
                    } else {
                        txtActionLike.setText(R.string.str_favourite);
                    }

                    // isSendComment false sends data 1 or -1 to the like request path; a failed
                    // request later reverts the record and the count.
                    updateLikeComment(false, data);
                } else {
                    DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.user_empty_like_or_comment), getString(R.string.ok), getString(R.string.cancel), new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean isOk) {
                        }
                    }).show();
                }


                break;
            case R.id.imgComment:
                // Empty text shows a toast; a null newFeed or a missing user stops the send
                // without a request.
                if (!TextUtils.isEmpty(etComment.getText().toString())) {
                    if (newFeed != null) {
                        if (DatabaseHelper.getInstance().getUser() != null) {
                            // The send button stays disabled until the callback runs, so a second
                            // tap or the IME send key cannot start a duplicate request.
                            imgComment.setEnabled(false);
                            // The first argument is the etComment tag as text: "-1" for a new
                            // comment, or the id of the comment being edited.
                            SendComment sendComment = new SendComment(etComment.getTag().toString(), "" + newFeed.id, etComment.getText().toString(), DatabaseHelper.getInstance().getUser().getId(), new SendComment.CallBackTask() {
                                @Override
                                public void value(Boolean val) {
                                    imgComment.setEnabled(true);
                                    if (val) {
                                        // A new comment passes 1, so counts are refreshed and the
                                        // list reloaded; an edit passes 0, which updateLikeComment
                                        // ignores, and the edited row is updated in place instead.
                                        boolean isSendComment = (etComment.getTag().toString().equals("-1") ? true : false);
                                        updateLikeComment(true, isSendComment ? 1 : 0);
                                        // The tag is parsed as an int here, so it must hold -1 or
                                        // a numeric comment id.
                                        if (Integer.parseInt(etComment.getTag().toString()) != -1) {
                                            editComment.text = etComment.getText().toString();
                                            commentAdapter.updateItem(editPosComment, editComment);
                                        } else {
                                            // New comments are expected at the top of the reloaded
                                            // list, so the list scrolls to position 0.
                                            rvComments.smoothScrollToPosition(0);
                                        }
                                        // Resetting the tag to -1 returns the box to new-comment
                                        // mode, so the next send is not taken as another edit.
                                        etComment.setTag(-1);
                                        etComment.setText("");
                                        UIUtils.hideSoftKeyboard(NotifiNewFeedActivity.this);
                                    }
                                }
                            });
                        } else {
                            DialogFactory.getInstance().showDialogMessage(this, false, getString(R.string.str_inform), getString(R.string.user_empty_like_or_comment), getString(R.string.ok), getString(R.string.cancel), new DialogFactory.MessageListener() {
                                @Override
                                public void isOK(boolean isOk) {
                                }
                            }).show();
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.error_message_comment, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.txtActionComment:
                // The comment button opens the sheet in comment mode for the current post; the
                // position argument is not used to choose anything here.
                showBottomSheetView(newFeed, 0, true);
                break;
            case R.id.imgOption:
                if (newFeed != null) {
                    // The options dialog receives whether the post belongs to the stored user and
                    // decides from that which options to offer.
                    boolean isCurrentUser = DatabaseHelper.getInstance().isCurrentUser(newFeed.userID);
                    DialogFactory.getInstance().showOptionNewFeedDialog(this, isCurrentUser, new DialogFactory.OptionNewFeedListener() {
                        @Override
                        public void onAddWord() {
                            // Builds a Vocabulary from the post and opens NewWordActivity with it,
                            // marked as a favourite in category 0.
                            Intent intent = new Intent(NotifiNewFeedActivity.this, NewWordActivity.class);
                            Bundle bundle = new Bundle();
                            Vocabulary vocabulary = new Vocabulary();
                            vocabulary.name = newFeed.name;
                            vocabulary.your_mean = newFeed.mean;
                            vocabulary.category = 0;
                            vocabulary.favourite = true;
                            // Each description line is matched against the spell, example and
                            // mean-example labels followed by a colon; a line made of the spell
                            // label, a colon and " abc" gives spell "abc", and a later matching
                            // line of the same kind overwrites an earlier one.
                            String[] values = newFeed.description.split("\n");
                            for (String value : values) {
                                if (value.contains(getString(R.string.spell) + ":")) {
                                    vocabulary.spell = value.replace(getString(R.string.spell) + ":", "").trim();
                                } else if (value.contains(getString(R.string.example) + ":")) {
                                    vocabulary.example1 = value.replace(getString(R.string.example) + ":", "").trim();
                                } else if (value.contains(getString(R.string.mean_example) + ":")) {
                                    vocabulary.mean_example1 = value.replace(getString(R.string.mean_example) + ":", "").trim();
                                }
                            }
                            // Each term is true only when that field is still empty, so if no
                            // labelled line was found the whole description goes into example1
                            // instead.
                            if (!TextUtils.isEmpty(vocabulary.spell) == false && !TextUtils.isEmpty(vocabulary.example1) == false && !TextUtils.isEmpty(vocabulary.mean_example1) == false) {
                                vocabulary.example1 = newFeed.description;
                            }

                            // The Vocabulary is put in the bundle under this key, which the
                            // receiving activity has to use to read it.
                            bundle.putParcelable("vocabulary_from_sach_giai", vocabulary);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void onEdit() {

                        }

                        @Override
                        public void onDelete() {

                        }

                        @Override
                        public void onFollowers() {

                        }
                    }).show();
                }
                break;
            case R.id.txtClose:
                finish();
                break;
            case R.id.imgClose:
                UIUtils.hideSoftKeyboard(this);
                // The sheet is hidden 200 ms after the keyboard is asked to hide, and is made
                // hideable first so STATE_HIDDEN is accepted.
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
        // Back hides an expanded sheet instead of leaving; in any other sheet state it finishes
        // the activity as usual.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setHideable(true);
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * Fills the sheet from data and opens it; isComment true shows the post header, comment list
     * and input, false shows the like list.
     */
    private void showBottomSheetView(final NewFeed data, final int pos, boolean isComment) {
        // The shown post becomes the current newFeed, which the send, like and count callbacks all
        // read.
        this.newFeed = data;
        if (isComment) {
            layoutComment.setVisibility(View.VISIBLE);
            layoutLikes.setVisibility(View.GONE);
            // The list stays hidden until the comment request answers, and the callback then shows
            // either the list or the empty layout.
            rvComments.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.picture)) {
                Glide.with(this).load(data.picture).into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.drawable.ic_default);
            }
            txtUserName.setText("oooooooooooooooooooooooooooo");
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

            // The comment list is replaced only when the result has rows; an empty result shows
            // layoutCommentEmpty and keeps the adapter's previous data.
            new GetCommentByNewFeedTask(newFeed.id, new GetCommentByNewFeedTask.CallBackTask() {
                @Override
                public void value(ArrayList<Comment> data) {
                    if (data.size() > 0) {
                        layoutCommentEmpty.setVisibility(View.GONE);
                        rvComments.setVisibility(View.VISIBLE);
                        commentAdapter.setDataSource(data);
                    } else {
                        layoutCommentEmpty.setVisibility(View.VISIBLE);
                        rvComments.setVisibility(View.GONE);
                    }
                }
            });

            // Focus and the keyboard are requested after 200 ms so the input is ready to type in
            // once the sheet opens.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    etComment.requestFocus();
                    UIUtils.showSoftKeyboard(NotifiNewFeedActivity.this, etComment);
                }
            }, 200);
        } else {
            // Like mode fetches the likes and shows either the list or txtEmptyLike, as the
            // comment path does.
            new GetLikeByNewFeedTask(data.id, new GetLikeByNewFeedTask.CallBackTask() {
                @Override
                public void value(ArrayList<Like> data) {
                    if (data.size() > 0) {
                        txtEmptyLike.setVisibility(View.GONE);
                        rvLikes.setVisibility(View.VISIBLE);
                        likeAdapter.setDataSource(data);
                    } else {
                        txtEmptyLike.setVisibility(View.VISIBLE);
                        rvLikes.setVisibility(View.GONE);
                    }
                }
            });
            layoutComment.setVisibility(View.GONE);
            layoutLikes.setVisibility(View.VISIBLE);
        }
        // An already expanded sheet is set to collapsed first, so setting STATE_EXPANDED below is
        // a change of state again.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // PEEK_HEIGHT_AUTO: the sheet computes its own peek height.
        mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
    }

    private void setupBottomMenu() {
        // An Integer -1 tag marks new-comment mode; the send code compares its text form against
        // "-1".
        etComment.setTag(-1);
        // The fake shadow view is kept only below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeShadow.setVisibility(View.GONE);
        }
        // declare the bottom sheet
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBehavior.setHideable(true);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // With dragging off the sheet closes only through the close button or the back key, both
        // of which set it hideable and hidden.
        mBehavior.setDraggable(false);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Once the sheet is hidden, the card's comment count is copied from newFeed, since
                // comment changes update only newFeed and the sheet's own count views.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    txtCountCommentNotifi.setText(String.valueOf(newFeed.countComment));
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The keyboard shows a send action, which the editor listener below turns into a click on
        // imgComment, so both paths run the same send code.
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // init adapter

        rvComments.setHasFixedSize(true);
        // A span count of 1 makes each grid a single-column list.
        rvComments.setLayoutManager(new GridLayoutManager(this, 1));

        rvLikes.setHasFixedSize(true);
        rvLikes.setLayoutManager(new GridLayoutManager(this, 1));

        commentAdapter = new CommentAdapter(this, getLayoutInflater(), new CommentAdapter.ItemListener() {
            @Override
            public void onEditComment(final Comment data, final int pos) {
                // Entering edit mode loads the comment text, puts the cursor at its end and sets
                // the tag to the comment id, so the next send edits that comment.
                editComment = data;
                editPosComment = pos;
                etComment.setText(data.text);
                etComment.setSelection(data.text.length());
                etComment.setTag(data.id);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        etComment.requestFocus();
                        UIUtils.showSoftKeyboard(NotifiNewFeedActivity.this, etComment);
                    }
                }, 200);

            }

            @Override
            public void onDeleteComment(Comment data, final int pos) {
                // On a successful delete the counts are refreshed from the server and the row at
                // pos is removed; the list is not reloaded because data is -1.
                DeleteComment deleteComment = new DeleteComment(data.id + "", new DeleteComment.CallBackTask() {
                    @Override
                    public void value(Boolean data) {
                        if (data) {
                            updateLikeComment(true, -1);
                            commentAdapter.removeAtPosition(pos);
                        }
                    }
                });
            }
        });

        // The like list takes a listener that overrides no methods, so its rows trigger nothing in
        // this activity.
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
                // Returning false leaves the editor action to the default handling after the click
                // has run.
                return false;
            }
        });
    }

    /**
     * data is 1 for an added like or comment, -1 for a removed one and 0 for no change;
     * isSendComment picks the count refresh over the like request.
     */
    private void updateLikeComment(boolean isSendComment, int data) {
        if (newFeed != null) {
            // An edited comment passes 0 and returns here, so an edit neither refreshes counts nor
            // reloads the list.
            if (data == 0) {
                return;
            }
            if (isSendComment) {
                CountLikeCommentNewFeed likeCommentNewFeed = new CountLikeCommentNewFeed("" + newFeed.id, new CountLikeCommentNewFeed.CallBackTask() {
                    @Override
                    public void value(List<Integer> value) {
                        // Index 0 is read as the like count and index 1 as the comment count; only
                        // the comment count is written back into newFeed.
                        if (value.size() > 0) {
                            txtCountLike.setText(String.valueOf(value.get(0)));
                            txtCountComment.setText(String.valueOf(value.get(1)));
                            newFeed.countComment = value.get(1);
                        }
                    }
                });
            } else {
                if (data == 1) {
                    // The user id is read again here; the like path reaches this only after
                    // onClick found a stored user.
                    SendLikeNewFeed sendLikeNewFeed = new SendLikeNewFeed(DatabaseHelper.getInstance().getUser().getId(), String.valueOf(newFeed.id), new SendLikeNewFeed.CallBackTask() {
                        @Override
                        public void value(Boolean val) {
                            // A failed add undoes the optimistic step: with the count raised from
                            // 5 to 6, it drops back to 5 and the saved like is removed.
                            if (val == false) {
                                // the like was not stored, so undo it locally
                                SharePreUtils.getInstance().removeLikeNewFeed(getBaseContext(), String.valueOf(newFeed.id));
                                newFeed.countLike = newFeed.countLike - 1;
                                txtCountLikeNotifi.setText(String.valueOf(newFeed.countLike));
                            }
                        }
                    });
                } else {
                    // data -1 deletes the like on the server; a failed delete saves the like again
                    // and adds the count back.
                    DeleteLikeNewFeed deleteLikeNewFeed = new DeleteLikeNewFeed(DatabaseHelper.getInstance().getUser().getId(), String.valueOf(newFeed.id), new DeleteLikeNewFeed.CallBackTask() {
                        @Override
                        public void value(Boolean val) {
                            if (val == false) {
                                // the like was not deleted, so restore it locally
                                SharePreUtils.getInstance().saveLikeNewFeed(getBaseContext(), String.valueOf(newFeed.id));
                                newFeed.countLike = newFeed.countLike + 1;
                                txtCountLikeNotifi.setText(String.valueOf(newFeed.countLike));
                            }
                        }
                    });
                }
            }
            // Any call with data 1 reloads the comment list, including a like that was added, not
            // only a new comment.
            if (data == 1) {
                new GetCommentByNewFeedTask(newFeed.id, new GetCommentByNewFeedTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Comment> data) {
                        if (data.size() > 0) {
                            layoutCommentEmpty.setVisibility(View.GONE);
                            rvComments.setVisibility(View.VISIBLE);
                            commentAdapter.setDataSource(data);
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
