/*
 * Loads the lessons marked favourite from the app's local database on a background thread and
 * returns them on the main thread. The constructor queues one job on a private single-thread
 * executor. That job walks a cursor, builds a Lesson per row, closes the cursor and posts the list
 * to the CallBackTask through a main-looper Handler.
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

public class EnglishLessonFavouriteTask {
    private CallBackTask mCallBackTask;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishLessonFavouriteTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Rows come newest first by id, and the favourite = 1 filter means each lesson
                // built below has favourite true. Nothing here catches exceptions, so a failing
                // query or cursor read ends the job without posting the callback.
                Cursor cursor = Application.database.rawQuery("select * from lesson where favourite = 1 order by id desc", null);
                final ArrayList imagesList = new ArrayList<Lesson>();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String author = cursor.getString(cursor.getColumnIndex("author"));
                    String content = cursor.getString(cursor.getColumnIndex("content"));
                    String sound = cursor.getString(cursor.getColumnIndex("sound"));
                    // Any positive stored value counts as favourite.
                    boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

                    Lesson lesson = new Lesson();
                    lesson.name = name;
                    lesson.favourite = favourite;
                    lesson.content = content;
                    lesson.author = author;
                    lesson.id = id;
                    lesson.sound = sound;

                    imagesList.add(lesson);
                }
                // The cursor is closed before posting, so the callback receives plain Lesson
                // objects and no open cursor.
                cursor.close();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(imagesList);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> topicList);
    }
}
