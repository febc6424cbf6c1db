/*
 * Connects a MainDrawerActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. It also routes clicks on eight views to the activity's
 * single onClick method, and unbind reverses all of this. Clicked views are also kept in this
 * object's own fields so that unbind can detach their listeners. Each instance may be unbound only
 * once.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;

public class MainDrawerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private MainDrawerActivity target;

  /**
   * Each holds a clicked view so that unbind can remove its listener after the activity's fields
   * are nulled.
   */
  private View viewImgGrammar;
  private View viewBtnShowLesson;
  private View viewImgAvatar;
  private View viewImgMenu;
  private View viewLayoutLearnVocabulary;
  private View viewLayoutConversation;
  private View viewLayoutSetting;
  private View viewLayoutNewfeeds;

  public MainDrawerActivity_ViewBinding(MainDrawerActivity target) {
    // Searches the whole window content, so the activity's content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainDrawerActivity_ViewBinding(final MainDrawerActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener, whether or not it also fills an activity
    // field.
    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.layout_drawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layout_drawer'", DrawerLayout.class);
    // The field name and id differ here: rc_level_lesson is filled from rc_drawer.
    target.rc_level_lesson = Utils.findRequiredViewAsType(source, R.id.rc_drawer, "field 'rc_level_lesson'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar'", Toolbar.class);
    target.tvUnitLesson = Utils.findRequiredViewAsType(source, R.id.txt_unitLesson, "field 'tvUnitLesson'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // Looked up once as a plain View so the same instance is cast into the field and also kept for
    // its listener.
    view = Utils.findRequiredView(source, R.id.img_grammar, "field 'imgGrammar' and method 'onClick'");
    target.imgGrammar = Utils.castView(view, R.id.img_grammar, "field 'imgGrammar'", ImageView.class);
    viewImgGrammar = view;
    // DebouncingOnClickListener ignores clicks arriving right after one it handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, so the activity must tell
        // sources apart from that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_lesson, "field 'btnShowLesson' and method 'onClick'");
    target.btnShowLesson = Utils.castView(view, R.id.btn_show_lesson, "field 'btnShowLesson'", Button.class);
    viewBtnShowLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtLearnVocabularyField = Utils.findRequiredViewAsType(source, R.id.tv_learn_vocabulary_field, "field 'txtLearnVocabularyField'", TextView.class);
    target.txtConversationField = Utils.findRequiredViewAsType(source, R.id.tv_conversation_field, "field 'txtConversationField'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.layout_navigator = Utils.findRequiredViewAsType(source, R.id.layout_navigator, "field 'layout_navigator'", LinearLayout.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // The login button is bound as a field only; no click listener is added for it.
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.btnLoginFacebook, "field 'loginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNewfeed = Utils.findRequiredViewAsType(source, R.id.tv_newfeed, "field 'tvNewfeed'", TextView.class);
    // img_menu and the four layout_* views have no activity field; only the listener is attached
    // and the view kept here.
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'onClick'");
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learn_vocabulary, "method 'onClick'");
    viewLayoutLearnVocabulary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_conversation, "method 'onClick'");
    viewLayoutConversation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_newfeeds, "method 'onClick'");
    viewLayoutNewfeeds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainDrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the check above.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object lives
    // on.
    target.layout_drawer = null;
    target.rc_level_lesson = null;
    target.toolbar = null;
    target.tvUnitLesson = null;
    target.recyclerView = null;
    target.imgView = null;
    target.imgGrammar = null;
    target.btnShowLesson = null;
    target.txtLearnVocabularyField = null;
    target.txtConversationField = null;
    target.tvName = null;
    target.layout_navigator = null;
    target.tvSetting = null;
    target.adView = null;
    target.tvClass = null;
    target.loginButton = null;
    target.imgAvatar = null;
    target.tvNewfeed = null;

    // Removing each listener drops the view's reference back to the activity captured by the
    // anonymous listener.
    viewImgGrammar.setOnClickListener(null);
    viewImgGrammar = null;
    viewBtnShowLesson.setOnClickListener(null);
    viewBtnShowLesson = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewLayoutLearnVocabulary.setOnClickListener(null);
    viewLayoutLearnVocabulary = null;
    viewLayoutConversation.setOnClickListener(null);
    viewLayoutConversation = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    viewLayoutNewfeeds.setOnClickListener(null);
    viewLayoutNewfeeds = null;
  }
}
