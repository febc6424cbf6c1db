/*
 * Connects LearnWordByImageActivity to its inflated layout. The constructor finds each annotated
 * view by id and stores it in the activity's field, and for six views it attaches a click listener
 * that forwards to the activity's onClick. unbind reverses this by clearing the fields and
 * detaching the listeners. The lookups succeed only once the layout holding these ids is part of
 * the view tree passed in.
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

public class LearnWordByImageActivity_ViewBinding implements Unbinder {
  private LearnWordByImageActivity target;

  /**
   * The clicked views are kept here only so that unbind can detach their listeners.
   */
  private View fabPreviousView;
  private View btnLearnView;
  private View btnLearnAgainView;
  private View btnBackView;
  private View btnSoundView;
  private View btnDetailView;

  /**
   * Uses the window's decor view as the root of the search.
   */
  public LearnWordByImageActivity_ViewBinding(LearnWordByImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnWordByImageActivity_ViewBinding(final LearnWordByImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text becomes part of that error message.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    View view;
    // fabPrevious is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    // Butter Knife's debouncing listener ignores a click that comes in before the previous one has
    // been let through, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'imgLearnAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onClick'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    btnLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // The remaining four views are bound only for clicks and have no activity field.
    view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onClick'");
    btnLearnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onClick'");
    btnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "method 'onClick'");
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnWordByImageActivity target = this.target;
    // A second call fails, because target is cleared at the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.tvNumber = null;
    target.fabPrevious = null;
    target.imgLearnAgain = null;
    target.btnLearn = null;
    target.layoutSound = null;
    target.adView = null;

    // Removing each listener drops its reference to the activity.
    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    btnLearnView.setOnClickListener(null);
    btnLearnView = null;
    btnLearnAgainView.setOnClickListener(null);
    btnLearnAgainView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
  }
}
