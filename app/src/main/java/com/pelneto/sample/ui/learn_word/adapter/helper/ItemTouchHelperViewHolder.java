/*
 * Two argument-free callbacks a view holder implements: onItemSelected and onItemClear.
 */
package com.pelneto.sample.ui.learn_word.adapter.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
