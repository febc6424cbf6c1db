/*
 * Shows paged NewFeed items in a two-column grid that loads more as the user scrolls. work()
 * builds the grid, wraps a FollowingAdapter in an EndlessRecyclerAdapter and requests page 1. Each
 * NewFeedWithPageTask callback stores whether a further page exists. It then either hands the rows
 * to showData or, on a connection error, rolls the page back and shows an error dialog.
 * currentPage is shared by the loader and showData: 1 replaces the list and any higher page
 * appends to it.
 */
package com.pelneto.sample.ui.profile.follow;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.NewFeedWithPageTask;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.NewFeed;

import java.util.ArrayList;

public class FollowerFragment extends BaseFragment implements EndlessRecyclerAdapter.RequestToLoadMoreListener {

    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private FollowingAdapter followingAdapter;

    /**
     * Page currently requested or shown. It starts at 1 and is rewritten by every
     * executeLessonWithPageTask call.
     */
    protected int currentPage = 1;
    /**
     * Set by each task callback. It stays false until page 1 answers, so load-more requests made
     * before then are ignored.
     */
    private boolean isNext = false;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_post;
    }

    @Override
    protected void work() {
        super.work();
        setupRecycleView();
        executeLessonWithPageTask(null, currentPage);
    }

    private void setupRecycleView() {

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        followingAdapter = new FollowingAdapter(getContext(), getLayoutInflater(), new FollowingAdapter.DrawerListener() {
            @Override
            public void onItemClick(NewFeed compressTopic, int position) {

            }
        });
        // The wrapper, not followingAdapter, goes on the RecyclerView. showData reaches the grid
        // adapter again through getWrappedAdapter.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(getContext(), followingAdapter, this);
        recyclerView.setAdapter(endlessRecyclerAdapter);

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

    public void showData(ArrayList<NewFeed> listCV, boolean isAllReady) {
        // A null or empty result leaves the rows as they are and only tells the wrapper
        // onDataReady(false).
        if (listCV != null && listCV.size() != 0) {
            if (currentPage == 1) {
                ((FollowingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(listCV);
            } else {
                ((FollowingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(listCV);
            }
            endlessRecyclerAdapter.onDataReady(isAllReady);
        } else {
            endlessRecyclerAdapter.onDataReady(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {

        //load new data
        if (isNext == true) {
            // For example, after page 2 arrives with isNext true, currentPage becomes 3 and page 3
            // is requested.
            currentPage++;
            executeLessonWithPageTask(null, currentPage);
        }
    }


    private void executeLessonWithPageTask(String tradeId, int nextPage) {

        currentPage = nextPage;
        new NewFeedWithPageTask(currentPage, new NewFeedWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<NewFeed> listCV, boolean isConnectionError, boolean isNext) {
                FollowerFragment.this.isNext = isNext;
                if (isConnectionError) {
                    // A failed later page is requested again on the next load-more.
                    if (nextPage > 1) {
                        // For example, if page 3 fails, currentPage drops back to 2, so the next
                        // increment asks for 3 again. A failed page 1 leaves currentPage at 1.
                        currentPage = nextPage - 1;
                    }
                    // The dialog is skipped when the host activity is already finishing.
                    if (!getLifecycleActivity().isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(getLifecycleActivity(), getResources().getString(R.string.connection_error));
                    }
                } else {
                    // The isNext flag stored just above is passed on as the isAllReady argument.
                    showData(listCV, FollowerFragment.this.isNext);
                }
            }
        });
    }

}
