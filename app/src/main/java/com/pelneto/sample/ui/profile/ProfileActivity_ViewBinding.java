/*
 * Binds ProfileActivity's view fields to views in its layout and sends clicks to its onClick, in
 * ButterKnife's Unbinder form. The constructor finds each view by ID and fails with the given
 * field description if a required view is missing or has the wrong type. For seven clickable views
 * it installs a DebouncingOnClickListener that forwards to target.onClick. Four of those views
 * have no field in the activity and are held only here, so that unbind can detach their listeners.
 * unbind may run only once: it nulls the activity's fields and these references, and a second call
 * throws.
 */
package com.pelneto.sample.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which also marks the bindings as cleared.
     */
    private ProfileActivity target;

    /**
     * Holds each view that got a click listener so unbind can remove it. The last four fields have
     * no matching field in ProfileActivity.
     */
    private View imgCloseView;
    private View imgCommentView;
    private View btnFollowView;
    private View layoutCountLikeView;
    private View layoutCountFollowingView;
    private View layoutFollowersView;
    private View imgExitView;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the window's decor view as the root, so each ID is searched across the whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or not of the given class, and the message names the field
        // it was meant for.
        target.imgAvatarLarge = Utils.findRequiredViewAsType(source, R.id.imgAvatarLarge, "field 'imgAvatarLarge'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtCountLikes = Utils.findRequiredViewAsType(source, R.id.txtCountLikes, "field 'txtCountLikes'", TextView.class);
        target.txtCountFollower = Utils.findRequiredViewAsType(source, R.id.txtCountFollower, "field 'txtCountFollower'", TextView.class);
        target.txtCountFollowing = Utils.findRequiredViewAsType(source, R.id.txtCountFollowing, "field 'txtCountFollowing'", TextView.class);
        target.imgAvatarSmall = Utils.findRequiredViewAsType(source, R.id.imgAvatarSmall, "field 'imgAvatarSmall'", ImageView.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // These two are bound as plain View with no cast, so any view type is accepted.
        target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
        target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
        // Reused for each clickable view, which needs both the raw view for its listener and, in
        // some cases, a typed field.
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        // The debouncing listener drops clicks that come too soon after an earlier one before
        // calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
        target.txtVocabulary = Utils.findRequiredViewAsType(source, R.id.txtVocabulary, "field 'txtVocabulary'", TextView.class);
        target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtCountLike = Utils.findRequiredViewAsType(source, R.id.txtCountLike, "field 'txtCountLike'", TextView.class);
        target.txtCountComment = Utils.findRequiredViewAsType(source, R.id.txtCountComment, "field 'txtCountComment'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        // The field name differs from its ID; the empty-comment layout is looked up as
        // layoutEmpty.
        target.layoutCommentEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutCommentEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgComment, "field 'imgComment' and method 'onClick'");
        target.imgComment = Utils.castView(view, R.id.imgComment, "field 'imgComment'", ImageView.class);
        imgCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onClick'");
        target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", FloatingActionButton.class);
        btnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layoutLikes, "field 'layoutLikes'", LinearLayout.class);
        target.txtEmptyLike = Utils.findRequiredViewAsType(source, R.id.txtEmptyLike, "field 'txtEmptyLike'", TextView.class);
        target.rvLikes = Utils.findRequiredViewAsType(source, R.id.rvLikes, "field 'rvLikes'", RecyclerView.class);
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
        // Bound only for its click, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.layoutCountLike, "method 'onClick'");
        layoutCountLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCountFollowing, "method 'onClick'");
        layoutCountFollowingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutFollowers, "method 'onClick'");
        layoutFollowersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgExit, "method 'onClick'");
        imgExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind fails here rather than running the null assignments again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the bindings count as gone even if a later step throws.
        this.target = null;

        // Nulls every field the constructor set, so the activity no longer holds the views.
        target.imgAvatarLarge = null;
        target.txtName = null;
        target.txtCountLikes = null;
        target.txtCountFollower = null;
        target.txtCountFollowing = null;
        target.imgAvatarSmall = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.mBottomSheet = null;
        target.fakeShadow = null;
        target.rvComments = null;
        target.imgClose = null;
        target.etComment = null;
        target.txtVocabulary = null;
        target.txtMean = null;
        target.txtDescription = null;
        target.txtCountLike = null;
        target.txtCountComment = null;
        target.txtTime = null;
        target.txtUserName = null;
        target.imgAvatar = null;
        target.layoutCommentEmpty = null;
        target.imgComment = null;
        target.btnFollow = null;
        target.layoutLikes = null;
        target.txtEmptyLike = null;
        target.rvLikes = null;
        target.layoutComment = null;

        // Each anonymous listener captures target, so removing the listeners breaks the link from
        // the views back to the activity.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgCommentView.setOnClickListener(null);
        imgCommentView = null;
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
        layoutCountLikeView.setOnClickListener(null);
        layoutCountLikeView = null;
        layoutCountFollowingView.setOnClickListener(null);
        layoutCountFollowingView = null;
        layoutFollowersView.setOnClickListener(null);
        layoutFollowersView = null;
        imgExitView.setOnClickListener(null);
        imgExitView = null;
    }
}
