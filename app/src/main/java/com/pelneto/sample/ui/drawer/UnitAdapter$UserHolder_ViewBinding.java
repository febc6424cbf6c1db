/*
 * Connects a UnitAdapter.UserHolder to its title TextView. The constructor looks the view up by ID
 * in the row, and unbind clears that reference once, throwing if it is called a second time.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class UnitAdapter$UserHolder_ViewBinding implements Unbinder {
  private UnitAdapter.UserHolder target;

  public UnitAdapter$UserHolder_ViewBinding(UnitAdapter.UserHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
