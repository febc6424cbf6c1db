/*
 * Shows and saves the vocabulary settings screen. work restores each switch, the notification time
 * window and the reminder interval from SharePreUtils while the listeners are detached, then
 * reattaches this fragment as their handler. From then on, user changes flow through the two
 * onCheckedChanged methods into SharePreUtils, and for notification and interval changes into
 * AlarmUtils, which recreates or cancels the reminder alarm. The time text views open pickers that
 * save the chosen "HH:MM" string directly. Two screens report back through onActivityResult: the
 * group editor returns a count shown in txtGroupNameChoice, and the overlay-permission settings
 * decide whether the notification type switch stays on.
 */
package com.pelneto.sample.ui.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.alarm.AlarmUtils;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.TimeDialog;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.Calendar;

public class SettingVocabularyFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * ButterKnife fills these fields from the annotated ids. Field names do not always match the
     * ids: tbShowNotification is bound to sb_custom_miui, which is the switch that turns reminders
     * on and off.
     */
    @BindView(R.id.sb_sound)
    SwitchButton tbShowSound;
    @BindView(R.id.sb_custom_miui)
    SwitchButton tbShowNotification;
    @BindView(R.id.sb_animation)
    SwitchButton tbShowAnimation;
    @BindView(R.id.sb_word_by_heart)
    SwitchButton tbWordByHeart;
    @BindView(R.id.sb_sound_answer)
    SwitchButton tbSoundAnswer;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.sb_show_word_random)
    SwitchButton tbShowWordRandom;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.sb_newfeed)
    SwitchButton sbNewFeed;
    @BindView(R.id.sb_type_notification)
    SwitchButton tbTypeNotification;
    @BindView(R.id.rb_m_10)
    RadioButton rbM10;
    @BindView(R.id.rb_m_30)
    RadioButton rbM30;
    @BindView(R.id.rb_h_2)
    RadioButton rbH2;
    @BindView(R.id.rb_option)
    RadioButton rbOption;
    @BindView(R.id.txt_group_name_choice)
    TextView txtGroupNameChoice;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.txt_time_start)
    TextView txtTimeStart;
    @BindView(R.id.txt_time_delay)
    TextView txtTimeDelay;
    @BindView(R.id.layout_set_time)
    LinearLayout layoutSetTime;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_auto_spell)
    LinearLayout layoutAutoSpell;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_vocabulary;
    }

    @Override
    protected void work() {
        // events installs the time-view click handlers first. The switch listeners are then
        // cleared so that the setChecked calls that restore saved values do not fire
        // onCheckedChanged. If they fired, they would write the same values back and call
        // AlarmUtils.create or cancelAlarm every time the screen opens.
        super.work();
        events();
        tbShowSound.setOnCheckedChangeListener(null);
        tbShowAnimation.setOnCheckedChangeListener(null);
        tbSoundAnswer.setOnCheckedChangeListener(null);
        tbTypeNotification.setOnCheckedChangeListener(null);
        tbShowNotification.setOnCheckedChangeListener(null);
        tbWordByHeart.setOnCheckedChangeListener(null);
        tbShowWordRandom.setOnCheckedChangeListener(null);
        rgTime.setOnCheckedChangeListener(null);

        tbShowSound.setChecked(SharePreUtils.isSoundVoca(requireContext()));
        tbSoundAnswer.setChecked(SharePreUtils.isSoundAnswerVoca(requireContext()));
        tbTypeNotification.setChecked(SharePreUtils.getTypeNotificationVoca(requireContext()));
        tbShowNotification.setChecked(SharePreUtils.isShowNotificationVoca(requireContext()));
        tbWordByHeart.setChecked(SharePreUtils.isWordByHeartVoca(requireContext()));
        tbShowWordRandom.setChecked(SharePreUtils.isShowWordRandomVoca(requireContext()));
        tbShowAnimation.setChecked(SharePreUtils.isAnimation(requireContext()));
        sbNewFeed.setChecked(SharePreUtils.isSubscribeNewfeed(requireContext()));
        // setControl follows the restored reminder switch, so the dependent controls start enabled
        // or disabled to match it.
        setControl(tbShowNotification.isChecked());

        txtTimeEnd.setText(SharePreUtils.getTimeEndVoca(requireContext()));
        txtTimeStart.setText(SharePreUtils.getTimeStartVoca(requireContext()));

        // When the custom option is off, the stored delay picks the preset radio: "00:10", "00:30"
        // or "02:00". Any other stored string leaves all three unchecked. When it is on, rbOption
        // is checked and the stored delay is shown in txtTimeDelay.
        boolean isEnableCustomTime = SharePreUtils.isTimeDelayOptionVoca(requireContext());
        layoutSetTime.setVisibility(isEnableCustomTime ? View.VISIBLE : View.GONE);
        if (!isEnableCustomTime) {
            String oldTime = SharePreUtils.getTimeDelayVoca(requireContext());
            if (oldTime.equals("00:10")) {
                rbM10.setChecked(true);
            } else if (oldTime.equals("00:30")) {
                rbM30.setChecked(true);
            } else if (oldTime.equals("02:00")) {
                rbH2.setChecked(true);
            }
        } else {
            rbOption.setChecked(true);
            txtTimeDelay.setText(SharePreUtils.getTimeDelayVoca(requireContext()));
        }
        //get count category
        txtGroupNameChoice.setText(String.format(getString(R.string.choice_group_name), (getCountCagegory()) + ""));

        tbShowSound.setOnCheckedChangeListener(this);
        tbShowAnimation.setOnCheckedChangeListener(this);
        tbSoundAnswer.setOnCheckedChangeListener(this);
        tbTypeNotification.setOnCheckedChangeListener(this);
        tbShowNotification.setOnCheckedChangeListener(this);
        tbWordByHeart.setOnCheckedChangeListener(this);
        tbShowWordRandom.setOnCheckedChangeListener(this);
        // This replaces the do-nothing radio-group listener installed by events, so interval
        // changes now reach onCheckedChanged(RadioGroup, int).
        rgTime.setOnCheckedChangeListener(this);
        sbNewFeed.setOnCheckedChangeListener(this);

        displayAutoSpell(layoutAutoSpell);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Counts the Catelog rows with learn = 1. The cursor is closed before returning.
     */
    private int getCountCagegory() {
        Cursor cursor = Application.database.rawQuery("select * from Catelog where learn = 1", null);
        try {
            int count = cursor.getCount();
            return count;
        } finally {
            cursor.close();
        }
    }

    /**
     * Enables or disables every control that only matters while reminders are on. Only layoutTime
     * is hidden when they are off; the other controls stay visible but inert. This runs from work
     * with the restored state and from the sb_custom_miui toggle.
     */
    private void setControl(boolean isCheck) {
        tbTypeNotification.setEnabled(isCheck);
        txtTimeEnd.setEnabled(isCheck);
        txtTimeStart.setEnabled(isCheck);
        rbOption.setEnabled(isCheck);
        rbH2.setEnabled(isCheck);
        rbM30.setEnabled(isCheck);
        rbM10.setEnabled(isCheck);
        txtTimeDelay.setEnabled(isCheck);
        tbWordByHeart.setEnabled(isCheck);
        tbShowWordRandom.setEnabled(isCheck);
        txtEdit.setEnabled(isCheck);

        if (isCheck) {
            layoutTime.setVisibility(View.VISIBLE);
        } else {
            layoutTime.setVisibility(View.GONE);
        }
    }

    private void events() {
        // This listener does nothing; work replaces it with this fragment after events returns.
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            }
        });
        txtTimeDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TimeDialog returns the chosen delay as a string. It is saved as the delay and
                // AlarmUtils.create runs at once, so the new interval takes effect without
                // reselecting rbOption.
                new TimeDialog(requireContext(), new TimeDialog.TimeDialogLister() {
                    @Override
                    public void time(String s) {
                        txtTimeDelay.setText(s);
                        SharePreUtils.saveTimeDelayVoca(requireContext(), s);
                        AlarmUtils.create(requireContext());
                    }
                }).show();
            }
        });
        txtTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored start time must be two numbers split by ':'. For example, "08:30"
                // opens the picker at hour 8 and minute 30 in 24-hour mode; a value without a
                // colon or with non-numeric parts makes the index or parseInt throw.
                String[] massT = SharePreUtils.getTimeStartVoca(requireContext()).split(":");
                new TimePickerDialog(requireContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c.set(Calendar.MINUTE, minute);
                        c.set(Calendar.SECOND, 0);
                        // The saved string is read back from the text view, so the stored start
                        // time is exactly the formatted text shown. Unlike the delay, changing the
                        // start or end time does not call AlarmUtils here.
                        txtTimeStart.setText(CommonUtil.formatNumber(hourOfDay) + ":" + CommonUtil.formatNumber(minute));

                        SharePreUtils.saveTimeStartVoca(requireContext(), txtTimeStart.getText().toString());
                    }
                }, Integer.parseInt(massT[0]), Integer.parseInt(massT[1]), true).show();
            }
        });
        txtTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the start time, but read from and saved to the end-time preference.
                String[] massT = SharePreUtils.getTimeEndVoca(requireContext()).split(":");
                new TimePickerDialog(requireContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c.set(Calendar.MINUTE, minute);
                        c.set(Calendar.SECOND, 0);
                        txtTimeEnd.setText(CommonUtil.formatNumber(hourOfDay) + ":" + CommonUtil.formatNumber(minute));

                        SharePreUtils.saveTimeEndVoca(requireContext(), txtTimeEnd.getText().toString());
                    }
                }, Integer.parseInt(massT[0]), Integer.parseInt(massT[1]), true).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The group editor reports the selected group count in the "Count" extra, or 0 when it is
        // absent, using the same string format work uses with the database count. Only the
        // EDIT_GROUP result code updates the label; other results leave it unchanged.
        if (requestCode == MyConstant.EDIT_GROUP_ACTIVITY_REQUEST_CODE) {
            if (resultCode == MyConstant.EDIT_GROUP_ACTIVITY_RESULT_CODE) {
                int count = data.getIntExtra("Count", 0);
                txtGroupNameChoice.setText(String.format(getString(R.string.choice_group_name), (count) + ""));
            }
        } else if (requestCode == 1234) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(requireContext())) {
                    tbTypeNotification.setChecked(true);
                } else {
                    tbTypeNotification.setChecked(false);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.txt_edit})
    public void onClick(View v) {
        // Only txt_edit is handled. EditGroupActivity is started for a result so that
        // onActivityResult can refresh the group count when it returns.
        switch (v.getId()) {
            case R.id.txt_edit: {
                Intent intentEditGroup = new Intent(requireContext(), EditGroupActivity.class);
                startActivityForResult(intentEditGroup, MyConstant.EDIT_GROUP_ACTIVITY_REQUEST_CODE);
                break;
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch saves its new value at once. The cases use layout ids, so sb_custom_miui
        // here is the tbShowNotification field.
        switch (buttonView.getId()) {
            case R.id.sb_sound:
                SharePreUtils.setSoundVoca(requireContext(), isChecked);
                break;
            // Turning reminders on enables the dependent controls and schedules the alarm through
            // AlarmUtils.create; turning them off disables the controls and cancels the alarm.
            case R.id.sb_custom_miui: {
                SharePreUtils.setShowNotificationVoca(requireContext(), isChecked);
                setControl(isChecked);
                if (isChecked) {
                    AlarmUtils.create(requireContext());
                } else {
                    AlarmUtils.cancelAlarm(requireContext());
                }
                break;
            }
            case R.id.sb_animation: {
                SharePreUtils.setAnimation(requireContext(), isChecked);
                break;
            }
            case R.id.sb_word_by_heart: {
                SharePreUtils.setWordByHeartVoca(requireContext(), isChecked);
                break;
            }
            case R.id.sb_sound_answer: {
                SharePreUtils.setSoundAnswerVoca(requireContext(), isChecked);
                break;
            }
            case R.id.sb_show_word_random: {
                SharePreUtils.setShowWordRandomVoca(requireContext(), isChecked);
                break;
            }
            case R.id.sb_type_notification: {
                // The preference is saved before the permission check, so it reads true even while
                // the overlay settings screen is open. onActivityResult with request code 1234
                // then sets the switch to match the permission.
                SharePreUtils.setTypeNotificationVoca(requireContext(), isChecked);
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(requireContext())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + requireContext().getPackageName()));
                        startActivityForResult(intent, 1234);
                    }
                }
                break;
            }
            case R.id.sb_newfeed: {
                SharePreUtils.setSubcribeNewfeed(requireContext(), isChecked);
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The presets store a fixed "HH:MM" delay, clear the custom flag, hide the custom time row
        // and call AlarmUtils.create. rbOption sets the flag and shows the row, but saves and
        // calls AlarmUtils.create only if txtTimeDelay holds text that splits into exactly two
        // parts on ':'. For example, "01:15" is saved, while empty text leaves the old stored
        // delay and alarm in place until a time is picked.
        switch (checkedId) {
            case R.id.rb_option:
                layoutSetTime.setVisibility(View.VISIBLE);
                SharePreUtils.setTimeDelayOptionVoca(requireContext(), true);
                String delay = txtTimeDelay.getText().toString();
                if (!TextUtils.isEmpty(delay) && delay.split(":").length == 2) {
                    SharePreUtils.saveTimeDelayVoca(requireContext(), delay);
                    AlarmUtils.create(requireContext());
                }
                break;
            case R.id.rb_m_10:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(requireContext(), "00:10");
                SharePreUtils.setTimeDelayOptionVoca(requireContext(), false);
                AlarmUtils.create(requireContext());
                break;
            case R.id.rb_m_30:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(requireContext(), "00:30");
                SharePreUtils.setTimeDelayOptionVoca(requireContext(), false);
                AlarmUtils.create(requireContext());
                break;
            case R.id.rb_h_2:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(requireContext(), "02:00");
                SharePreUtils.setTimeDelayOptionVoca(requireContext(), false);
                AlarmUtils.create(requireContext());
                break;
        }
    }
}
