package com.pelneto.sample.ui.add_word;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Part-of-speech spinner: one row of the given layout (a TextView) per name; the row index is the
 * value saved in the "category" column.
 */
public class SpninerAdapter extends ArrayAdapter<String> {

    public SpninerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }
}
