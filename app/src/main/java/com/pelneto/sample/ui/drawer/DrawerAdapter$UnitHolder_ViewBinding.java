package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class DrawerAdapter$UnitHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.UnitHolder target;

  public DrawerAdapter$UnitHolder_ViewBinding(DrawerAdapter.UnitHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTitleTranslate = Utils.findRequiredViewAsType(source, R.id.title_translate, "field 'txtTitleTranslate'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerAdapter.UnitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtTitleTranslate = null;
  }
}
