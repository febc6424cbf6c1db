/*
 * Confirmation dialog with a title, a message, a positive button and an optional negative button,
 * all texts supplied through the constructor and applied in onCreate after ButterKnife binds the
 * views. Only the positive button reports back: it calls the listener with ACTION_POSITIVE before
 * the dialog closes, while the negative button just dismisses.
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

public class ActionDialog extends Dialog {

    public interface DialogListener {
        void onConfirm(int action);
    }

    /**
     * The only action code this dialog passes to onConfirm.
     */
    public static int ACTION_POSITIVE = 1;

    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    private Context context;
    private DialogListener dialogListener;
    private String title;

    /**
     * isNegativeAvailable decides whether the negative button is shown. dialogListener must be
     * non-null whenever the positive button can be clicked.
     */
    public ActionDialog(Context context, boolean isNegativeAvailable, String title, String message, String positive, String negative, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
        this.isTwoAction = isNegativeAvailable;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
    }

    private boolean isTwoAction = false;
    private String message, positive, negative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_action);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        Window window = getWindow();
        // The dialog is full width, fitted to its content in height and centered, and the
        // transparent window background lets only the layout's own background show.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        // GONE rather than INVISIBLE, so a single-button dialog reserves no space for the hidden
        // button.
        tvNegative.setVisibility(isTwoAction == true ? View.VISIBLE : View.GONE);
        tvNegative.setText(negative);
        tvPositive.setText(positive);
        tvTitle.setText(title);
        tvMessage.setText(message);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvPositive,R.id.tvNegative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPositive:
                dialogListener.onConfirm(ACTION_POSITIVE);
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }
}
