/*
 * Assigns DetailWordFragment's @BindView fields from a given view tree and sets them back to null
 * in unbind. Every lookup is by id under source and is required, so a layout that lacks any of the
 * twelve ids, or holds one as a different view type, fails at construction. No click handlers are
 * bound here. unbind clears the target reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.pelneto.sample.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class DetailWordFragment_ViewBinding implements Unbinder {
  private DetailWordFragment target;

  @UiThread
  public DetailWordFragment_ViewBinding(DetailWordFragment target, View source) {
    this.target = target;

    // Fields are written directly, which works because the binding shares the fragment's package
    // and the fields are not private.
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'txtExample'", TextView.class);
    target.txtMeaOfExample = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'txtMeaOfExample'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.imgWord = Utils.findRequiredViewAsType(source, R.id.img_word, "field 'imgWord'", ImageView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.layoutMeanOfExample = Utils.findRequiredViewAsType(source, R.id.layout_mean_of_example, "field 'layoutMeanOfExample'", LinearLayout.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txt_group, "field 'txtGroup'", TextView.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txt_your_mean, "field 'txtYourMean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the fragment is null; the null check on imgWord in
    // onPostExecute relies on that.
    target.txtExample = null;
    target.txtMeaOfExample = null;
    target.txtSpell = null;
    target.imgWord = null;
    target.txtMean = null;
    target.txtError = null;
    target.imgView = null;
    target.txtCategory = null;
    target.layoutMeanOfExample = null;
    target.layoutExample = null;
    target.txtGroup = null;
    target.txtYourMean = null;
  }
}
