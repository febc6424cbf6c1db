/*
 * Callback through which a changed Vocabulary item is passed on.
 */
package com.pelneto.sample.ui.favourite;

import com.pelneto.sample.model.Vocabulary;

public interface FragmentListener {
    void updateStatus(Vocabulary data);
}
