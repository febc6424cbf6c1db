/*
 * Binds the widgets of the second written-word learning screen to fields on its activity and sends
 * every clickable control to the activity's onCheck. The constructor resolves each id in a root
 * view, casts it to the field's type and attaches debounced listeners. unbind clears both the
 * fields and the listeners, and can run only once.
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
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;
import com.pelneto.sample.utils.PredicateLayout;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Same binding pattern as the first written-word screen, but with a distinct set of ids, types and
 * clickable controls.
 */
public class LearnWordByWritenType2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as already unbound.
   */
  private LearnWordByWritenType2Activity target;

  /**
   * Kept only so unbind can detach listeners; back, detail and sound are clickable without any
   * activity field.
   */
  private View btnSuggestionView;

  private View btnPronuciationView;

  private View btnLearnView;

  private View btnBackView;

  private View btnDetailView;

  private View btnSoundView;

  /**
   * Searches the decor view, so the activity's content view must be set before this runs.
   */
  public LearnWordByWritenType2Activity_ViewBinding(LearnWordByWritenType2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnWordByWritenType2Activity_ViewBinding(final LearnWordByWritenType2Activity target,
      View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    // Here predicateLayout is a PredicateLayout found at layout_spell, so a different widget type
    // at that id fails the cast.
    target.predicateLayout = Utils.findRequiredViewAsType(source, R.id.layout_spell, "field 'predicateLayout'", PredicateLayout.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    // flow_word feeds flowWord on this screen, unlike the first screen, where it fills
    // predicateLayout.
    target.flowWord = Utils.findRequiredViewAsType(source, R.id.flow_word, "field 'flowWord'", FlowLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.LayoutPronuciation = Utils.findRequiredViewAsType(source, R.id.LayoutPronuciation, "field 'LayoutPronuciation'", LinearLayout.class);
    // Looked up as a View first, so that one object serves the typed field, the listener and
    // btnSuggestionView.
    view = Utils.findRequiredView(source, R.id.btnSuggestion, "field 'btnSuggestion' and method 'onCheck'");
    target.btnSuggestion = Utils.castView(view, R.id.btnSuggestion, "field 'btnSuggestion'", Button.class);
    btnSuggestionView = view;
    // Debounced, so rapid repeat taps are dropped before reaching onCheck, which gets the tapped
    // view to tell controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPronuciation, "field 'btnPronuciation' and method 'onCheck'");
    target.btnPronuciation = Utils.castView(view, R.id.btnPronuciation, "field 'btnPronuciation'", Button.class);
    btnPronuciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onCheck'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    btnLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // The ad banner is a required binding: a layout without ad_view makes construction throw.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // Only a listener is attached here; the activity gets no field for btnBack.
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
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onCheck'");
    btnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held locally so this.target can be cleared first and a repeat call detected.
    LearnWordByWritenType2Activity target = this.target;
    // Throws on a second unbind rather than acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.predicateLayout = null;
    target.txtWord = null;
    target.txtSpell = null;
    target.flowLayout = null;
    target.flowWord = null;
    target.tvNumber = null;
    target.LayoutPronuciation = null;
    target.btnSuggestion = null;
    target.btnPronuciation = null;
    target.layoutSound = null;
    target.btnLearn = null;
    target.adView = null;

    // Detaching listeners removes the captured activity reference that each anonymous listener
    // holds.
    btnSuggestionView.setOnClickListener(null);
    btnSuggestionView = null;
    btnPronuciationView.setOnClickListener(null);
    btnPronuciationView = null;
    btnLearnView.setOnClickListener(null);
    btnLearnView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
  }
}
