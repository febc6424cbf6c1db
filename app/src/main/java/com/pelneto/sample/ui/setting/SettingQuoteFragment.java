/*
 * Settings screen for quote notifications, where each switch and button mirrors a value kept
 * through SharePreUtils. work() copies the stored values into the controls and shows or hides the
 * dependent panels, then events() attaches change listeners, so each later toggle writes its
 * preference back and may open a bottom dialog to pick a count, a sound or a background number.
 * Cancelling such a dialog unchecks its switch, which runs the same listener again to hide the
 * panel and store false. startDailyQuote rebuilds the daily alarm whenever the quote switch or the
 * time changes, and the download button starts a ProgressDownloadTask behind a progress dialog.
 */
package com.pelneto.sample.ui.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.ProgressDownloadTask;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.evernote.OverlayService;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

/**
 * Implements View.OnClickListener so the value buttons share one dispatcher keyed by view id,
 * while the switches get their own listeners in events().
 */
public class SettingQuoteFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tb_show_notifcation)
    SwitchButton tbShowNotification;
    @BindView(R.id.tb_vibrate)
    SwitchButton tbVibrate;
    @BindView(R.id.tb_sound)
    SwitchButton tbSound;
    @BindView(R.id.tb_show_all)
    SwitchButton tbShowAll;
    @BindView(R.id.tb_random)
    SwitchButton tbRandom;
    @BindView(R.id.tb_background)
    SwitchButton tbSetBackground;
    @BindView(R.id.tb_show_all_backgroud)
    SwitchButton tbShowAllBackground;
    @BindView(R.id.tb_random_backgroud)
    SwitchButton tbRandomBackground;
    @BindView(R.id.tb_notification_server)
    SwitchButton tbNotificationServer;
    @BindView(R.id.tb_notification_quote)
    SwitchButton tbNotificationQuote;
    @BindView(R.id.tb_type_show)
    SwitchButton tbTypeShow;

    @BindView(R.id.btn_count_info)
    Button btnCountInfo;
    @BindView(R.id.btn_count_background)
    Button btnCountBackground;
    @BindView(R.id.btn_font_size)
    Button btnFontSize;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.btn_music)
    Button btnMusic;
    @BindView(R.id.btn_ringtone)
    Button btnRingTone;
    @BindView(R.id.btn_time_ring_tone)
    Button btnTimeRingTone;

    @BindView(R.id.layout_notification)
    LinearLayout layoutNotification;
    @BindView(R.id.layout_set_background)
    LinearLayout layoutSetBackground;
    @BindView(R.id.layout_music)
    LinearLayout layoutMusic;
    @BindView(R.id.layout_notification_quote)
    LinearLayout layoutNotificationQuote;

    private BottomDialog pageDialog;
    /**
     * Kept in a field so the task's finish callback and the Cancel button both dismiss the
     * progress dialog shown most recently.
     */
    private BottomDialog progressDownloadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_quote;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every value button sends its taps to onClick below, which picks the dialog from the view
        // id.
        btnDownload.setOnClickListener(this);
        btnCountBackground.setOnClickListener(this);
        btnCountInfo.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        btnRingTone.setOnClickListener(this);
        btnTimeRingTone.setOnClickListener(this);
        btnFontSize.setOnClickListener(this);
    }

    @Override
    protected void work() {
        super.work();

        // Restores each switch and label from the stored preferences, with numbers turned to text
        // by concatenating an empty string.
        tbShowNotification.setChecked(SharePreUtils.isShowNotificationQuote(getLifecycleActivity()));
        tbVibrate.setChecked(SharePreUtils.isVibrate(getLifecycleActivity()));
        tbSound.setChecked(SharePreUtils.getSoundQuote(getLifecycleActivity()));
        tbShowAll.setChecked(SharePreUtils.getShowAllQuote(getLifecycleActivity()));
        tbRandom.setChecked(SharePreUtils.isShowWordRandomQuote(getLifecycleActivity()));
        tbTypeShow.setChecked(SharePreUtils.getTypeNotificationQuote(getLifecycleActivity()));
        tbNotificationServer.setChecked(SharePreUtils.isSubscribe(getLifecycleActivity()));

        btnCountInfo.setText(SharePreUtils.getNumberInfoQuote(getLifecycleActivity()) + "");
        btnCountBackground.setText(SharePreUtils.getNumberInfoBackgroundQuote(getLifecycleActivity()) + "");
        btnMusic.setText(SharePreUtils.getNameMusicQuote(getLifecycleActivity()));
        btnTimeRingTone.setText(SharePreUtils.getTimeRingToneQuote(getLifecycleActivity()));
        btnRingTone.setText(SharePreUtils.getNameSoundQuote(getLifecycleActivity()));
        btnFontSize.setText(SharePreUtils.getSizeFont(getLifecycleActivity()) + "");

        tbSetBackground.setChecked(SharePreUtils.getSetBackgroundQuote(getLifecycleActivity()));
        tbShowAllBackground.setChecked(SharePreUtils.getBackgroundShowAllQuote(getLifecycleActivity()));
        tbRandomBackground.setChecked(SharePreUtils.getBackgroundRandomQuote(getLifecycleActivity()));

        tbNotificationQuote.setChecked(SharePreUtils.isNotificationQuote(getLifecycleActivity()));

        // Each panel depends on its switch, so a switch that was saved as off starts with its
        // panel collapsed (GONE), taking no space.
        layoutNotification.setVisibility(tbShowNotification.isChecked() ? View.VISIBLE : View.GONE);
        layoutSetBackground.setVisibility(tbSetBackground.isChecked() ? View.VISIBLE : View.GONE);
        layoutMusic.setVisibility(tbSound.isChecked() ? View.VISIBLE : View.GONE);
        layoutNotificationQuote.setVisibility(tbNotificationQuote.isChecked() ? View.VISIBLE : View.GONE);

        // Listeners are attached only after the initial values are set, so restoring the saved
        // states does not fire the handlers, which would open dialogs and rewrite preferences.
        events();
    }

    /**
     * In this helper and the three that follow, true hides the panel as GONE and false shows it,
     * so callers pass true when a feature is switched off.
     */
    private void updateControl(boolean isHide) {
        layoutNotification.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    private void updateControlSetBackground(boolean isHide) {
        layoutSetBackground.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    private void updateControlSetMusic(boolean isHide) {
        layoutMusic.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void updateControlNotificationQuote(boolean isHide) {
        layoutNotificationQuote.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    private void events() {

        // Turning the switch on stores true at once and opens the count dialog, and only that
        // dialog's OK reveals the panel. Turning it off hides the panel and stores false.
        tbShowNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showNotificationDialog();
                } else {
                    updateControl(true);
                }
                SharePreUtils.setShowNotificationQuote(getLifecycleActivity(), isChecked);
            }
        });

        tbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Gives a one-second vibration as feedback when the option is enabled, and
                    // does nothing if the system returns no vibrator.
                    Vibrator v = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null) {
                        v.vibrate(1000);
                    }

                }
                SharePreUtils.setVibrate(getLifecycleActivity(), isChecked);
            }
        });

        tbShowAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveShowAllQuote(getLifecycleActivity(), isChecked);
            }
        });

        // The preference is saved before the sound dialog opens, so a Cancel there unchecks the
        // switch and this listener runs again to store false and hide the music panel.
        tbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveSoundQuote(getLifecycleActivity(), isChecked);
                if (isChecked) {
                    showDialogMusic();
                } else {
                    updateControlSetMusic(true);
                }

            }
        });

        tbRandom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.setShowWordRandomQuote(getLifecycleActivity(), isChecked);
            }
        });

        tbTypeShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.setTypeNotificationQuote(getLifecycleActivity(), isChecked);
            }
        });

        tbShowAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveShowAllQuote(getLifecycleActivity(), isChecked);
            }
        });

        // Follows the same pattern as the notification switch: on opens the background count
        // dialog, off collapses its panel, and the new state is stored either way.
        tbSetBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showDialogSetBackground();
                } else {
                    updateControlSetBackground(true);
                }
                SharePreUtils.saveSetBackgroundQuote(getLifecycleActivity(), isChecked);
            }
        });

        tbShowAllBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveBackgroundShowAllQuote(getLifecycleActivity(), isChecked);
            }
        });

        tbRandomBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveBackgroundRandomQuote(getLifecycleActivity(), isChecked);
            }
        });

        // Stores the subscription flag and passes the same state to CommonUtil.subscribeFCM, so
        // the stored value and the call always agree.
        tbNotificationServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.setSubscribe(getLifecycleActivity(), isChecked);
                CommonUtil.subscribeFCM(isChecked);
            }
        });

        // The preference is written first because startDailyQuote reads it to decide whether to
        // set or only cancel the alarm.
        tbNotificationQuote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.setNotificationQuote(getLifecycleActivity(), isChecked);

                if (isChecked) {
                    updateControlNotificationQuote(false);
                    // Check Version
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && !Settings.canDrawOverlays(getLifecycleActivity())) {
                        // On Android 6.0 and later, drawing over other apps needs a runtime grant,
                        // so the user is asked first. The alarm is still scheduled right away,
                        // without waiting for the answer.
                        DialogFactory.getInstance().showDialogOK(getLifecycleActivity(), getLifecycleActivity().getString(R.string.str_request_permission_draw), new DialogListener() {
                            @Override
                            public void isActionYes(boolean isAction) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Open the system overlay permission screen
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getLifecycleActivity().getPackageName()));
                                    // Opens the system overlay permission screen for this package.
                                    // The result goes to the hosting activity under
                                    // MyConstant.REQUEST_DRAW_PERMISSION, not to this fragment.
                                    getLifecycleActivity().startActivityForResult(intent, MyConstant.REQUEST_DRAW_PERMISSION);
                                }
                            }
                        });

                        // Notification
                        startDailyQuote();
                    } else {
                        // Notification
                        startDailyQuote();
                    }
                } else {
                    // Switching off hides the panel, and the call that follows cancels the alarm,
                    // because the preference now reads false.
                    updateControlNotificationQuote(true);
                    startDailyQuote();
                }
            }
        });
    }

    /**
     * Called from both branches of the quote switch and after a new time is picked, so the alarm
     * always follows the stored time and flag.
     */
    private void startDailyQuote() {
        String time = SharePreUtils.getTimeRingToneQuote(getLifecycleActivity());
        String[] arr = time.split(":");
        // The stored time is expected as "H:mm" text. For example, "07:30" splits into 7 and 30,
        // and text without a colon would fail at arr[1].
        int hour = Integer.parseInt(arr[0]);
        int minute = Integer.parseInt(arr[1]);
        // As AlarmUtils does for the vocabulary reminder: one repeating alarm, replaced on each
        // call, here starting OverlayService every day at the set time; switched off, it is cancelled.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // A time already past today moves to tomorrow. At 09:00 with a set time of 07:30, the
        // first trigger is 07:30 on the next day, and then it repeats every 24 hours.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        AlarmManager am = (AlarmManager) getLifecycleActivity().getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same service intent give a PendingIntent that matches any earlier
        // one, which is what lets cancel remove the previous alarm.
        PendingIntent pi = PendingIntent.getService(getLifecycleActivity(), 0, new Intent(getLifecycleActivity(), OverlayService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
        // The wakeup alarm is set only when the quote preference is on. When it is off, the cancel
        // above leaves no alarm at all.
        if (SharePreUtils.isNotificationQuote(getLifecycleActivity())) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
        }
    }

    @Override
    public void onClick(View v) {

        // Switches on the clicked view's id. Ids not listed here fall through and nothing happens.
        switch (v.getId()) {
            case R.id.btn_count_info:
                showNotificationDialog();
                break;

            case R.id.btn_count_background:
                showDialogSetBackground();
                break;

            case R.id.btn_font_size:
                // The chosen size is saved and shown on the button only from the listener, so
                // dismissing the picker leaves both unchanged.
                DialogFactory.getInstance().showFontSizeDialog(getLifecycleActivity(), new DialogFactory.FontSizeListener() {
                    @Override
                    public void value(int value) {
                        SharePreUtils.saveSizeFont(getLifecycleActivity(), value);
                        btnFontSize.setText(value + "");
                    }
                }).show();
                break;

            case R.id.btn_download:
                showDialogConfirmDownload();
                break;

            case R.id.btn_music:
                showDialogMusic();
                break;

            case R.id.btn_time_ring_tone:
                // Parses the stored time the same way startDailyQuote does, so the picker opens at
                // the current setting. For example, "21:05" opens at 21 and 5.
                String time = SharePreUtils.getTimeRingToneQuote(getLifecycleActivity());

                String[] arr = time.split(":");
                int hour = Integer.parseInt(arr[0]);
                int minute = Integer.parseInt(arr[1]);
                showTimeRingToneDialog(hour, minute);
                break;
        }
    }

    private void showTimeRingToneDialog(int hour, int minute) {

        // The last argument true makes the picker use a 24-hour clock, which matches the hour
        // range that startDailyQuote expects.
        TimePickerDialog dialog = new TimePickerDialog(getLifecycleActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                // Pads both parts to two digits, so 7 and 5 become "07:05". That text is read back
                // from the button and saved, keeping the stored format parseable by
                // startDailyQuote.
                btnTimeRingTone.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                SharePreUtils.setTimeRingTone(getLifecycleActivity(), btnTimeRingTone.getText().toString());

                // Notification
                startDailyQuote();
            }
        }, hour, minute, true);
        dialog.show();

    }

    /**
     * Opens the count picker for notification quotes, starting at the saved count. Only OK saves
     * the value; Cancel turns the feature off.
     */
    private void showNotificationDialog() {
        View view = ((LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_info_notifi_layout, null);

        NumberPicker numberPicker = view.findViewById(R.id.number_picker);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnOk = view.findViewById(R.id.btnOK);
        TextView txtMsg = view.findViewById(R.id.txt_msg);

        txtMsg.setText(getLifecycleActivity().getString(R.string.str_notification_msg));
        numberPicker.setValue(SharePreUtils.getNumberInfoQuote(getLifecycleActivity()));

        // Not cancelable, so back or an outside tap cannot close it, and the user must go through
        // Cancel or OK, each of which keeps the switch and panel in step.
        BottomDialog mNotifiDialog = new BottomDialog.Builder(getLifecycleActivity())
                .setCancelable(false)
                .setCustomView(view)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking fires the switch listener, which hides the panel and stores false.
                // This happens even when the dialog was opened from the count button while the
                // feature was on.
                tbShowNotification.setChecked(false);

                if (getLifecycleActivity() != null) {
                    if (mNotifiDialog != null) {
                        mNotifiDialog.dismiss();
                    }
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the picked count, shows it on the button and reveals the panel. The
                // preference already holds true from the switch listener.
                SharePreUtils.saveNumberInfoQuote(getLifecycleActivity(), numberPicker.getValue());
                btnCountInfo.setText(numberPicker.getValue() + "");
                updateControl(false);

                if (getLifecycleActivity() != null) {
                    if (mNotifiDialog != null) {
                        mNotifiDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Lists the sound choices as radio buttons. The selection is saved as soon as it changes,
     * while OK only updates the button label and panel.
     */
    private void showDialogMusic() {
        View viewDialog = ((LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_music_layout, null);

        Button btnCancel = viewDialog.findViewById(R.id.btnCancel);
        Button btnOk = viewDialog.findViewById(R.id.btnOK);
        RadioGroup rgMusic = viewDialog.findViewById(R.id.rg_music);

        RadioButton rbMusic1 = viewDialog.findViewById(R.id.rb_music_1);

        RadioButton rbMusic2 = viewDialog.findViewById(R.id.rb_music_2);

        RadioButton rbMusic3 = viewDialog.findViewById(R.id.rb_music_3);

        BottomDialog mDialog = new BottomDialog.Builder(getLifecycleActivity())
                .setCancelable(false)
                .setCustomView(viewDialog)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbSound.setChecked(false);

                if (getLifecycleActivity() != null) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checked button, which always exists because the initial check below
                // selects one.
                RadioButton rbChecked = viewDialog.findViewById(rgMusic.getCheckedRadioButtonId());

                btnMusic.setText(rbChecked.getText());
                updateControlSetMusic(false);

                if (getLifecycleActivity() != null) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }


                // After the music choice, asks to close the app. Confirming kills the process and
                // exits, whatever flag the listener receives.
                DialogFactory.getInstance().showDialogOK(getLifecycleActivity(), getLifecycleActivity().getString(R.string.str_close_app), new DialogListener() {
                    @Override
                    public void isActionYes(boolean isAction) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
            }
        });

        // This is attached before the initial check below, so even the default selection writes
        // its id and name to the preferences.
        rgMusic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rbChecked = viewDialog.findViewById(group.getCheckedRadioButtonId());
                if (rbChecked != null) {
                    SharePreUtils.saveIdMusicQuote(getLifecycleActivity(), rbChecked.getId());
                    SharePreUtils.saveNameMusicQuote(getLifecycleActivity(), rbChecked.getText().toString());
                }
            }
        });

        // The stored value is a radio button view id, and 0 is treated as nothing saved yet, in
        // which case the first option is checked.
        int checkID = SharePreUtils.getIdMusicQuote(getLifecycleActivity());
        if (checkID != 0) {
            rgMusic.check(checkID);
        } else {
            rbMusic1.setChecked(true);
        }

    }

    /**
     * Reuses the notification count layout with a different message and preference, and its Cancel
     * unchecks the background switch, which then collapses that panel.
     */
    private void showDialogSetBackground() {
        View view = ((LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_info_notifi_layout, null);

        NumberPicker numberPicker = view.findViewById(R.id.number_picker);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnOk = view.findViewById(R.id.btnOK);
        TextView txtMsg = view.findViewById(R.id.txt_msg);

        txtMsg.setText(getLifecycleActivity().getString(R.string.str_set_background_msg));
        numberPicker.setValue(SharePreUtils.getNumberInfoBackgroundQuote(getLifecycleActivity()));

        BottomDialog setBackgroundDialog = new BottomDialog.Builder(getLifecycleActivity())
                .setCancelable(false)
                .setCustomView(view)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbSetBackground.setChecked(false);
                if (getLifecycleActivity() != null) {
                    if (setBackgroundDialog != null) {
                        setBackgroundDialog.dismiss();
                    }
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the count, shows it on the count button and reveals the background panel.
                SharePreUtils.saveNumberInfoBackGroundQuote(getLifecycleActivity(), numberPicker.getValue());

                btnCountBackground.setText(numberPicker.getValue() + "");
                updateControlSetBackground(false);
                if (getLifecycleActivity() != null) {
                    if (setBackgroundDialog != null) {
                        setBackgroundDialog.dismiss();
                    }
                }
            }
        });

    }

    private void showFontSizeDialog() {

        View view = ((LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_font_size_layout, null);

        NumberPicker numberPicker = view.findViewById(R.id.number_picker);
        TextView btnCancel = view.findViewById(R.id.tvNegative);
        TextView btnOk = view.findViewById(R.id.tvPositive);
        numberPicker.setValue(SharePreUtils.getSizeFont(getLifecycleActivity()));

        BottomDialog pageDialog = new BottomDialog.Builder(getLifecycleActivity())
                .setCancelable(false)
                .setCustomView(view)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreUtils.saveSizeFont(getLifecycleActivity(), numberPicker.getValue());
                btnFontSize.setText(numberPicker.getValue() + "");

                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });


    }

    /**
     * Asks for confirmation before the download. Unlike the other dialogs this one is cancelable
     * and does not change any switch.
     */
    private void showDialogConfirmDownload() {
        View messageView = ((LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_message_layout, null);
        TextView msg;
        Button btnCancel, btnOk;


        btnCancel = messageView.findViewById(R.id.btnCancel);
        btnOk = messageView.findViewById(R.id.btnOK);
        msg = messageView.findViewById(R.id.txt_msg);
        // The size is computed with integer math and truncated. For example, 100 topics gives 100
        // * 80 / 1024 = 7, passed as text into the format string.
        msg.setText(String.format(getLifecycleActivity().getString(R.string.str_download_confirm), (SharePreUtils.getTotalTopic(getLifecycleActivity()) * 80) / 1024 + ""));

        BottomDialog pageDialog = new BottomDialog.Builder(getLifecycleActivity())
                .setCustomView(messageView)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getLifecycleActivity() != null) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog opens before this one is dismissed, so the download starts
                // as soon as the user confirms.
                showDialogProgressDownload();

                if (getLifecycleActivity() != null) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Shows a circular progress dialog and starts the download task, which reports each item
     * through value and ends with finish.
     */
    private void showDialogProgressDownload() {
        View view = ((LayoutInflater) getLifecycleActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_download_layout, null);

        Button btnCancel = view.findViewById(R.id.btnCancel);
        CircleProgress progress = view.findViewById(R.id.circle_progress);
        TextView txtCount = view.findViewById(R.id.txt_count);

        progressDownloadDialog = new BottomDialog.Builder(getLifecycleActivity())
                .setCancelable(false)
                .setCustomView(view)
                .show();


        // Start task
        final ProgressDownloadTask progressDownloadTask = new ProgressDownloadTask(new ProgressDownloadTask.CallBackTask() {
            @Override
            public void value(Bitmap bitmap, String path, int count, int index) {
                // The division is done in float so it does not truncate to 0. For example, index 3
                // of count 8 gives 37 percent.
                progress.setProgress((int) ((float) index / count * 100));
                txtCount.setText(index + "/" + count);

                // Saves only items that arrive with both a bitmap and a path, so empty callbacks
                // still move the progress along.
                if (bitmap != null && path != null) {
                    // Save bitmap
                    CommonUtil.onSaveImage(getLifecycleActivity(), path, bitmap);
                }

            }

            @Override
            public void finish() {
                // Closes the progress dialog once the task reports completion, and only while the
                // fragment is still attached to an activity.
                if (getLifecycleActivity() != null) {
                    if (progressDownloadDialog != null) {
                        progressDownloadDialog.dismiss();
                    }
                }
            }
        });
        progressDownloadTask.execute();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the task is still pending or running: it stops the task with
                // interruption, closes the dialog and offers to close the app.
                if (progressDownloadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    progressDownloadTask.cancel(true);

                    if (getLifecycleActivity() != null) {
                        if (progressDownloadDialog != null) {
                            progressDownloadDialog.dismiss();
                        }
                    }

                    DialogFactory.getInstance().showDialogOK(getLifecycleActivity(), getLifecycleActivity().getString(R.string.str_close_app), new DialogListener() {
                        @Override
                        public void isActionYes(boolean isAction) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    });
                }


            }
        });

    }
}
