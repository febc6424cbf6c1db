package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchTask {
    private SearchTaskListener searchTaskListener;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public SearchTask(SearchTaskListener listener) {
        searchTaskListener = listener;
        listener.onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Vocabulary> vocabularies = DatabaseHelper.getInstance().getVocabularies();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchTaskListener.onPostExecute(vocabularies);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface SearchTaskListener {
        void onPreExecute();
        void onPostExecute(ArrayList<Vocabulary> vocabularies);
    }
}
