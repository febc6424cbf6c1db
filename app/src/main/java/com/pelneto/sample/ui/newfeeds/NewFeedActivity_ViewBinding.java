package com.pelneto.sample.ui.newfeeds;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;
import com.pelneto.sample.utils.CirclePhoto;

public class NewFeedActivity_ViewBinding implements Unbinder {
  private NewFeedActivity target;

  private View viewBtnPost;
  private View viewImgClose;
  private View viewImgComment;

  public NewFeedActivity_ViewBinding(NewFeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFeedActivity_ViewBinding(final NewFeedActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
    target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CirclePhoto.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtVocabulary = Utils.findRequiredViewAsType(source, R.id.txtVocabulary, "field 'txtVocabulary'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtCountLike = Utils.findRequiredViewAsType(source, R.id.txtCountLike, "field 'txtCountLike'", TextView.class);
    target.txtCountComment = Utils.findRequiredViewAsType(source, R.id.txtCountComment, "field 'txtCountComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgComment, "field 'imgComment' and method 'onClick'");
    target.imgComment = Utils.castView(view, R.id.imgComment, "field 'imgComment'", ImageView.class);
    viewImgComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCommentEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutCommentEmpty'", RelativeLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layoutLikes, "field 'layoutLikes'", LinearLayout.class);
    target.rvLikes = Utils.findRequiredViewAsType(source, R.id.rvLikes, "field 'rvLikes'", RecyclerView.class);
    target.txtEmptyLike = Utils.findRequiredViewAsType(source, R.id.txtEmptyLike, "field 'txtEmptyLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPost, "method 'onClick'");
    viewBtnPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.adView = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.mBottomSheet = null;
    target.fakeShadow = null;
    target.imgAvatar = null;
    target.txtUserName = null;
    target.txtTime = null;
    target.txtVocabulary = null;
    target.txtMean = null;
    target.txtDescription = null;
    target.txtCountLike = null;
    target.txtCountComment = null;
    target.imgComment = null;
    target.layoutCommentEmpty = null;
    target.rvComments = null;
    target.etComment = null;
    target.layoutComment = null;
    target.layoutLikes = null;
    target.rvLikes = null;
    target.txtEmptyLike = null;

    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgComment.setOnClickListener(null);
    viewImgComment = null;
  }
}
