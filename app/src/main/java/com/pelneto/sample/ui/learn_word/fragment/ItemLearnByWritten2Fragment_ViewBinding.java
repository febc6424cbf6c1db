package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemLearnByWritten2Fragment_ViewBinding implements Unbinder {
  private ItemLearnByWritten2Fragment target;

  @UiThread
  public ItemLearnByWritten2Fragment_ViewBinding(ItemLearnByWritten2Fragment target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemLearnByWritten2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
