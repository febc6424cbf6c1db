/*
 * Keeps at most one alert in a static field, so a new warning first closes any earlier one, and
 * its button closes it and then runs the callback.
 */
package com.pelneto.sample.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * Shared by all callers; showDialogWarning replaces it and dismissDialog clears it.
     */
    public static Dialog mDialog;

    public interface IDialogWarning {
        void onOk();
    }

    /**
     * Only a showing dialog is dismissed and cleared; one that exists but isn't showing stays in
     * mDialog. An exception from dismiss is ignored, so the field is still cleared.
     */
    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
            }

            mDialog = null;
        }
    }

    public static void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public static void showDialogWarning(final Context context, String title,
                                         String message, String action, final IDialogWarning listener) {
        dismissDialog();
        AlertDialog.Builder dialogAlertBuilder = new AlertDialog.Builder(context);
        // Not cancelable, so the action button is the only way to close it.
        dialogAlertBuilder.setCancelable(false);
        dialogAlertBuilder.setTitle(title);
        dialogAlertBuilder.setMessage(message);
        dialogAlertBuilder.setPositiveButton(action, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is cleared before onOk runs, so onOk can open another warning without
                // that one being closed.
                dismissDialog();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });

        mDialog = dialogAlertBuilder.create();
        showDialog();
    }

}
