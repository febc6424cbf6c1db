package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemLearnByWritenFragment_ViewBinding implements Unbinder {
  private ItemLearnByWritenFragment target;

  @UiThread
  public ItemLearnByWritenFragment_ViewBinding(ItemLearnByWritenFragment target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemLearnByWritenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
