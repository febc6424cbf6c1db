/*
 * Binds the ItemMutilpeChoiceFragment views for ButterKnife. The constructor looks up the two
 * RecyclerViews and the result layout in the given root view, and wires a click on that layout to
 * target.onResult. unbind clears each reference and the listener, and may run only once.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemMutilpeChoiceFragment_ViewBinding implements Unbinder {
  private ItemMutilpeChoiceFragment target;

  private View layoutResult;

  public ItemMutilpeChoiceFragment_ViewBinding(final ItemMutilpeChoiceFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not a
    // RecyclerView; the quoted name appears in that error.
    target.rcWord = Utils.findRequiredViewAsType(source, R.id.rc_word, "field 'rcWord'", RecyclerView.class);
    target.rcMean = Utils.findRequiredViewAsType(source, R.id.rc_mean, "field 'rcMean'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_result, "method 'onResult'");
    // The layout is kept in a field so unbind can detach its click listener later.
    layoutResult = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so onResult
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResult(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemMutilpeChoiceFragment target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcWord = null;
    target.rcMean = null;

    layoutResult.setOnClickListener(null);
    layoutResult = null;
  }
}
