/*
 * Shows a centred, untitled dialog with the dialog_loading2 layout and a transparent window
 * background that the user cannot cancel, so it stays until code calls dismiss. Two of the five
 * constructors take message strings and record them. They set isOneButton to false for the yes/no
 * form and to true for the single-button form. onCreate builds the window the same way for all
 * five.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.pelneto.sample.R;

public class LoadingDialog extends Dialog {
    private Context context;
    private String mTitle, mMessage, mYes, mNo, mOK;
    private boolean isOneButton;
    private DialogListener dialogListener;

    public LoadingDialog(Context context, String title, String message, String yes, String no, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.mTitle = title;
        this.mMessage = message;
        this.mYes = yes;
        this.mNo = no;
        this.isOneButton = false;
        this.dialogListener = dialogListener;
    }

    public LoadingDialog(Context context, String title, String message, String ok, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.mTitle = title;
        this.mMessage = message;
        this.mOK = ok;
        // The other three constructors store only the context and leave the strings, the flag and
        // the listener at their defaults.
        this.isOneButton = true;
        this.dialogListener = dialogListener;
    }

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading2);

        // Runs after setContentView so that any ButterKnife bindings can find their views in the
        // window.
        ButterKnife.bind(this);

        // add param layout
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.CENTER;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        // With cancel off, the back key does not close the dialog.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
