/*
 * Builds a Vocabulary entry for a word by scraping two dictionary pages with Jsoup on a background
 * thread, then passes the filled object to a listener on the main thread. The first page supplies
 * the English meaning from a headline meta tag. The second supplies the stored name, translated
 * meaning, pronunciation, and one example with its translation. Fields whose elements are missing
 * keep their defaults, and the single object is delivered once after the fetches.
 */
package com.pelneto.sample.asyntask;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.Vocabulary;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class GenerateInfoVocabulary {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled field by field by the worker, then handed as is to the listener once the worker stops
     * writing to it.
     */
    private Vocabulary vocabularyInfo = new Vocabulary();

    public GenerateInfoVocabulary(final String key, final GenerateInfoVocabularyListner generateInfoVocabularyListner) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uri.encode escapes the key so spaces and symbols form a valid path segment.
                    String url = "https://dictionary.cambridge.org/dictionary/english/" + Uri.encode(key);
                    Log.e("Vocab url", url);
                    Document doc = Jsoup.connect(url).get();
                    Element ele = doc.select("meta[itemprop=\"headline\"]").first();
                    if (ele != null) {
                        // toString gives the tag's HTML, so the meaning is cut out of that markup
                        // text.
                        String mean = ele.toString();
                        // The meaning runs from just after the first colon to the last occurrence
                        // of Learn more. For x: big Learn more, start is 2 and end is 7, giving
                        // big after trim. With no colon start is 0; with no Learn more end is -1,
                        // the check fails and mean stays unset.
                        int start = mean.indexOf(':') + 1;
                        int end = mean.lastIndexOf("Learn more");
                        if (end >= start) {
                            vocabularyInfo.mean = mean.substring(start, end).trim();
                        }
                    }
                    // If the first fetch throws, this page is never requested and name stays
                    // unset. If only this fetch throws, the meaning from the first page is still
                    // delivered.
                    Document docvi = Jsoup.connect("http://tratu.coviet.vn/hoc-tieng-anh/tu-dien/lac-viet/ALL/" + Uri.encode(key) + ".html").get();
                    vocabularyInfo.name = key;
                    Element mes = docvi.select("div.m").first();
                    if (mes != null) {
                        Log.e("Vocab mea", mes.text());
                        vocabularyInfo.your_mean = mes.text();
                    }

                    Element spell = docvi.select("div.m5t").first();
                    if (spell != null) {
                        String value = spell.text();
                        // The pronunciation is the text between the first [ and the last ]. For a
                        // [bc] d, open is 2 and close is 5, giving bc. A missing bracket, or a ]
                        // that does not come after the [, leaves spell unset.
                        int open = value.indexOf('[');
                        int close = value.lastIndexOf("]");
                        if (open >= 0 && close > open) {
                            vocabularyInfo.spell = value.substring(open + 1, close);
                        }
                    }
                    Element e = docvi.select("div.e").first();
                    if (e != null) {
                        vocabularyInfo.example1 = e.text();
                    }

                    Element em = docvi.select("div.em").first();
                    if (em != null) {
                        Log.e("Vocab em", em.text());
                        vocabularyInfo.mean_example1 = em.text();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posted after both fetches or after an IOException, so the listener still gets
                // the object when parts are missing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Vocab", "vocabularyInfo " + vocabularyInfo.mean);
                        generateInfoVocabularyListner.result(vocabularyInfo);
                    }
                });
            }
        });
        // shutdown lets the submitted scrape finish, then lets the worker thread end.
        executor.shutdown();
    }


    public interface GenerateInfoVocabularyListner {
        public void result(Vocabulary vocabulary);
    }
}
