/*
 * Connects an ItemByMeanFragment instance to the views of an inflated layout, and later removes
 * that link. The constructor looks up each required view in source by id and assigns it to the
 * matching target field. It gives the four layoutItem containers click listeners that forward to
 * target.onClick, and the four imageView views listeners that forward to target.onClickImage.
 * unbind must run at most once after construction: it clears the target's view fields and detaches
 * every listener installed here.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Holds the bound fragment and a separate reference to each clickable view, so unbind can still
 * detach those listeners after the fragment's own fields are nulled.
 */
public class ItemByMeanFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private ItemByMeanFragment target;

  private View layoutItem1View;

  private View layoutItem2View;

  private View layoutItem3View;

  private View layoutItem4View;

  private View imageView1View;

  private View imageView2View;

  private View imageView3View;

  private View imageView4View;

  /**
   * Each findRequired call throws an exception naming the field if source lacks that id or the
   * view has another type, so a layout missing any of these views stops binding here. btnAnswer1
   * and btnAnswer2 take the views with ids txt_example and txt_mean_of_example.
   */
  public ItemByMeanFragment_ViewBinding(final ItemByMeanFragment target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.btnAnswer1 = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'btnAnswer1'", TextView.class);
    target.btnAnswer2 = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'btnAnswer2'", TextView.class);
    target.btnAnswer3 = Utils.findRequiredViewAsType(source, R.id.btn_answer3, "field 'btnAnswer3'", TextView.class);
    target.btnAnswer4 = Utils.findRequiredViewAsType(source, R.id.btn_answer4, "field 'btnAnswer4'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    // The same view is stored both in the fragment field, after a checked cast to LinearLayout,
    // and in layoutItem1View for later listener removal.
    view = Utils.findRequiredView(source, R.id.layoutItem1, "field 'layoutItem1' and method 'onClick'");
    target.layoutItem1 = Utils.castView(view, R.id.layoutItem1, "field 'layoutItem1'", LinearLayout.class);
    layoutItem1View = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after the last dispatched click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem2, "field 'layoutItem2' and method 'onClick'");
    target.layoutItem2 = Utils.castView(view, R.id.layoutItem2, "field 'layoutItem2'", LinearLayout.class);
    layoutItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem3, "field 'layoutItem3' and method 'onClick'");
    target.layoutItem3 = Utils.castView(view, R.id.layoutItem3, "field 'layoutItem3'", LinearLayout.class);
    layoutItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem4, "field 'layoutItem4' and method 'onClick'");
    target.layoutItem4 = Utils.castView(view, R.id.layoutItem4, "field 'layoutItem4'", LinearLayout.class);
    layoutItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four image views follow the same pattern but forward to onClickImage instead of onClick.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onClickImage'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClickImage'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onClickImage'");
    target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
    imageView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onClickImage'");
    target.imageView4 = Utils.castView(view, R.id.imageView4, "field 'imageView4'", ImageView.class);
    imageView4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
  }

  /**
   * Reading and clearing target first makes a repeated call throw IllegalStateException before any
   * field or listener is touched.
   */
  @Override
  public void unbind() {
    ItemByMeanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any fragment code that runs later must
    // not expect these views.
    target.txtName = null;
    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
    target.txtSpell = null;
    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.layoutItem4 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;

    // Listeners are removed through the saved View references, because the fragment fields were
    // already nulled above; each reference is then dropped as well.
    layoutItem1View.setOnClickListener(null);
    layoutItem1View = null;
    layoutItem2View.setOnClickListener(null);
    layoutItem2View = null;
    layoutItem3View.setOnClickListener(null);
    layoutItem3View = null;
    layoutItem4View.setOnClickListener(null);
    layoutItem4View = null;
    imageView1View.setOnClickListener(null);
    imageView1View = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    imageView3View.setOnClickListener(null);
    imageView3View = null;
    imageView4View.setOnClickListener(null);
    imageView4View = null;
  }
}
