/*
 * Callback for message dialogs, carrying whether the yes action was chosen.
 */
package com.pelneto.sample.dialog;

public interface DialogListener {
    void isActionYes(boolean isYes);
}
