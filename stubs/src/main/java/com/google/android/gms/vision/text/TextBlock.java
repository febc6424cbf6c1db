// Stand-in for Google Mobile Vision OCR com.google.android.gms.vision.text.TextBlock: play-services-vision is not
// served by any registry we can reach; only the members this app calls. (The stand-in recognizer
// finds no text, so none is ever made.)
package com.google.android.gms.vision.text;

import android.graphics.Rect;

public class TextBlock {
    private final Rect boundingBox;
    private final String value;

    TextBlock(Rect boundingBox, String value) {
        this.boundingBox = boundingBox;
        this.value = value;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public String getValue() {
        return value;
    }
}
