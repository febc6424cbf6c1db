/*
 * Single-method callback through which a caller receives one String.
 */
package com.pelneto.sample.dialog;

public interface ShareDialogListener {
    void isActionYes(String s);
}
