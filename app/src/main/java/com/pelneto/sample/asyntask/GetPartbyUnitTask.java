/*
 * Loads the part units that belong to a unit ID from the local database on a background thread and
 * delivers the list to a listener on the main thread. Work starts in the constructor, and the
 * executor runs this one job before being shut down.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Unit;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetPartbyUnitTask {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    public GetPartbyUnitTask(final String unitID,final GetUnitTaskListenner listener) {
        getUnitTaskListenner = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Unit> unitList = DatabaseHelper.getInstance().getPartUnitbyUnit(unitID);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getUnitTaskListenner.onPostExecute(unitList);
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Assigned in the constructor before the job is submitted, so the posted callback reads a set
     * value.
     */
    private GetUnitTaskListenner getUnitTaskListenner;

    public interface GetUnitTaskListenner{
        void onPostExecute(List<Unit> list);
    }
}
