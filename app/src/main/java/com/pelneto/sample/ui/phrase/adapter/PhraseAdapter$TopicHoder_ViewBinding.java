/*
 * ButterKnife binding that fills each TopicHoder view field from an inflated item view and sets
 * them back to null on unbind. The constructor does every lookup at once. Because unbind clears
 * both the held target and each field, it can run only once per binding.
 */
package com.pelneto.sample.ui.phrase.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.ImageSelector;

public class PhraseAdapter$TopicHoder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind; after that, null marks the binding as cleared.
   */
  private PhraseAdapter.TopicHoder target;

  @UiThread
  public PhraseAdapter$TopicHoder_ViewBinding(PhraseAdapter.TopicHoder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txtSpell, "field 'txtSpell'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txtExample, "field 'txtExample'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    target.txtExampleMean = Utils.findRequiredViewAsType(source, R.id.txtExampleMean, "field 'txtExampleMean'", TextView.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txtYourMean, "field 'txtYourMean'", TextView.class);
    target.layoutBody = Utils.findRequiredViewAsType(source, R.id.layout_body, "field 'layoutBody'", LinearLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseAdapter.TopicHoder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer keeps the item views reachable.
    target.txtTitle = null;
    target.txtSpell = null;
    target.txtMean = null;
    target.txtExample = null;
    target.layoutTitle = null;
    target.layoutDetail = null;
    target.txtExampleMean = null;
    target.layoutExample = null;
    target.txtYourMean = null;
    target.layoutBody = null;
    target.imgEdit = null;
  }
}
