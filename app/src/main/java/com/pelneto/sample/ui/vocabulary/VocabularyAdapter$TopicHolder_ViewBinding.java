/*
 * Binds and releases the six views of one vocabulary row holder. The constructor looks up each
 * view by id in the row and stores it in the holder's field. unbind clears those fields and can
 * run only once per binding.
 */
package com.pelneto.sample.ui.vocabulary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class VocabularyAdapter$TopicHolder_ViewBinding implements Unbinder {
  private VocabularyAdapter.TopicHolder target;

  public VocabularyAdapter$TopicHolder_ViewBinding(VocabularyAdapter.TopicHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the row
    // layout or the view has another type.
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", CardView.class);
    target.imgVocabulary = Utils.findRequiredViewAsType(source, R.id.img_vocabulary, "field 'imgVocabulary'", ImageView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    VocabularyAdapter.TopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.txtWord = null;
    target.txtMean = null;
    target.txtSpell = null;
    target.layoutItem = null;
    target.imgVocabulary = null;
    target.imgSound = null;
  }
}
