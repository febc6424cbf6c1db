/*
 * Shows a message banner at the top of the screen that closes itself three seconds after onCreate,
 * or earlier when the close image is tapped. ButterKnife wires the close image, and a one-shot
 * Timer started at the end of onCreate handles the timeout.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;

import java.util.Timer;
import java.util.TimerTask;

public class InformDialog extends Dialog {

	private String strMess;
	private TextView fontTextView;
	/**
	 * Delay in milliseconds before the Timer dismisses the dialog.
	 */
	private static int TIME_SHOW_DIALOG = 3000;

  public InformDialog(Context context, String strMess) {
    super(context);
    this.strMess = strMess;
  }

  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_inform);
		ButterKnife.bind(this);

		// Add params
		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// The animation is set before setLayout, so it goes out with the same attribute update.
		wlp.windowAnimations = R.style.DialogAnimationNetworkError;
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		wlp.gravity = Gravity.TOP;

		window.setBackgroundDrawableResource(android.R.color.transparent);
		fontTextView = findViewById(R.id.fontTextView);
		fontTextView.setText(strMess);
		// With cancel off, only the close image or the timer can close the banner.
		setCancelable(false);
		autoCloseDialog();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@OnClick(R.id.image_close)
	public void onClick() {
		dismiss();
	}

	private void autoCloseDialog() {
		final Timer timer = new Timer();
		// run executes on the Timer's own thread, not the UI thread, and cancel then ends that
		// thread. If the user has already closed the dialog, the task still fires and calls
		// dismiss again.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				dismiss();
				timer.cancel();
			}
		}, TIME_SHOW_DIALOG);
	}
}
