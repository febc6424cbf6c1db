// Stand-in for Google Mobile Vision OCR com.google.android.gms.vision.text.TextRecognizer: play-services-vision is
// not served by any registry we can reach and its OCR model is not rebuilt here; only the members
// this app calls. Like a real recognizer whose model never got downloaded, it is not operational
// and recognises no text.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {
    private TextRecognizer() {
    }

    public boolean isOperational() {
        return false;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        return new SparseArray<>();
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
