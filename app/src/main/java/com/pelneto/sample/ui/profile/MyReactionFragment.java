/*
 * Shows a paged list of feed posts for the user whose ID arrives in the fragment arguments. Pages
 * come from GetMyReactionTask and are drawn by a NewFeedAdapter wrapped in an
 * EndlessRecyclerAdapter. work() builds the list before it starts the page-1 load, because
 * showData writes through that adapter. Each load callback stores the task's isNext flag, and
 * onLoadMoreRequested checks that flag before it moves to the next page. Like, comment and
 * who-liked actions hand the post and its position to the host, which the code casts to
 * ProfileActivity. Edit, delete and copy-to-vocabulary are handled here.
 */
package com.pelneto.sample.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.DeleteNewFeed;
import com.pelneto.sample.asyntask.GetMyReactionTask;
import com.pelneto.sample.asyntask.SendNewFeed;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.newfeeds.NewFeedAdapter;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;

import java.util.ArrayList;

public class MyReactionFragment extends BaseFragment implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;

    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private NewFeedAdapter newFeedAdapter;
    /**
     * One-based page sent to GetMyReactionTask. showData replaces the rows when this is 1 and
     * appends them otherwise, so it must be set back to 1 before any reload from scratch.
     */
    protected int currentPage = 1;
    /**
     * Set by every load callback, including failed ones, before any data is shown. While false,
     * onLoadMoreRequested requests nothing.
     */
    private boolean isNext = false;
    /**
     * Empty until work() reads it from the arguments. It is reused for every later page and sent
     * as the owner when an edit is saved.
     */
    public String userID = "";

    @Override
    protected void work() {
        super.work();
        // Must come before the first load, since showData calls into endlessRecyclerAdapter.
        setupRecycleView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userID = bundle.getString("userID");
            // Without arguments nothing is loaded, and the list stays empty.
            executeLessonWithPageTask(userID);
        }
    }

    private void setupRecycleView() {
        GridLayoutManager lessonGridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lessonGridLayoutManager);
        newFeedAdapter = new NewFeedAdapter(getContext(), getLayoutInflater(), new NewFeedAdapter.DrawerListener() {
            @Override
            public void onItemClick(NewFeed category, int pos) {
            }

            @Override
            public void onActionLikeOrUnlike(NewFeed lesson, int pos, boolean isLike) {
                // Liking needs a signed-in user. Without one, only an informational dialog appears
                // and no count changes.
                if (DatabaseHelper.getInstance().getUser() != null) {
                    ((ProfileActivity) getLifecycleActivity()).newFeed = lesson;
                    ((ProfileActivity) getLifecycleActivity()).posNewFeed = pos;
                    // Plus 1 for a like and minus 1 for an unlike. For example, countLike 4
                    // becomes 5 on a like and 3 on an unlike, and the saved like flag for the post
                    // ID is added or removed to match.
                    int isLikeInt = 1;
                    if (isLike) {
                        ((ProfileActivity) getLifecycleActivity()).newFeed.countLike++;
                        SharePreUtils.getInstance().saveLikeNewFeed(getContext(), String.valueOf(((ProfileActivity) getLifecycleActivity()).newFeed.id));
                    } else {
                        isLikeInt = -1;
                        ((ProfileActivity) getLifecycleActivity()).newFeed.countLike--;
                        SharePreUtils.getInstance().removeLikeNewFeed(getContext(), String.valueOf(((ProfileActivity) getLifecycleActivity()).newFeed.id));
                    }
                    ((ProfileActivity) getLifecycleActivity()).updateLikeComment(false, isLikeInt, false);
                    // Redraws only this row and passes the changed post as the payload.
                    newFeedAdapter.notifyItemChanged(((ProfileActivity) getLifecycleActivity()).posNewFeed, ((ProfileActivity) getLifecycleActivity()).newFeed);
                } else {
                    // The dialog's result is ignored, so either button just closes it.
                    DialogFactory.getInstance().showDialogMessage(getContext(), false, getString(R.string.str_inform), getString(R.string.user_empty_like_or_comment), getString(R.string.ok), getString(R.string.cancel), new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean isOk) {

                        }
                    }).show();
                }
            }

            @Override
            public void onActionComment(NewFeed lesson, int pos) {
                ((ProfileActivity) getLifecycleActivity()).showBottomSheetView(lesson, pos, false, true);
            }

            @Override
            public void onEditVocabulary(NewFeed newFeed, int pos) {
                DialogFactory.getInstance().showPostNewFeedDialog(getContext(), newFeed, new DialogFactory.PostNewFeedListener() {
                    @Override
                    public void onValue(NewFeed data) {
                        if (data != null) {
                            // Edits are re-sent through SendNewFeed with every field as a string,
                            // for example id 12 becomes "12". On success the list is reloaded
                            // from page 1 instead of patching the single row.
                            new SendNewFeed("" + data.id, data.name, data.mean, data.description, userID, "" + data.countLike, "" + data.countComment, new SendNewFeed.CallBackTask() {
                                @Override
                                public void value(Boolean val) {
                                    if (val) {
                                        currentPage = 1;
                                        executeLessonWithPageTask(userID);
                                        // The keyboard is hidden only after a successful save. On
                                        // failure the dialog's result is dropped and the list is
                                        // left as it was.
                                        UIUtils.hideSoftKeyboardFragment(getLifecycleActivity());
                                    }
                                }
                            });
                        }
                    }
                }).show();
            }

            @Override
            public void onFollowUser(NewFeed user, int pos) {

            }

            @Override
            public void onDeleteVocabulary(NewFeed newFeed, final int pos) {
                new DeleteNewFeed("" + newFeed.id, new DeleteNewFeed.CallBackTask() {
                    @Override
                    public void value(Boolean val) {
                        // The row is removed only on success, at the position captured when delete
                        // was tapped. That position must still point to the same row when the
                        // callback arrives.
                        if (val) {
                            newFeedAdapter.removeAtPosition(pos);
                        }
                    }
                });
            }

            @Override
            public void onAddVocabulary(NewFeed newFeed, int pos) {
                Intent intent = new Intent(getContext(), NewWordActivity.class);
                Bundle args = new Bundle();
                Vocabulary vocabulary = new Vocabulary();
                vocabulary.name = newFeed.name;
                vocabulary.your_mean = newFeed.mean;
                vocabulary.category = 0;
                vocabulary.favourite = true;
                // Splits the description into lines. Each line is matched against the spell,
                // example and mean_example string resources, each followed by a colon and checked
                // in that order. A line fills the first field whose label it contains, that label
                // is removed and the rest is trimmed. A later line with the same label overwrites
                // the earlier one.
                String[] strings = newFeed.description.split("\n");
                for (String string : strings) {
                    String spell = getString(R.string.spell) + ":";
                    if (string.contains(spell)) {
                        vocabulary.spell = string.replace(spell, "").trim();
                    } else {
                        String example = getString(R.string.example) + ":";
                        if (string.contains(example)) {
                            vocabulary.example1 = string.replace(example, "").trim();
                        } else {
                            String mean_example = getString(R.string.mean_example) + ":";
                            if (string.contains(mean_example)) {
                                vocabulary.mean_example1 = string.replace(mean_example, "").trim();
                            }
                        }
                    }
                }
                // If no line carried any label, the whole description goes into example1 so none
                // of the text is lost.
                if (TextUtils.isEmpty(vocabulary.spell) && TextUtils.isEmpty(vocabulary.example1) && TextUtils.isEmpty(vocabulary.mean_example1)) {
                    vocabulary.example1 = newFeed.description;
                }
                // Handed to NewWordActivity as a Parcelable under this key.
                args.putParcelable("vocabulary_from_sach_giai", vocabulary);
                intent.putExtras(args);
                startActivity(intent);
            }

            @Override
            public void onUpdateFavourite(NewFeed vocabulary, int pos) {

            }

            @Override
            public void onDisplayUserLike(NewFeed lesson, int pos) {
                ((ProfileActivity) getLifecycleActivity()).showBottomSheetView(lesson, pos, false, false);
            }
        });
        newFeedAdapter.setFromProfile(true);
        // Wraps newFeedAdapter and calls back this fragment's onLoadMoreRequested when more rows
        // are wanted.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(getContext(), newFeedAdapter, this);
        recyclerView.setAdapter(endlessRecyclerAdapter);
    }

    /**
     * Public hook that redraws one row with a payload without rebuilding the list.
     */
    public void notifyItemChanged(int posNewFeed, NewFeed newFeed) {
        newFeedAdapter.notifyItemChanged(posNewFeed, newFeed);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_post;
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showData(ArrayList<NewFeed> listCV, boolean isMore) {
        // A null or empty page leaves the current rows untouched and reports onDataReady(false),
        // even if isNext was true.
        if (listCV == null || listCV.size() == 0) {
            endlessRecyclerAdapter.onDataReady(false);
            return;
        } else if (currentPage == 1) {
            ((NewFeedAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(listCV);
        } else {
            ((NewFeedAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(listCV);
        }
        // After a replace or an append, the adapter's full list is also stored as its data origin.
        newFeedAdapter.setDataOrigin(((NewFeedAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
        endlessRecyclerAdapter.onDataReady(isMore);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1 arrives with isNext true, the next request loads page 2. The
        // counter is raised before the call and is not lowered if that call fails.
        if (isNext) {
            currentPage++;
            executeLessonWithPageTask(userID);
        }
    }

    private void executeLessonWithPageTask(String userId) {
        new GetMyReactionTask(currentPage, userId, new GetMyReactionTask.CallBackTask() {
            @Override
            public void value(ArrayList<NewFeed> listCV, boolean isConnectionError, boolean isNext) {
                MyReactionFragment.this.isNext = isNext;
                if (isConnectionError) {
                    // The error dialog is shown only while the activity is not finishing. On an
                    // error the rows stay as they were.
                    if (!getLifecycleActivity().isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(getLifecycleActivity(), getResources().getString(R.string.connection_error));
                    }
                } else {
                    showData(listCV, MyReactionFragment.this.isNext);
                }
            }
        });
    }
}
