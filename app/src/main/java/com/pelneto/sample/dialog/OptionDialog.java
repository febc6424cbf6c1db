/*
 * Shows a bottom-anchored sheet of actions and reports the user's pick to a DialogChooseAction as
 * one of the int constants below. onCreate looks up each option view, sends all their clicks to
 * onClick, then styles the window. onClick forwards the chosen constant and always ends with
 * dismiss(), which sends CANCEL and drops the listener. The listener therefore sees the action
 * followed by CANCEL, and a tap on the cancel view sends only CANCEL.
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

import butterknife.ButterKnife;

import com.pelneto.sample.R;

public class OptionDialog extends Dialog implements View.OnClickListener {
    /**
     * Sent by dismiss() on every close, so it also reaches the listener right after any action
     * code. It lies outside the 1 to 6 action range.
     */
    public static final int CANCEL = 100;
    public static final int ACTION_SHARE_FACEBOOK = 1;
    public static final int ACTION_SAVE_IMAGE = 2;
    public static final int ACTION_SEND_EMAIL = 3;
    public static final int ACTION_SEND_SET_BACKGROUND = 4;
    public static final int ACTION_SEND_SET_FAVOURITE = 5;
    public static final int ACTION_SEND_VOCABULARY = 6;


    TextView txtSaveImage, txtSendEmail, tv_cancel, txtSetBackground, txtSetFavourite, TxtShareFace,
            txtVocabulary ;

    private String actionTitle1, actionTitle2, actionTitle3;

    /**
     * Set to null by dismiss(). Every callback path here needs it to be non-null, so a listener
     * must be passed to either constructor.
     */
    private DialogChooseAction dialogChooseAction;

    public OptionDialog(Context context, String actionTitle1,
                        String actionTitle2, String actionTitle3,
                        DialogChooseAction dialogChooseAction) {
        super(context);
        this.actionTitle1 = actionTitle1;
        this.actionTitle2 = actionTitle2;
        this.actionTitle3 = actionTitle3;
        this.dialogChooseAction = dialogChooseAction;
    }

    public OptionDialog(Context context, DialogChooseAction dialogChooseAction) {
        super(context);
        this.dialogChooseAction = dialogChooseAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature is requested before setContentView because window features must be requested
        // before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_option);
        txtSaveImage = findViewById(R.id.txt_action_save);
        txtSendEmail = findViewById(R.id.txt_action_send_email);
        tv_cancel = findViewById(R.id.txt_cancel);
        txtSetBackground = findViewById(R.id.txt_action_set_background);
        txtSetFavourite = findViewById(R.id.txt_action_save_favourite);
        TxtShareFace = findViewById(R.id.txt_action_share_facebook);
        txtVocabulary = findViewById(R.id.txt_vocabulary);
        txtSaveImage.setOnClickListener(this);
        txtSendEmail.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        txtSetBackground.setOnClickListener(this);
        txtSetFavourite.setOnClickListener(this);
        TxtShareFace.setOnClickListener(this);
        txtVocabulary.setOnClickListener(this);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        // The window is adjusted after the content is set. It is made full width and as tall as
        // its content, pinned to the bottom edge, with a transparent background so the layout's
        // own shape shows. The enter and exit animation comes from the style resource.
        window.getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //CONFIGURE CANCEL BEHAVIOR
        this.setCancelable(false);
    }

    @Override
    public void dismiss() {
        // CANCEL is reported before the listener is nulled and the dialog closes, so it fires on
        // the first dismissal from any path, including after an action in onClick.
        if (dialogChooseAction != null) {
            dialogChooseAction.onAction(CANCEL);
        }
        dialogChooseAction = null;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_action_save:
                // Closes through the superclass so no CANCEL is sent yet. The trailing dismiss()
                // below still sends CANCEL after ACTION_SAVE_IMAGE.
                super.dismiss();
                dialogChooseAction.onAction(ACTION_SAVE_IMAGE);
                break;
            case R.id.txt_action_share_facebook:
                dialogChooseAction.onAction(ACTION_SHARE_FACEBOOK);
                break;
            case R.id.txt_action_send_email:
                dialogChooseAction.onAction(ACTION_SEND_EMAIL);
                break;
                case R.id.txt_action_save_favourite:
                dialogChooseAction.onAction(ACTION_SEND_SET_FAVOURITE);
                break;
            case R.id.txt_action_set_background:
                dialogChooseAction.onAction(ACTION_SEND_SET_BACKGROUND);
                break;
            case R.id.txt_vocabulary:
                dialogChooseAction.onAction(ACTION_SEND_VOCABULARY);
                break;
        }
        // The cancel view has no case above, so its click reaches only this call. Example: tapping
        // the email view yields onAction(3), then onAction(100).
        dismiss();
    }

    /**
     * Implemented by the caller. The action argument is one of the constants declared above.
     */
    public interface DialogChooseAction {
        void onAction(int action);
    }
}
