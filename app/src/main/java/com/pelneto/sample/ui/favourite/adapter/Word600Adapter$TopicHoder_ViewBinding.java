/*
 * Connects a Word600Adapter.TopicHoder to the views of its row layout. The constructor looks up
 * each view by its ID within the given row view and assigns it, cast to the expected type, to the
 * matching holder field. A missing view makes the lookup fail with an error naming the field.
 * unbind nulls every one of those fields and may run only once, since the target reference is
 * cleared first and a second call throws.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class Word600Adapter$TopicHoder_ViewBinding implements Unbinder {
  private Word600Adapter.TopicHoder target;

  public Word600Adapter$TopicHoder_ViewBinding(Word600Adapter.TopicHoder target, View source) {
    this.target = target;

    // The description string is used only in the error message when the view is missing or has
    // another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txtSpell, "field 'txtSpell'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txtExample, "field 'txtExample'", TextView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    target.txtExampleMean = Utils.findRequiredViewAsType(source, R.id.txtExampleMean, "field 'txtExampleMean'", TextView.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txtYourMean, "field 'txtYourMean'", TextView.class);
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    Word600Adapter.TopicHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.txtTitle = null;
    target.txtSpell = null;
    target.txtMean = null;
    target.txtExample = null;
    target.imgHeart = null;
    target.layoutTitle = null;
    target.layoutDetail = null;
    target.txtExampleMean = null;
    target.layoutExample = null;
    target.txtYourMean = null;
    target.itemCardView = null;
  }
}
