/*
 * Loads all vocabulary categories from the local database on a background thread and returns them
 * to a listener on the main thread, together with the isInsert flag given to the constructor. The
 * listener's onPreExecute runs synchronously inside the constructor, on the caller's thread,
 * before the query is submitted.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.CategoryVocabulary;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadCategoryVocabulary {
    /**
     * Passed back unchanged to onPostExecute, so the listener receives the same value the caller
     * supplied.
     */
    private boolean isInsert = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    public LoadCategoryVocabulary(boolean isInsert, LoadCategoryVocabularyListener listener) {
        this.isInsert = isInsert;
        loadCategoryVocabularyListener = listener;
        // The listener field is set on the line above, so this call cannot see a null field,
        // though a null listener argument would throw here.
        loadCategoryVocabularyListener.onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<CategoryVocabulary> categoryVocabularies = DatabaseHelper.getInstance().getCategories();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadCategoryVocabularyListener.onPostExecute(categoryVocabularies, isInsert);
                    }
                });
            }
        });
        executor.shutdown();
    }

    private LoadCategoryVocabularyListener loadCategoryVocabularyListener;

    public interface LoadCategoryVocabularyListener {
        void onPreExecute();
        void onPostExecute(List<CategoryVocabulary> list, boolean isInsert);
    }
}
