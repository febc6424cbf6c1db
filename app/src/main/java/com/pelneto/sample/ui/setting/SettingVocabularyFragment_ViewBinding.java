/*
 * Connects each view a SettingVocabularyFragment's layout needs to a field of that fragment, and
 * routes clicks on the txt_edit view to the fragment's onClick. The constructor does all lookups
 * against the source view. A required view that is missing from the layout, or is of the wrong
 * class, makes the lookup fail, and the quoted string names the field in that error. The binder
 * keeps the fragment and the clickable view, so that unbind can later null every field and remove
 * the listener. Unbind works once only.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.R;

public class SettingVocabularyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is nulled on the first unbind, which is how a
   * second unbind is detected.
   */
  private SettingVocabularyFragment target;

  /**
   * Kept apart from target.txtEdit so that unbind can still reach the view to remove its click
   * listener after the fragment's fields are cleared.
   */
  private View txtEditView;

  public SettingVocabularyFragment_ViewBinding(final SettingVocabularyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup finds the view by id under source and checks it against the given
    // class. The error text reports a missing or mismatched view by field name instead of failing
    // later with a null field.
    target.tbShowNotification = Utils.findRequiredViewAsType(source, R.id.sb_custom_miui, "field 'tbShowNotification'", SwitchButton.class);
    target.tbShowSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'tbShowSound'", SwitchButton.class);
    target.tbShowAnimation = Utils.findRequiredViewAsType(source, R.id.sb_animation, "field 'tbShowAnimation'", SwitchButton.class);
    target.txtTimeStart = Utils.findRequiredViewAsType(source, R.id.txt_time_start, "field 'txtTimeStart'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tbSoundAnswer = Utils.findRequiredViewAsType(source, R.id.sb_sound_answer, "field 'tbSoundAnswer'", SwitchButton.class);
    target.tbTypeNotification = Utils.findRequiredViewAsType(source, R.id.sb_type_notification, "field 'tbTypeNotification'", SwitchButton.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.layoutSetTime = Utils.findRequiredViewAsType(source, R.id.layout_set_time, "field 'layoutSetTime'", LinearLayout.class);
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    target.txtTimeDelay = Utils.findRequiredViewAsType(source, R.id.txt_time_delay, "field 'txtTimeDelay'", TextView.class);
    target.rbM10 = Utils.findRequiredViewAsType(source, R.id.rb_m_10, "field 'rbM10'", RadioButton.class);
    target.rbM30 = Utils.findRequiredViewAsType(source, R.id.rb_m_30, "field 'rbM30'", RadioButton.class);
    target.rbH2 = Utils.findRequiredViewAsType(source, R.id.rb_h_2, "field 'rbH2'", RadioButton.class);
    target.rbOption = Utils.findRequiredViewAsType(source, R.id.rb_option, "field 'rbOption'", RadioButton.class);
    target.txtGroupNameChoice = Utils.findRequiredViewAsType(source, R.id.txt_group_name_choice, "field 'txtGroupNameChoice'", TextView.class);
    target.tbWordByHeart = Utils.findRequiredViewAsType(source, R.id.sb_word_by_heart, "field 'tbWordByHeart'", SwitchButton.class);
    target.tbShowWordRandom = Utils.findRequiredViewAsType(source, R.id.sb_show_word_random, "field 'tbShowWordRandom'", SwitchButton.class);
    // txt_edit is both a field and a click source, so it is found once as a plain View. The same
    // instance is then cast for the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onClick'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    // The debouncing listener filters rapid repeated clicks and forwards only the remaining ones
    // through doClick to the fragment's onClick, with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAutoSpell = Utils.findRequiredViewAsType(source, R.id.layout_auto_spell, "field 'layoutAutoSpell'", LinearLayout.class);
    target.sbNewFeed = Utils.findRequiredViewAsType(source, R.id.sb_newfeed, "field 'sbNewFeed'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SettingVocabularyFragment target = this.target;
    // A second call finds target already null and throws, so a binder cannot be reused after
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbShowNotification = null;
    target.tbShowSound = null;
    target.tbShowAnimation = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.imgView = null;
    target.tbSoundAnswer = null;
    target.tbTypeNotification = null;
    target.layoutTime = null;
    target.layoutSetTime = null;
    target.rgTime = null;
    target.txtTimeDelay = null;
    target.rbM10 = null;
    target.rbM30 = null;
    target.rbH2 = null;
    target.rbOption = null;
    target.txtGroupNameChoice = null;
    target.tbWordByHeart = null;
    target.tbShowWordRandom = null;
    target.txtEdit = null;
    target.layoutAutoSpell = null;
    target.sbNewFeed = null;

    // Removing the listener drops the anonymous listener and with it its reference to the
    // fragment, so the view no longer reaches into a fragment whose fields are gone.
    txtEditView.setOnClickListener(null);
    txtEditView = null;
  }
}
