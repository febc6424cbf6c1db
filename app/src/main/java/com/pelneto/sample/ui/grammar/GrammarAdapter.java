package com.pelneto.sample.ui.grammar;

import android.content.Context;
import android.view.LayoutInflater;

import com.pelneto.sample.ui.lesson.LessonAdapter;

/**
 * Grammar lessons come as Lesson rows, shown like the lesson list.
 */
public class GrammarAdapter extends LessonAdapter {

    public GrammarAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(context, inflater, baseEventListener);
    }
}
