/*
 * Shows a centred confirmation dialog with a title and a message, in either a yes/no form or a
 * single-OK form, and reports the answer through DialogListener.isActionYes. The constructor picks
 * the form by setting isOneButton. onCreate finds the views and then calls initData, which fills
 * in the texts and shows one set of buttons while hiding the other. The dialog cannot be
 * cancelled, so one of its buttons must be tapped to close it.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneto.sample.R;

public class MessageDialog extends Dialog implements View.OnClickListener {
    LinearLayout layoutTwoButton;
    TextView tvContent;
    TextView tvNo;
    TextView tvTitle;
    TextView tvYes;
    TextView tvOK;
    private Context context;
    private String mTitle, mMessage, mYes, mNo, mOK;
    private boolean isOneButton;
    private DialogListener dialogListener;

    public MessageDialog(Context context, String title, String message, String yes, String no, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.mTitle = title;
        this.mMessage = message;
        this.mYes = yes;
        this.mNo = no;
        this.isOneButton = false;
        this.dialogListener = dialogListener;
    }

    /**
     * Single-button form: for example ("T", "M", "OK", l) leaves mYes and mNo null and shows only
     * tvOK labelled OK.
     */
    public MessageDialog(Context context, String title, String message, String ok, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.mTitle = title;
        this.mMessage = message;
        this.mOK = ok;
        this.isOneButton = true;
        this.dialogListener = dialogListener;
    }

    /**
     * Leaves isOneButton false, the strings null and the listener unset, so initData takes the
     * two-button branch.
     */
    public MessageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected MessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // One layout holds both button sets, and initData decides which one is visible.
        setContentView(R.layout.dialog_two_button_message);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvNo = findViewById(R.id.tvNO);
        tvYes = findViewById(R.id.tvYes);
        layoutTwoButton = findViewById(R.id.layoutTwoButton);
        tvOK = findViewById(R.id.tvOK);

        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        tvOK.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        initData();
    }

    private void initData() {
        tvTitle.setText(mTitle);
        tvContent.setText(mMessage);
        // The early return keeps the two-button case from running into the OK setup below, so only
        // one set of buttons is ever visible.
        if (!isOneButton) {
            layoutTwoButton.setVisibility(View.VISIBLE);
            tvOK.setVisibility(View.GONE);
            tvNo.setText(mNo);
            tvYes.setText(mYes);
            return;
        }
        layoutTwoButton.setVisibility(View.GONE);
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setText(mOK);
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each handled button calls the listener before dismissing, so the listener runs while the
     * dialog is still showing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNO:
                dialogListener.isActionYes(false);
                dismiss();
                break;
            case R.id.tvYes:
                dialogListener.isActionYes(true);
                dismiss();
                break;
            // OK counts as a yes answer, the same as tvYes.
            case R.id.tvOK:
                dialogListener.isActionYes(true);
                dismiss();
                break;
            default:
                break;
        }
    }
}
