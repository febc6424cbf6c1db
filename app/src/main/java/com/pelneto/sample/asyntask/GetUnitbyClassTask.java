/*
 * Loads the units of a class from the local database on a background thread and passes them to a
 * listener on the main thread. The constructor stores the listener, submits the query, and shuts
 * the executor down so its thread ends after this one job.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.ClassUnit;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetUnitbyClassTask {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    public GetUnitbyClassTask(final String classID, final GetClassUnitListenner listener) {
        getUnitTaskListenner = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ClassUnit> classUnits = DatabaseHelper.getInstance().getUnitbyClass(classID);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main looper, after the background query has returned.
                        getUnitTaskListenner.onPostExecute(classUnits);
                    }
                });
            }
        });
        executor.shutdown();
    }

    private GetClassUnitListenner getUnitTaskListenner;

    public interface GetClassUnitListenner{
        void onPostExecute(List<ClassUnit> list);
    }
}
