/*
 * Builds a dictionary lookup URL for a word on a background thread and delivers it to a listener
 * on the main thread. No network request is made. The executor only runs the string building, and
 * the main-looper Handler carries the result back. The executor is shut down after its one job.
 */
package com.pelneto.sample.asyntask;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DictionaryVocabularyTask {
    public interface DictionaryVocabularyTaskListener {
        void result(String url);
    }

    private DictionaryVocabularyTaskListener dictionaryVocabularyTaskListener;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public DictionaryVocabularyTask(final String word, final DictionaryVocabularyTaskListener dictionaryVocabularyTaskListener) {
        this.dictionaryVocabularyTaskListener = dictionaryVocabularyTaskListener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String linkDict = "https://en.oxforddictionaries.com/definition/" + word;
                // The word is URL encoded before it goes into the query.
                String linkLaban = "https://dict.laban.vn/find?type=1&query=" + Uri.encode(word);
                // Only the query-style link is delivered. Uri.encode turns "ice cream" into
                // "ice%20cream" at the end of that link.
                final String finalUrl = linkLaban;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main looper, so the listener is invoked on the UI
                        // thread.
                        dictionaryVocabularyTaskListener.result(finalUrl);
                    }
                });
            }
        });
        executor.shutdown();
    }


}
