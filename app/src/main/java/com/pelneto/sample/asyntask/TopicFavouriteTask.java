/*
 * Loads the favourite entries from the local topic_quote table on a background thread and delivers
 * them as Lesson objects to a callback on the main thread. It reads the shared database handle
 * held by Application, so that handle must be set before this class is constructed.
 */
package com.pelneto.sample.asyntask;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.Application;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TopicFavouriteTask {

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;
    private ArrayList<Lesson> fileDownloads;

    public interface CallBackTask {
        void value(ArrayList<Lesson> lessons);
    }

    public TopicFavouriteTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        fileDownloads = new ArrayList<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only rows with favourite equal to 1 are returned, so every Lesson built below
                // has favourite set to true.
                Cursor cursor = Application.database.rawQuery("select * from topic_quote where favourite = 1 ", null);
                final ArrayList<Lesson> imagesList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    boolean favorite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
                    Lesson image = new Lesson();
                    image.name = name;
                    image.favourite = favorite;
                    imagesList.add(image);
                }
                cursor.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is built fresh on each run and handed over whole, so an empty
                        // table yields an empty list, not null.
                        mCallBackTask.value(imagesList);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
