/*
 * Hands a category name back to the caller on the main thread. The constructor queues one job on a
 * single-thread executor, and that job only posts a call to the listener's onPostExecute with the
 * stored name and an empty error string. onPreExecute is declared but not called here.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddCategoryTask {

    private String name;
    private AddCategoryTaskListener addCategoryTaskListener;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public AddCategoryTask(String name, final AddCategoryTaskListener listener) {
        this.name = name;
        this.addCategoryTaskListener = listener;

        executor.execute(new Runnable() {

            @Override public void run() {
                handler.post(new Runnable() {

                    @Override public void run() {
                        addCategoryTaskListener.onPostExecute(name,"");
                    }
                });
            }
        });
        // shutdown() still lets the queued job run but refuses further work, so each instance
        // delivers exactly one result.
        executor.shutdown();
    }

    public interface AddCategoryTaskListener {

        void onPreExecute();

        void onPostExecute(String nameCategory, String errorName);

    }
}
