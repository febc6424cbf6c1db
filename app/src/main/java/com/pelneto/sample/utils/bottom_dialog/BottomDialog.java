package com.pelneto.sample.utils.bottom_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelneto.sample.R;

/**
 * A sheet rising from the bottom of the screen with an optional title over the caller's view.
 */
public class BottomDialog extends BottomSheetDialog {

    private BottomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private View customView;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BottomDialog show() {
            BottomDialog dialog = new BottomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null);
            TextView tvTitle = layout.findViewById(R.id.bottom_dialog_title);
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            if (customView != null) {
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                ((FrameLayout) layout.findViewById(R.id.bottom_dialog_container)).addView(customView);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            dialog.show();
            return dialog;
        }
    }
}
