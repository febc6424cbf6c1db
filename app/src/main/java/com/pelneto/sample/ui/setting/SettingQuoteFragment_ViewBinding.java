/*
 * Connects a SettingQuoteFragment to its layout by looking up eleven SwitchButton toggles, four
 * LinearLayout sections and seven Buttons, and storing each in the matching fragment field. No
 * listeners are attached here, so any click or toggle handling has to be set up by the fragment
 * itself. unbind sets those same fields back to null and can run only once per binding.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.R;

public class SettingQuoteFragment_ViewBinding implements Unbinder {
  private SettingQuoteFragment target;

  /**
   * Each lookup throws when the id is missing from source or the view is of another class, and the
   * message names the field. So once construction returns, every one of these fragment fields is
   * non-null, and a layout change that drops an id breaks at bind time. The assignments write
   * straight onto the target, so those fields cannot be private in the fragment.
   */
  public SettingQuoteFragment_ViewBinding(SettingQuoteFragment target, View source) {
    this.target = target;

    target.tbShowNotification = Utils.findRequiredViewAsType(source, R.id.tb_show_notifcation, "field 'tbShowNotification'", SwitchButton.class);
    target.tbRandom = Utils.findRequiredViewAsType(source, R.id.tb_random, "field 'tbRandom'", SwitchButton.class);
    target.tbTypeShow = Utils.findRequiredViewAsType(source, R.id.tb_type_show, "field 'tbTypeShow'", SwitchButton.class);
    target.tbSetBackground = Utils.findRequiredViewAsType(source, R.id.tb_background, "field 'tbSetBackground'", SwitchButton.class);
    target.tbShowAllBackground = Utils.findRequiredViewAsType(source, R.id.tb_show_all_backgroud, "field 'tbShowAllBackground'", SwitchButton.class);
    target.tbRandomBackground = Utils.findRequiredViewAsType(source, R.id.tb_random_backgroud, "field 'tbRandomBackground'", SwitchButton.class);
    target.tbNotificationQuote = Utils.findRequiredViewAsType(source, R.id.tb_notification_quote, "field 'tbNotificationQuote'", SwitchButton.class);
    target.tbVibrate = Utils.findRequiredViewAsType(source, R.id.tb_vibrate, "field 'tbVibrate'", SwitchButton.class);
    target.tbSound = Utils.findRequiredViewAsType(source, R.id.tb_sound, "field 'tbSound'", SwitchButton.class);
    target.tbShowAll = Utils.findRequiredViewAsType(source, R.id.tb_show_all, "field 'tbShowAll'", SwitchButton.class);
    target.tbNotificationServer = Utils.findRequiredViewAsType(source, R.id.tb_notification_server, "field 'tbNotificationServer'", SwitchButton.class);
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layout_notification, "field 'layoutNotification'", LinearLayout.class);
    target.layoutSetBackground = Utils.findRequiredViewAsType(source, R.id.layout_set_background, "field 'layoutSetBackground'", LinearLayout.class);
    target.layoutMusic = Utils.findRequiredViewAsType(source, R.id.layout_music, "field 'layoutMusic'", LinearLayout.class);
    target.layoutNotificationQuote = Utils.findRequiredViewAsType(source, R.id.layout_notification_quote, "field 'layoutNotificationQuote'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.btnRingTone = Utils.findRequiredViewAsType(source, R.id.btn_ringtone, "field 'btnRingTone'", Button.class);
    target.btnMusic = Utils.findRequiredViewAsType(source, R.id.btn_music, "field 'btnMusic'", Button.class);
    target.btnTimeRingTone = Utils.findRequiredViewAsType(source, R.id.btn_time_ring_tone, "field 'btnTimeRingTone'", Button.class);
    target.btnCountBackground = Utils.findRequiredViewAsType(source, R.id.btn_count_background, "field 'btnCountBackground'", Button.class);
    target.btnCountInfo = Utils.findRequiredViewAsType(source, R.id.btn_count_info, "field 'btnCountInfo'", Button.class);
    target.btnFontSize = Utils.findRequiredViewAsType(source, R.id.btn_font_size, "field 'btnFontSize'", Button.class);
  }

  @Override
  public void unbind() {
    // The local copy and null check make a repeated unbind throw "Bindings already cleared."
    // rather than quietly nulling the fields a second time.
    SettingQuoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // it; any fragment code that reads these fields after unbind will see null.
    target.tbShowNotification = null;
    target.tbRandom = null;
    target.tbTypeShow = null;
    target.tbSetBackground = null;
    target.tbShowAllBackground = null;
    target.tbRandomBackground = null;
    target.tbNotificationQuote = null;
    target.tbVibrate = null;
    target.tbSound = null;
    target.tbShowAll = null;
    target.tbNotificationServer = null;
    target.layoutNotification = null;
    target.layoutSetBackground = null;
    target.layoutMusic = null;
    target.layoutNotificationQuote = null;
    target.btnDownload = null;
    target.btnRingTone = null;
    target.btnMusic = null;
    target.btnTimeRingTone = null;
    target.btnCountBackground = null;
    target.btnCountInfo = null;
    target.btnFontSize = null;
  }
}
