/*
 * Queries the local database for the lessons of a unit on a background thread and hands the list
 * to a listener on the main thread. The query starts as soon as the object is constructed.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.UnitLesson;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetUnitLessonTask {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    public GetUnitLessonTask(final String unitID, final GetUnitTaskLessonListenner listener) {
        getUnitTaskListenner = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Captured as a final local so the posted Runnable can hand it to the listener on
                // the main thread.
                final List<UnitLesson> unitLessonList = DatabaseHelper.getInstance().getUnitLessons(unitID);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getUnitTaskListenner.onPostExecute(unitLessonList);
                    }
                });
            }
        });
        executor.shutdown();
    }

    private GetUnitTaskLessonListenner getUnitTaskListenner;

    public interface GetUnitTaskLessonListenner {
        void onPostExecute(List<UnitLesson> list);
    }
}
