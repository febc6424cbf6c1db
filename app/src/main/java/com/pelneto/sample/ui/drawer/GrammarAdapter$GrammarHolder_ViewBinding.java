package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class GrammarAdapter$GrammarHolder_ViewBinding implements Unbinder {
  private GrammarAdapter.GrammarHolder target;

  public GrammarAdapter$GrammarHolder_ViewBinding(GrammarAdapter.GrammarHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GrammarAdapter.GrammarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
