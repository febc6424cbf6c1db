/*
 * Shows a centred, untitled dialog that asks for an email address and reports it through
 * DialogListener. ButterKnife injects the views in onCreate, and both buttons lead to onClick. OK
 * passes the text to the listener only when CommonUtil.isValid accepts it, and otherwise shows a
 * toast and keeps the dialog open. Later writes 0 as the start time through SharePreUtils and
 * closes the dialog.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public class EmailDialog extends Dialog {

    /**
     * EmailDialog_ViewBinding sets this during ButterKnife.bind; it is null before onCreate and
     * after unbind.
     */
    @BindView(R.id.etEmai)
    EditText etEmail;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvLater)
    TextView tvLater;
    private Context context;
    private DialogListener dialogListener;

    public EmailDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_email);

        // The setCancelable(true) at the end of onCreate overrides this, so the back key can close
        // the dialog while touches outside still cannot.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Must come after setContentView, because the binding looks up views in the window's decor
        // view and throws when a required id is missing.
        ButterKnife.bind(this);

        //params
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.CENTER;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvOK, R.id.tvLater})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOK:
                String email = etEmail.getText().toString();
                // Both branches return, so the dismiss after the switch never runs for OK, and an
                // invalid address leaves the dialog open for another try.
                if (CommonUtil.isValid(email)) {
                    dialogListener.onConfirm(email);
                    dismiss();
                    return;
                } else {
                    Toast.makeText(context, R.string.email_invalid, Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.tvLater:
                // There is no break here, so control falls through default and also reaches the
                // dismiss after the switch.
                SharePreUtils.getInstance().saveTimeStartApp(context, 0L);
                dismiss();
            default:
                break;
        }
        dismiss();
    }

    public interface DialogListener {
        void onConfirm(String editText);
    }
}
