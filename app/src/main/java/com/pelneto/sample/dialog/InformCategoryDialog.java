/*
 * Shows a message with one confirm button and a checkbox, and reports the checkbox state to
 * DialogMessageListener when the button is tapped. onCreate inflates the layout by hand and wires
 * the button with setOnClickListener(this). Cancelling, outside touches and the back key are all
 * disabled, so that button is the only way to close the dialog.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.OnClick;

import com.pelneto.sample.R;

public class InformCategoryDialog extends Dialog implements View.OnClickListener {
    private TextView tvPositive, tvMessage;
    private Context context;
    private DialogMessageListener dialogMessageListener;
    private String mMessage;
    private CheckBox cbNotShowAgain;
    private Activity mActivity;

    public InformCategoryDialog(Activity context, String message, DialogMessageListener listener) {
        super(context, R.style.CustomDialog);
        mActivity = context;
        dialogMessageListener = listener;
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Inflated without a parent, so the root's own layout params are dropped and the params
        // passed to addContentView set the size.
        View dialog = layoutInflater.inflate(R.layout.dialog_inform_category, null);
        tvPositive = dialog.findViewById(R.id.tv_positive);
        cbNotShowAgain = dialog.findViewById(R.id.ch_not_show);
        tvMessage = dialog.findViewById(R.id.tv_message);
        tvMessage.setText(mMessage);

        tvPositive.setOnClickListener(this);
        // Has to come before addContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(1024, 1024);
        addContentView(dialog, params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_positive})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_positive:
                // Passes true when the checkbox is ticked, then dismisses.
                dialogMessageListener.returnCategoryName(cbNotShowAgain.isChecked());
                dismiss();
                break;
        }
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public interface DialogMessageListener {
        void returnCategoryName(boolean isShow);
    }
}
