/*
 * Dialog showing a description built from a vocabulary entry's name, with one button that reports
 * action 1 to the listener and then closes. The text is built when onCreate runs, so the
 * Vocabulary passed in must be non-null by then. The window setup matches the other dialogs: no
 * title, full width, content height, centered.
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
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.CommonUtil;

public class AskImageDialog extends Dialog {

    public interface DialogListener {
        void onConfirm(int action);
    }

    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvUpdateNow)
    TextView tvUpdateNow;

    private Context context;
    private DialogListener dialogListener;
    private Vocabulary vocabulary;

    public AskImageDialog(Context context, Vocabulary vocabulary, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
        this.vocabulary = vocabulary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_ask_image);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;

        // A transparent window background so that only the layout's own background is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        // The resource string is used as a format pattern filled with vocabulary.name, and the
        // result goes through CommonUtil.fromHtml, so the resource text may carry markup.
        tvDescription.setText(CommonUtil.fromHtml(String.format(context.getString(R.string.missing_image_description), vocabulary.name)));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvUpdateNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUpdateNow:
                // Action 1 is the only code sent. The listener is called before dismiss, so it
                // runs while the dialog is still showing.
                dialogListener.onConfirm(1);
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }
}
