/*
 * Puts the txt_name TextView of an item view into a ClassAdapter.UserHolder, and clears that
 * reference on unbind. Each instance can be bound once and released once.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ClassAdapter$UserHolder_ViewBinding implements Unbinder {
  private ClassAdapter.UserHolder target;

  public ClassAdapter$UserHolder_ViewBinding(ClassAdapter.UserHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassAdapter.UserHolder target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
