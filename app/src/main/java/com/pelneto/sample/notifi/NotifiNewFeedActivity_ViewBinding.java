package com.pelneto.sample.notifi;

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
import com.pelneto.sample.utils.ImageSelector;

public class NotifiNewFeedActivity_ViewBinding implements Unbinder {
  private NotifiNewFeedActivity target;

  private View viewTxtClose;
  private View viewImgClose;
  private View viewImgOption;
  private View viewTxtActionComment;
  private View viewTxtActionLike;
  private View viewImgComment;

  public NotifiNewFeedActivity_ViewBinding(NotifiNewFeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifiNewFeedActivity_ViewBinding(final NotifiNewFeedActivity target, View source) {
    this.target = target;

    View view;
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.imgAvatarNotifi = Utils.findRequiredViewAsType(source, R.id.imgAvatarNotifi, "field 'imgAvatarNotifi'", CirclePhoto.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CirclePhoto.class);
    target.txtUserNameNotifi = Utils.findRequiredViewAsType(source, R.id.txtUserNameNotifi, "field 'txtUserNameNotifi'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtTimeNotifi = Utils.findRequiredViewAsType(source, R.id.txtTimeNotifi, "field 'txtTimeNotifi'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtVocabularyNotifi = Utils.findRequiredViewAsType(source, R.id.txtVocabularyNotifi, "field 'txtVocabularyNotifi'", TextView.class);
    target.txtVocabulary = Utils.findRequiredViewAsType(source, R.id.txtVocabulary, "field 'txtVocabulary'", TextView.class);
    target.txtMeanNotifi = Utils.findRequiredViewAsType(source, R.id.txtMeanNotifi, "field 'txtMeanNotifi'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtDescriptionNotifi = Utils.findRequiredViewAsType(source, R.id.txtDescriptionNotifi, "field 'txtDescriptionNotifi'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtCountLikeNotifi = Utils.findRequiredViewAsType(source, R.id.txtCountLikeNotifi, "field 'txtCountLikeNotifi'", TextView.class);
    target.txtCountLike = Utils.findRequiredViewAsType(source, R.id.txtCountLike, "field 'txtCountLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgComment, "field 'imgComment' and method 'onClick'");
    target.imgComment = Utils.castView(view, R.id.imgComment, "field 'imgComment'", ImageView.class);
    viewImgComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCountCommentNotifi = Utils.findRequiredViewAsType(source, R.id.txtCountCommentNotifi, "field 'txtCountCommentNotifi'", TextView.class);
    target.txtCountComment = Utils.findRequiredViewAsType(source, R.id.txtCountComment, "field 'txtCountComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtActionLike, "field 'txtActionLike' and method 'onClick'");
    target.txtActionLike = Utils.castView(view, R.id.txtActionLike, "field 'txtActionLike'", TextView.class);
    viewTxtActionLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtActionComment, "field 'txtActionComment' and method 'onClick'");
    target.txtActionComment = Utils.castView(view, R.id.txtActionComment, "field 'txtActionComment'", TextView.class);
    viewTxtActionComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCommentEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutCommentEmpty'", RelativeLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layoutLikes, "field 'layoutLikes'", LinearLayout.class);
    target.rvLikes = Utils.findRequiredViewAsType(source, R.id.rvLikes, "field 'rvLikes'", RecyclerView.class);
    target.txtEmptyLike = Utils.findRequiredViewAsType(source, R.id.txtEmptyLike, "field 'txtEmptyLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgOption, "field 'imgOption' and method 'onClick'");
    target.imgOption = Utils.castView(view, R.id.imgOption, "field 'imgOption'", ImageSelector.class);
    viewImgOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClose, "method 'onClick'");
    viewTxtClose = view;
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
    NotifiNewFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomSheet = null;
    target.toolbar = null;
    target.adView = null;
    target.imgAvatarNotifi = null;
    target.imgAvatar = null;
    target.txtUserNameNotifi = null;
    target.txtUserName = null;
    target.txtTimeNotifi = null;
    target.txtTime = null;
    target.txtVocabularyNotifi = null;
    target.txtVocabulary = null;
    target.txtMeanNotifi = null;
    target.txtMean = null;
    target.txtDescriptionNotifi = null;
    target.txtDescription = null;
    target.txtCountLikeNotifi = null;
    target.txtCountLike = null;
    target.imgComment = null;
    target.txtCountCommentNotifi = null;
    target.txtCountComment = null;
    target.txtActionLike = null;
    target.txtActionComment = null;
    target.layoutCommentEmpty = null;
    target.rvComments = null;
    target.etComment = null;
    target.fakeShadow = null;
    target.layoutComment = null;
    target.layoutLikes = null;
    target.rvLikes = null;
    target.txtEmptyLike = null;
    target.imgOption = null;

    viewTxtClose.setOnClickListener(null);
    viewTxtClose = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgOption.setOnClickListener(null);
    viewImgOption = null;
    viewTxtActionComment.setOnClickListener(null);
    viewTxtActionComment = null;
    viewTxtActionLike.setOnClickListener(null);
    viewTxtActionLike = null;
    viewImgComment.setOnClickListener(null);
    viewImgComment = null;
  }
}
