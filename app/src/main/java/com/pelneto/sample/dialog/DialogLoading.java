/*
 * Full-screen loading dialog over a transparent window; it cannot be cancelled by the user, so it
 * must be dismissed from code.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelneto.sample.R;

public class DialogLoading extends Dialog {

    /**
     * Kept from the constructor because the layout is inflated later, in onCreate.
     */
    Context context;

    public DialogLoading(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Neither back nor an outside touch closes it, so whoever shows it must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        // The window feature is requested before addContentView, since requestWindowFeature has to
        // come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // MATCH_PARENT is passed here as the width and height of the layout
        // params.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
