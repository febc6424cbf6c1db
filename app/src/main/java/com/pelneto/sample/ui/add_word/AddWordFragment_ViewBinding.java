/*
 * Binds the views of an AddWordFragment's layout into that fragment's fields and sends clicks on
 * seven views to its single onClick(View) method. The constructor looks up each view by id in the
 * given root view and casts it to the field's type. It also keeps a private reference to every
 * clickable view so that view's listener can be removed later. unbind() reverses all of this in
 * one pass: it clears the fragment fields, detaches every click listener and marks the binding as
 * spent, so it must run exactly once, after the views are no longer used.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class AddWordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; it becomes null after unbind(), which is how a second
   * unbind() is detected.
   */
  private AddWordFragment target;

  /**
   * Clickable views are held apart from the fragment's fields because layoutAddNew and
   * layoutCancel have no field at all, yet unbind() still needs every view whose listener it must
   * clear.
   */
  private View etSpellView;

  private View imageClickView;

  private View txtGroupNameView;

  private View imgGenerateView;

  private View tvCheckView;

  private View layoutAddNewView;

  private View layoutCancelView;

  public AddWordFragment_ViewBinding(final AddWordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so the layout and the fragment must stay in step; the description string only appears
    // in that error message.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.etNewWord = Utils.findRequiredViewAsType(source, R.id.et_new_word, "field 'etNewWord'", EditText.class);
    // For a view that is both a field and a click target, the lookup and the cast are separate
    // steps so the same View object can be kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.et_spell, "field 'etSpell' and method 'onClick'");
    target.etSpell = Utils.castView(view, R.id.et_spell, "field 'etSpell'", EditText.class);
    etSpellView = view;
    // ButterKnife's debouncing listener suppresses a rapid second click before it reaches onClick,
    // so one tap cannot run the action twice; every clickable view forwards to the same method,
    // which must tell them apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMean = Utils.findRequiredViewAsType(source, R.id.et_mean, "field 'etMean'", EditText.class);
    target.etExample = Utils.findRequiredViewAsType(source, R.id.et_example, "field 'etExample'", EditText.class);
    target.etMeanExample = Utils.findRequiredViewAsType(source, R.id.et_mean_example, "field 'etMeanExample'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'spCategory'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName' and method 'onClick'");
    target.txtGroupName = Utils.castView(view, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    txtGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
    target.spGroupName = Utils.findRequiredViewAsType(source, R.id.sp_group_name, "field 'spGroupName'", Spinner.class);
    target.cbLearnWord = Utils.findRequiredViewAsType(source, R.id.cb_learn_word, "field 'cbLearnWord'", CheckBox.class);
    target.etYourMean = Utils.findRequiredViewAsType(source, R.id.et_your_mean, "field 'etYourMean'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_generate, "field 'imgGenerate' and method 'onClick'");
    target.imgGenerate = Utils.castView(view, R.id.img_generate, "field 'imgGenerate'", ImageView.class);
    imgGenerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.layoutNewWord = Utils.findRequiredViewAsType(source, R.id.layout_new_word, "field 'layoutNewWord'", LinearLayout.class);
    target.layoutLearn = Utils.findRequiredViewAsType(source, R.id.layout_learn, "field 'layoutLearn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutEnglishMean = Utils.findRequiredViewAsType(source, R.id.layout_english_mean, "field 'layoutEnglishMean'", RelativeLayout.class);
    // Only a click handler is bound here; the fragment has no field for this layout.
    view = Utils.findRequiredView(source, R.id.layout_add_new, "method 'onClick'");
    layoutAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onClick'");
    layoutCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWordFragment target = this.target;
    // A second call to unbind() fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.etNewWord = null;
    target.etSpell = null;
    target.etMean = null;
    target.etExample = null;
    target.etMeanExample = null;
    target.spCategory = null;
    target.imageView = null;
    target.txtGroupName = null;
    target.txtUpdate = null;
    target.spGroupName = null;
    target.cbLearnWord = null;
    target.etYourMean = null;
    target.imgGenerate = null;
    target.nestedScrollView = null;
    target.layoutNewWord = null;
    target.layoutLearn = null;
    target.tvCheck = null;
    target.layoutEnglishMean = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable after unbinding.
    etSpellView.setOnClickListener(null);
    etSpellView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    txtGroupNameView.setOnClickListener(null);
    txtGroupNameView = null;
    imgGenerateView.setOnClickListener(null);
    imgGenerateView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    layoutAddNewView.setOnClickListener(null);
    layoutAddNewView = null;
    layoutCancelView.setOnClickListener(null);
    layoutCancelView = null;
  }
}
