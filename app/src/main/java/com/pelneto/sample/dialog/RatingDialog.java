/*
 * Centered confirmation dialog with two choices. OK calls the DialogListener's onConfirm with 1
 * and closes the dialog, while Later just closes it without a callback. The views and the click
 * handler are wired by ButterKnife.bind in onCreate through RatingDialog_ViewBinding.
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

public class RatingDialog extends Dialog {

    @BindView(R.id.tvOK) TextView tvOK;
    @BindView(R.id.tvLater) TextView tvLater;

    private Context context;
    private String  mTitle;
    private String  mMessage;
    private String  mOK;
    private String  mNo;
    private String  mYes;
    private DialogListener dialogListener;

    public RatingDialog(Context context, DialogListener listener) {
        super(context);
        this.context = context;
        this.dialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        // The later setCancelable(true) overrides this. Back therefore cancels the dialog while
        // outside touches stay disabled, and neither path calls the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //CONFIGURE CANCEL BEHAVIOR
        this.setCancelable(true);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvOK,R.id.tvLater})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOK:
                // The listener runs before dismiss, while the dialog is still showing.
                dialogListener.onConfirm(1);
                dismiss();
                break;
            default:
                dismiss();
                break;

        }

    }

    public interface DialogListener {
        public void onConfirm(int i);
    }

}
