/*
 * Centered notice that shows a like-count message for a user and closes on OK. The message text
 * comes from the total_likes_msg string resource with userName and countLike filled in, after
 * ButterKnife.bind has set txtMessage.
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

public class TotalLikeDialog extends Dialog {

    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.txtMessage)
    TextView txtMessage;

    private Context context;

    private String userName, countLike;

    public TotalLikeDialog(Context context, String userName, String countLike) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.countLike = countLike;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_total_like);
        // The later setCancelable(true) wins, so back closes the dialog while outside touches do
        // not.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //CONFIGURE CANCEL BEHAVIOR
        this.setCancelable(true);
        // The arguments fill the resource's placeholders in order: userName first, then countLike.
        txtMessage.setText(String.format(context.getString(R.string.total_likes_msg), userName, countLike));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvOK})
    public void onClick(View view) {
        // Only tvOK is bound to this handler, so every call ends in dismiss with no callback to
        // the caller.
        switch (view.getId()) {
            case R.id.tvOK:
                dismiss();
                break;
            default:
                dismiss();
                break;

        }

    }
}
