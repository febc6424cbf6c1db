/*
 * Lists one user's posts page by page on a profile screen and lets the viewer like, comment on,
 * edit, delete or copy a post into a new word. work() builds the RecyclerView with a
 * NewFeedAdapter wrapped by an EndlessRecyclerAdapter, then reads userID from the arguments and
 * requests page 1. Each page response sets isNext and goes through showData, which replaces the
 * list on page 1 and appends on later pages. The endless adapter calls onLoadMoreRequested to
 * advance currentPage. Like and comment actions store the chosen post and position on the host,
 * which is cast to ProfileActivity, and hand counts and bottom sheets to it.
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
import com.pelneto.sample.asyntask.GetMyPostTask;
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

public class MyPostFragment extends BaseFragment implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    private NewFeedAdapter newFeedAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page number for the next request; showData compares it with 1 to choose between replacing
     * and appending.
     */
    protected int currentPage = 1;
    /**
     * Whether the last response reported more pages; load-more requests are ignored while this is
     * false.
     */
    private boolean isNext = false;
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;
    /**
     * Owner id from the arguments, reused for every page request and for edits.
     */
    public String userID = "";
    @Override
    protected int getLayoutId() {
        return R.layout.layout_post;
    }

    @Override
    protected void work() {
        super.work();
        setupRecycleView();

        // Without arguments nothing is requested and the list stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userID = bundle.getString("userID");
            executeLessonWithPageTask(userID);
        }
    }

    private void setupRecycleView() {
        // A one-column vertical grid, which lays rows out like a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);


        recyclerView.setLayoutManager(gridLayoutManager);
        newFeedAdapter = new NewFeedAdapter(getContext(), getLayoutInflater(), new NewFeedAdapter.DrawerListener() {
            @Override
            public void onItemClick(NewFeed category, int pos) {
            }

            @Override
            public void onActionLikeOrUnlike(NewFeed lesson, int pos, boolean action) {
                // Liking needs a stored user; otherwise only an informational dialog appears and
                // the counts stay unchanged.
                if (DatabaseHelper.getInstance().getUser() != null) {
                    ((ProfileActivity) getLifecycleActivity()).newFeed = lesson;
                    ((ProfileActivity) getLifecycleActivity()).posNewFeed = pos;
                    // Worked case: liking a post with countLike 5 gives 6 and likeOrUnlike 1, and
                    // saves its id as liked. Unliking from 6 gives 5 and likeOrUnlike -1, and
                    // removes the saved id.
                    int likeOrUnlike = 0;
                    if (action) {
                        ((ProfileActivity) getLifecycleActivity()).newFeed.countLike++;
                        SharePreUtils.getInstance().saveLikeNewFeed(getContext(),
                                String.valueOf(((ProfileActivity) getLifecycleActivity()).newFeed.id));
                        likeOrUnlike = 1;
                    } else {
                        likeOrUnlike = -1;
                        ((ProfileActivity) getLifecycleActivity()).newFeed.countLike--;
                        SharePreUtils.getInstance().removeLikeNewFeed(getContext(),
                                String.valueOf(((ProfileActivity) getLifecycleActivity()).newFeed.id));
                    }
                    ((ProfileActivity) getLifecycleActivity()).updateLikeComment(false, likeOrUnlike, true);
                    // Passing the post as payload refreshes just that row at the stored position.
                    newFeedAdapter.notifyItemChanged(((ProfileActivity) getLifecycleActivity()).posNewFeed, ((ProfileActivity) getLifecycleActivity()).newFeed);
                } else {
                    DialogFactory.getInstance().showDialogMessage(getContext(), false, getString(R.string.str_inform), getString(R.string.user_empty_like_or_comment), getString(R.string.ok), getString(R.string.cancel), new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean b) {
                        }
                    }).show();
                }
            }

            @Override
            public void onActionComment(NewFeed lesson, int pos) {
                ((ProfileActivity) getLifecycleActivity()).showBottomSheetView(lesson, pos, true, true);
            }

            @Override
            public void onUpdateFavourite(NewFeed category, int pos) {

            }

            @Override
            public void onDisplayUserLike(NewFeed category, int pos) {
                ((ProfileActivity) getLifecycleActivity()).showBottomSheetView(category, pos, true, false);
            }

            @Override
            public void onFollowUser(NewFeed category, int pos) {

            }


            @Override
            public void onEditVocabulary(NewFeed vocabulary, int position) {
                // The dialog hands back the edited post or null; null is ignored.
                DialogFactory.getInstance().showPostNewFeedDialog(getContext(), vocabulary, new DialogFactory.PostNewFeedListener() {
                    @Override
                    public void onValue(NewFeed getVocabulary) {
                        if (getVocabulary != null) {
                            // Id and counts are sent as strings, and the post is filed under
                            // userID from the arguments, not under a field of the post.
                            SendNewFeed task = new SendNewFeed("" + getVocabulary.id,
                                    getVocabulary.name,
                                    getVocabulary.mean,
                                    getVocabulary.description,
                                    userID,
                                    "" + getVocabulary.countLike,
                                    "" + getVocabulary.countComment, new SendNewFeed.CallBackTask() {
                                @Override
                                public void value(Boolean val) {
                                    if (val) {
                                        // After a successful edit the list is reloaded from
                                        // page 1 so it shows the saved post.
                                        currentPage = 1;
                                        executeLessonWithPageTask(userID);
                                        UIUtils.hideSoftKeyboardFragment(getLifecycleActivity());
                                    }
                                }
                            });

                        }
                    }
                }).show();
            }

            @Override
            public void onDeleteVocabulary(NewFeed vocabulary, final int position) {
                DeleteNewFeed deleteTask = new DeleteNewFeed("" + vocabulary.id, new DeleteNewFeed.CallBackTask() {
                    @Override
                    public void value(Boolean val) {
                        if (val) {
                            // Uses the position captured when delete was tapped, and removes the
                            // row only after the delete reports success.
                            newFeedAdapter.removeAtPosition(position);
                        }
                    }
                });
            }

            @Override
            public void onAddVocabulary(NewFeed vocabulary, int position) {
                // Builds a favourite Vocabulary in category 0 from the post and opens
                // NewWordActivity with it under the key vocabulary_from_sach_giai.
                Intent intent = new Intent(getContext(), NewWordActivity.class);
                Bundle bundle = new Bundle();
                Vocabulary sach_giai = new Vocabulary();
                sach_giai.name = vocabulary.name;
                sach_giai.your_mean = vocabulary.mean;
                sach_giai.category = 0;
                sach_giai.favourite = true;

                // Pull the labelled lines (spell, example, example meaning) out of the post description
                final String[] values = vocabulary.description.split("\n");
                for (String value : values) {
                    // A line matches when it contains a localized label followed by a colon
                    // anywhere in it; the label is removed and the rest trimmed. For example, a
                    // line with the spell label, a colon and then hello gives spell hello. Checks
                    // run in the order spell, example, example meaning, and a later line with the
                    // same label overwrites an earlier one.
                    if (value.contains(getString(R.string.spell) + ":")) {
                        value = value.replace(getString(R.string.spell) + ":", "").trim();
                        sach_giai.spell = value;
                    } else if (value.contains(getString(R.string.example) + ":")) {
                        value = value.replace(getString(R.string.example) + ":", "").trim();
                        sach_giai.example1 = value;
                    } else if (value.contains(getString(R.string.mean_example) + ":")) {
                        value = value.replace(getString(R.string.mean_example) + ":", "").trim();
                        sach_giai.mean_example1 = value;
                    }
                }
                // When no labelled line was found, the whole description becomes the first example
                // so its text is kept.
                if (TextUtils.isEmpty(sach_giai.spell) && TextUtils.isEmpty(sach_giai.example1) && TextUtils.isEmpty(sach_giai.mean_example1)) {
                    sach_giai.example1 = vocabulary.description;
                }
                bundle.putParcelable("vocabulary_from_sach_giai", sach_giai);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        newFeedAdapter.setFromProfile(true);
        // The wrapper displays the posts and calls onLoadMoreRequested on this fragment when more
        // rows are needed.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(getContext(), newFeedAdapter, this);
        recyclerView.setAdapter(endlessRecyclerAdapter);
    }

    /**
     * Lets the host refresh one post row, passing the post as payload.
     */
    public void notifyItemChanged(int pos, NewFeed newFeed) {
        newFeedAdapter.notifyItemChanged(pos, newFeed);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showData(ArrayList<NewFeed> listCV, boolean isNext) {
        // A null or empty page tells the endless adapter there is nothing more, whatever isNext
        // says.
        if (listCV != null && listCV.size() != 0) {
            if (currentPage == 1) {
                ((NewFeedAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(listCV);
            } else {
                ((NewFeedAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(listCV);
            }
            // Keeps the adapter's origin list equal to everything loaded so far.
            newFeedAdapter.setDataOrigin(((NewFeedAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
            endlessRecyclerAdapter.onDataReady(isNext);
        } else {
            endlessRecyclerAdapter.onDataReady(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            // The page is advanced before the request, so its response is treated as an append.
            currentPage++;
            executeLessonWithPageTask(userID);
        }
    }

    private void executeLessonWithPageTask(String userId) {
        // The callback stores next before anything else, so a failed page also updates whether
        // more can be loaded.
        GetMyPostTask myPostTask = new GetMyPostTask(currentPage, userId, new GetMyPostTask.CallBackTask() {
            @Override
            public void value(ArrayList<NewFeed> topics, boolean isError, boolean next) {
                isNext = next;
                if (isError) {
                    // No error dialog is shown while the activity is finishing.
                    if (!getLifecycleActivity().isFinishing())
                        DialogFactory.getInstance().showInformDialog(getLifecycleActivity(), getResources().getString(R.string.connection_error));
                } else {
                    showData(topics, isNext);
                }

            }
        });
    }
}
