/*
 * Callback that receives the list position of a clicked gallery image.
 */
package com.pelneto.sample.gallery;

public interface OnImgClick {
    void onClick(int position);
}
