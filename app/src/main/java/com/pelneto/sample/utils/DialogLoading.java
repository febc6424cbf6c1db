/*
 * Modal loading dialog with no title that the user cannot dismiss. It shows the dialog_loading
 * layout in the CustomDialog style and must be closed from code.
 */
package com.pelneto.sample.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelneto.sample.R;

public class DialogLoading extends Dialog {
    Context context;

    public DialogLoading(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Back presses and outside touches are both ignored, so the caller must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The 1024 by 1024 size is in pixels, independent of screen density.
        addContentView(view, new WindowManager.LayoutParams(
                1024, 1024));
    }
}
