/*
 * Lets the user pick hours and minutes with two number pickers. The pickers are seeded from the
 * string SharePreUtils.getTimeDelayVoca returns, and the choice is reported to TimeDialogLister as
 * an "H:M" string when OK is pressed. Views and the OK handler are bound by ButterKnife.bind in
 * onCreate, which must run before the pickers are touched.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;
import com.shawnlin.numberpicker.NumberPicker;

public class TimeDialog extends Dialog {

    @BindView(R.id.txt_ok)
    TextView TVok;
    @BindView(R.id.number_picker_hour)
    NumberPicker mpHour;
    @BindView(R.id.number_picker_min)
    NumberPicker mpMin;


    private Context context;
    private String mTitle;
    private String mMessage;
    private String mOK;
    private String mNo;
    private String mYes;
    private TimeDialogLister dialogListener;

    public TimeDialog(Context context, TimeDialogLister dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //CONFIGURE CANCEL BEHAVIOR
        this.setCancelable(false);
        // The stored text must be two integers joined by a colon; for example, "1:30" sets hour 1
        // and minute 30. Without a colon, time[1] is out of range, and non-numeric parts make
        // parseInt throw.
        String savedTime = SharePreUtils.getTimeDelayVoca(context);
        String[] time = savedTime.split(":");
        mpHour.setValue(Integer.parseInt(time[0]));
        mpMin.setValue(Integer.parseInt(time[1]));
        // The minute floor is 1 only while the hour is 0 (here and in the listener), so hour 0
        // keeps at least one minute and a stored "2:00" comes back as 2:00.
        mpMin.setMinValue(mpHour.getValue() == 0 ? 1 : 0);
        mpHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (newVal == 0)
                    mpMin.setMinValue(1);
                else mpMin.setMinValue(0);

            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.txt_ok})
    public void onClick(View view) {
        // Since the dialog is not cancelable, this is the only path in this class that closes it.
        if (view.getId() == R.id.txt_ok) {
            // No zero padding is added: hour 2 and minute 5 give "2:5".
            String selectedTime = mpHour.getValue() + ":" + mpMin.getValue();
            dialogListener.time(selectedTime);
            dismiss();
        }
    }

    public interface TimeDialogLister {
        public void time(String s);
    }

}
