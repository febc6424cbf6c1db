package com.pelneto.sample.ui.speaking;

import android.content.Context;
import android.view.LayoutInflater;

import com.pelneto.sample.ui.lesson.LessonAdapter;

/**
 * Speaking lessons come as Lesson rows, shown like the lesson list.
 */
public class SpeakingAdapter extends LessonAdapter {

    public SpeakingAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(context, inflater, baseEventListener);
    }
}
