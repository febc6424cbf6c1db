/*
 * Binds the quiz activity's layout: it finds each view by id, stores it in the matching activity
 * field and routes clicks of the pager-navigation, learn, learn-again, back and detail buttons to
 * onCheck. unbind reverses this, clearing the activity's fields and detaching every click
 * listener, and it may run only once per binding.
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

public class LearnWordByImageType2Activity_ViewBinding implements Unbinder {
  private LearnWordByImageType2Activity target;

  /**
   * These five click-target views are kept only so unbind can remove their listeners.
   */
  private View fabPreviousView;

  private View btnLearnView;

  private View btnLearnAgainView;

  private View btnBackView;

  private View btnDetailView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public LearnWordByImageType2Activity_ViewBinding(LearnWordByImageType2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnWordByImageType2Activity_ViewBinding(final LearnWordByImageType2Activity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field when the id is missing from the layout or
    // the view has the wrong type.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onCheck'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onCheck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    target.imgLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'imgLearnAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onCheck'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    btnLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // Learn-again, back and detail have no field in the activity; they are looked up only to
    // attach the click route.
    view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onCheck'");
    btnLearnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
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
  }

  @Override
  public void unbind() {
    LearnWordByImageType2Activity target = this.target;
    // Clearing target first makes a second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.tvNumber = null;
    target.fabPrevious = null;
    target.imgLearnAgain = null;
    target.btnLearn = null;
    target.adView = null;

    // Detaching the listeners drops their references to the activity, so the activity can be
    // released after unbinding.
    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    btnLearnView.setOnClickListener(null);
    btnLearnView = null;
    btnLearnAgainView.setOnClickListener(null);
    btnLearnAgainView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
  }
}
