/*
 * Contract a screen implements so callers can toggle loading and reach its Context.
 */
package com.pelneto.sample.base;

import android.content.Context;

public interface BaseView {
    void showLoading();
    void hideLoading();
    Context getContext();
}
