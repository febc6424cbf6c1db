/*
 * Connects CategoryActivity's annotated fields to views in its layout and wires four click targets
 * to its methods, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view. Each required lookup fails with the quoted field or method name when an id
 * is missing or the view has the wrong type.
 */
package com.pelneto.sample.ui.category;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View fabAddNewView;
  private View fabWordView;
  private View fabLearnWordView;
  private View fabSettingView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // fab_add_new is both a bound field and a click target, so it is looked up once and used for
    // both.
    View view = Utils.findRequiredView(source, R.id.fab_add_new, "field 'fabButton' and method 'addCategory'");
    target.fabButton = Utils.castView(view, R.id.fab_add_new, "field 'fabButton'", FloatingActionButton.class);
    fabAddNewView = view;
    // Each click runs through a DebouncingOnClickListener, whose doClick calls the matching
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCategory();
      }
    });
    target.layoutLearnVocabulary = Utils.findRequiredViewAsType(source, R.id.layout_learn_word, "field 'layoutLearnVocabulary'", LinearLayout.class);
    target.txtAddTitle = Utils.findRequiredViewAsType(source, R.id.txt_add_title, "field 'txtAddTitle'", TextView.class);
    target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPosition'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etAddCategory = Utils.findRequiredViewAsType(source, R.id.et_add_category, "field 'etAddCategory'", EditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    // fab_word, fab_learn_word and fab_setting have no fields on the activity; only their click
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.fab_word, "method 'learnWord'");
    fabWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_learn_word, "method 'learnVocabulary'");
    fabLearnWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnVocabulary();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_setting, "method 'setting'");
    fabSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what sends the activity's null checks on fabButton and etSearch down
    // their fallback branches after unbinding.
    target.rcDetail = null;
    target.imgView = null;
    target.fabButton = null;
    target.layoutLearnVocabulary = null;
    target.txtAddTitle = null;
    target.fakeShadow = null;
    target.mBottomSheet = null;
    target.tvPosition = null;
    target.tvCancel = null;
    target.etAddCategory = null;
    target.etSearch = null;
    target.layoutMain = null;

    // Removing the listeners stops clicks that arrive after unbinding from reaching the activity.
    fabAddNewView.setOnClickListener(null);
    fabAddNewView = null;
    fabWordView.setOnClickListener(null);
    fabWordView = null;
    fabLearnWordView.setOnClickListener(null);
    fabLearnWordView = null;
    fabSettingView.setOnClickListener(null);
    fabSettingView = null;
  }
}
