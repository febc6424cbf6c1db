/*
 * Single-method callback that delivers the int position of a clicked item.
 */
package com.pelneto.sample.gallery.adapters.listeners;

public interface GridClickListener {
    void onClick(int position);
}
