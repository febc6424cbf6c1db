package com.pelneto.sample.utils.bottom_dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom action sheet holding the caller's view; build() makes it without showing it.
 */
public class BottomAction extends BottomSheetDialog {

    private BottomAction(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View customView;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BottomAction build() {
            BottomAction dialog = new BottomAction(context);
            if (customView != null) {
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                dialog.setContentView(customView);
            }
            dialog.setCancelable(cancelable);
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            return dialog;
        }

        public BottomAction show() {
            BottomAction dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
