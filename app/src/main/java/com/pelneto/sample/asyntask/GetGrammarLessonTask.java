/*
 * Loads the grammar lessons for a unit from the local database on a background thread and delivers
 * the list to a listener on the main thread. The constructor starts the query at once. The
 * listener field is assigned before the job is submitted, so the posted callback sees it set.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.GrammarLesson;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetGrammarLessonTask {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    public GetGrammarLessonTask(final String unitID, final GetGrammarLessonListenner listener) {
        getUnitTaskListenner = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Whatever DatabaseHelper returns is passed to the listener unchanged.
                final List<GrammarLesson> grammarLessonList = DatabaseHelper.getInstance().getGrammarLessons(unitID);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getUnitTaskListenner.onPostExecute(grammarLessonList);
                    }
                });
            }
        });
        executor.shutdown();
    }

    private GetGrammarLessonListenner getUnitTaskListenner;

    public interface GetGrammarLessonListenner {
        void onPostExecute(List<GrammarLesson> grammarLessonList);
    }
}
