/*
 * Links LearnWordByMeanActivity's view fields and click handler to its layout and undoes that link
 * on request. The constructor looks up each required view by id, stores it in the activity's
 * fields and routes clicks on five views to target.onClick. Three of those views are kept only
 * here, as listener holders. unbind must be called once, after which the fields and listeners are
 * cleared.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

/**
 * Holds the activity and the clickable views so unbind can detach their listeners later.
 */
public class LearnWordByMeanActivity_ViewBinding implements Unbinder {
  private LearnWordByMeanActivity target;

  private View fabPreviousClickView;

  private View btnLearnClickView;

  private View btnLearnAgainClickView;

  private View btnBackClickView;

  private View btnDetailClickView;

  /**
   * Uses the window's decor view as the root for every lookup, so all ids must be present in the
   * activity's content.
   */
  public LearnWordByMeanActivity_ViewBinding(LearnWordByMeanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is missing or has the wrong type, naming the field
   * or method in the message. Binding therefore fails at once rather than leaving a null field.
   */
  public LearnWordByMeanActivity_ViewBinding(final LearnWordByMeanActivity target, View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // fab_previous is both a field and a click source, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousClickView = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'layoutLearnAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onClick'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    btnLearnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // btnLearnAgain, btnBack and btnDetail are bound for clicks only; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onClick'");
    btnLearnAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "method 'onClick'");
    btnDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnWordByMeanActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.tvNumber = null;
    target.fabPrevious = null;
    target.layoutLearnAgain = null;
    target.btnLearn = null;
    target.adView = null;

    // Removes each click listener so the views no longer reach the activity after unbinding.
    fabPreviousClickView.setOnClickListener(null);
    fabPreviousClickView = null;
    btnLearnClickView.setOnClickListener(null);
    btnLearnClickView = null;
    btnLearnAgainClickView.setOnClickListener(null);
    btnLearnAgainClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnDetailClickView.setOnClickListener(null);
    btnDetailClickView = null;
  }
}
