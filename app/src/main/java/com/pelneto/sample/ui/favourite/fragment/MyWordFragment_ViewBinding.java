/*
 * Looks up the fragment's required views in the given root view, stores them in the fragment's
 * fields, and attaches debounced click listeners that forward three button taps to addWord,
 * liveShow and learnWord. The three button views are kept so unbind can detach their listeners.
 * unbind clears every bound field and may run once: a second call throws.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class MyWordFragment_ViewBinding implements Unbinder {
  private MyWordFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view; the fragment itself has no
   * field for this button.
   */
  private View fabAddNewView;

  private View fabLiveShowView;

  private View fabLearnWordView;

  public MyWordFragment_ViewBinding(final MyWordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a RecyclerView, and the
    // quoted field name appears in the error message.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
    target.txtWordOption = Utils.findRequiredViewAsType(source, R.id.txt_word_option, "field 'txtWordOption'", TextView.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txtEmptyView'", TextView.class);
    // One local is reused for all three buttons, so each view must be copied to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.fab_add_new, "method 'addWord'");
    fabAddNewView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one is
    // processed, so a quick double tap calls addWord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_live_show, "method 'liveShow'");
    fabLiveShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveShow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_learn_word, "method 'learnWord'");
    fabLearnWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnWord(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWordFragment target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so unbind does not run twice on the same target.
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
    target.recyclerView = null;
    target.fakeShadow = null;
    target.mBottomSheet = null;
    target.txtWordOption = null;
    target.txtEmptyView = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // still captures the fragment.
    fabAddNewView.setOnClickListener(null);
    fabAddNewView = null;
    fabLiveShowView.setOnClickListener(null);
    fabLiveShowView = null;
    fabLearnWordView.setOnClickListener(null);
    fabLearnWordView = null;
  }
}
