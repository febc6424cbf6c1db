/*
 * Wires LearnWordActivity to its layout through ButterKnife. The constructor finds each view by id
 * under a root view, stores it in the matching activity field, and gives the six clickable views
 * listeners that forward to the activity's onClick. unbind reverses this once, clearing the fields
 * and listeners, and a second call throws.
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

public class LearnWordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LearnWordActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View btnLearnView;

  private View fabPreviousView;

  private View btnLearnAgainView;

  private View btnSoundView;

  private View btnEditView;

  private View btnBackView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public LearnWordActivity_ViewBinding(LearnWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearnWordActivity_ViewBinding(final LearnWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.layoutLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'layoutLearnAgain'", LinearLayout.class);
    View view;
    // btnLearn and fab_previous are both stored in fields and wired to onClick, so the lookup and
    // the cast are separate steps that share one view.
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onClick'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    btnLearnView = view;
    // The debouncing listener drops further clicks until the current one has been handled, which
    // guards each button against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // These three views are click targets only, with no matching field, so only a listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onClick'");
    btnLearnAgainView = view;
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
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onClick'");
    btnEditView = view;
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
  }

  @Override
  public void unbind() {
    LearnWordActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.layoutSound = null;
    target.tvNumber = null;
    target.layoutLearnAgain = null;
    target.btnLearn = null;
    target.fabPrevious = null;
    target.adView = null;

    // Removing the listeners drops the references from the views back to the activity.
    btnLearnView.setOnClickListener(null);
    btnLearnView = null;
    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    btnLearnAgainView.setOnClickListener(null);
    btnLearnAgainView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
