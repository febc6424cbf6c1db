package com.pelneto.sample.ui.newfeeds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.CirclePhoto;

public class NewFeedAdapter$NewFeedHolder_ViewBinding implements Unbinder {
  private NewFeedAdapter.NewFeedHolder target;

  public NewFeedAdapter$NewFeedHolder_ViewBinding(NewFeedAdapter.NewFeedHolder target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CirclePhoto.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.imgOption = Utils.findRequiredViewAsType(source, R.id.imgOption, "field 'imgOption'", ImageView.class);
    target.txtVocabulary = Utils.findRequiredViewAsType(source, R.id.txtVocabulary, "field 'txtVocabulary'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtCountLike = Utils.findRequiredViewAsType(source, R.id.txtCountLike, "field 'txtCountLike'", TextView.class);
    target.txtCountComment = Utils.findRequiredViewAsType(source, R.id.txtCountComment, "field 'txtCountComment'", TextView.class);
    target.txtActionLike = Utils.findRequiredViewAsType(source, R.id.txtActionLike, "field 'txtActionLike'", TextView.class);
    target.txtActionComment = Utils.findRequiredViewAsType(source, R.id.txtActionComment, "field 'txtActionComment'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFeedAdapter.NewFeedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtUserName = null;
    target.txtTime = null;
    target.imgOption = null;
    target.txtVocabulary = null;
    target.txtMean = null;
    target.txtDescription = null;
    target.txtCountLike = null;
    target.txtCountComment = null;
    target.txtActionLike = null;
    target.txtActionComment = null;
  }
}
