/*
 * Binds TimeDialog's TVok, mpHour and mpMin fields to their views and sends TVok clicks to
 * TimeDialog.onClick. unbind clears those fields and the listener. view7f0a03ac keeps the OK view
 * so its listener can be removed.
 */
package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.shawnlin.numberpicker.NumberPicker;

public class TimeDialog_ViewBinding implements Unbinder {
  private TimeDialog target;

  private View view7f0a03ac;

  public TimeDialog_ViewBinding(TimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeDialog_ViewBinding(final TimeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'TVok' and method 'onClick'");
    target.TVok = Utils.castView(view, R.id.txt_ok, "field 'TVok'", TextView.class);
    view7f0a03ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pickers get no listener here. findRequiredViewAsType throws if a view is missing or is
    // not a NumberPicker.
    target.mpHour = Utils.findRequiredViewAsType(source, R.id.number_picker_hour, "field 'mpHour'", NumberPicker.class);
    target.mpMin = Utils.findRequiredViewAsType(source, R.id.number_picker_min, "field 'mpMin'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    TimeDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TVok = null;
    target.mpHour = null;
    target.mpMin = null;

    view7f0a03ac.setOnClickListener(null);
    view7f0a03ac = null;
  }
}
