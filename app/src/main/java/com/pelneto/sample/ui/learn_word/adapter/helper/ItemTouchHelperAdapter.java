/*
 * Adapter callbacks: a move between two positions, and a dismissal at one position.
 */
package com.pelneto.sample.ui.learn_word.adapter.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
