/*
 * Binds the widgets of the written-word learning screen to fields on its activity and routes every
 * button click to that activity's onCheck method. The constructor looks up each view by resource
 * id in a root view, casts it to the field's type and, for clickable controls, attaches a
 * debounced click listener; unbind later reverses all of this. Construction must happen after the
 * activity's layout is inflated, and unbind may be called only once, after which the activity's
 * bound fields are null.
 */
package com.pelneto.sample.ui.learn_word;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds the one activity it wired up plus the clickable views, so that unbind can detach exactly
 * the listeners it attached.
 */
public class LearnWordByWritenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private LearnWordByWritenActivity target;

  /**
   * Each of these click-view fields is kept only so unbind can remove its listener; btnBack,
   * btnDetail, btnPronuciation, btnSuggestion, btnSound and btnLearnAgain have no matching
   * activity field at all.
   */
  private View btnLearnView;

  private View txtCheckView;

  private View fabPreviousView;

  private View btnBackView;

  private View btnDetailView;

  private View btnPronuciationView;

  private View btnSuggestionView;

  private View btnSoundView;

  private View btnLearnAgainView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * every required lookup fails.
   */
  public LearnWordByWritenActivity_ViewBinding(LearnWordByWritenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong widget type makes a Utils lookup throw, so binding is all-or-nothing
   * and aborts at the first bad view.
   */
  public LearnWordByWritenActivity_ViewBinding(final LearnWordByWritenActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view because each one needs both its field cast and its own
    // listener.
    View view;
    // The quoted description only feeds the exception message that is raised when the id is absent
    // from source.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    // Found as a plain View first, since the same object is needed for the listener and for
    // btnLearnView, and cast afterwards for the field.
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onCheck'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    btnLearnView = view;
    // Every listener here calls the same onCheck with the clicked view, so that view is the only
    // thing that tells onCheck which control fired; the debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // The flow_word view is stored in predicateLayout typed as FlowLayout, so the view in the
    // layout must be a FlowLayout or the cast throws.
    target.predicateLayout = Utils.findRequiredViewAsType(source, R.id.flow_word, "field 'predicateLayout'", FlowLayout.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.layoutKeyboard1 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_1, "field 'layoutKeyboard1'", LinearLayout.class);
    target.layoutKeyboard2 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_2, "field 'layoutKeyboard2'", LinearLayout.class);
    target.layoutKeyboard3 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_3, "field 'layoutKeyboard3'", LinearLayout.class);
    target.layoutKeyboard4 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_4, "field 'layoutKeyboard4'", LinearLayout.class);
    target.layoutSuggestion = Utils.findRequiredViewAsType(source, R.id.layoutSuggestion, "field 'layoutSuggestion'", LinearLayout.class);
    target.LayoutPronuciation = Utils.findRequiredViewAsType(source, R.id.LayoutPronuciation, "field 'LayoutPronuciation'", LinearLayout.class);
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Although named like an edit field, et_word is bound only as a TextView, which any EditText
    // also satisfies.
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", TextView.class);
    target.txtCorrectWord = Utils.findRequiredViewAsType(source, R.id.txt_correct_word, "field 'txtCorrectWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_check, "field 'txtCheck' and method 'onCheck'");
    target.txtCheck = Utils.castView(view, R.id.txt_check, "field 'txtCheck'", TextView.class);
    txtCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // layoutLearnAgain goes into imgLearnAgain as a LinearLayout, so a different container type in
    // the layout would fail the cast.
    target.imgLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'imgLearnAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onCheck'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // Bound for its click only: nothing is stored on the activity, so the id just has to exist.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onCheck'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "method 'onCheck'");
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPronuciation, "method 'onCheck'");
    btnPronuciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSuggestion, "method 'onCheck'");
    btnSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onCheck'");
    btnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onCheck'");
    btnLearnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are nulled.
    LearnWordByWritenActivity target = this.target;
    // A second unbind, or one after a failed cleanup, throws here instead of touching already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its references to the view tree once it is torn down.
    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.btnLearn = null;
    target.predicateLayout = null;
    target.txtWord = null;
    target.layoutKeyboard1 = null;
    target.layoutKeyboard2 = null;
    target.layoutKeyboard3 = null;
    target.layoutKeyboard4 = null;
    target.layoutSuggestion = null;
    target.LayoutPronuciation = null;
    target.layoutSound = null;
    target.txtSpell = null;
    target.tvNumber = null;
    target.etWord = null;
    target.txtCorrectWord = null;
    target.txtCheck = null;
    target.imgLearnAgain = null;
    target.fabPrevious = null;

    // Removing listeners breaks the views' links back to the activity through the anonymous
    // listeners that captured target.
    btnLearnView.setOnClickListener(null);
    btnLearnView = null;
    txtCheckView.setOnClickListener(null);
    txtCheckView = null;
    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnPronuciationView.setOnClickListener(null);
    btnPronuciationView = null;
    btnSuggestionView.setOnClickListener(null);
    btnSuggestionView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
    btnLearnAgainView.setOnClickListener(null);
    btnLearnAgainView = null;
  }
}
