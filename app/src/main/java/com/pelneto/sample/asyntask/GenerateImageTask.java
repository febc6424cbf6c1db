/*
 * Looks up an image address for a search key by fetching an image search results page with Jsoup
 * on a background thread, then hands the address to a listener on the main thread. The constructor
 * stores its arguments and submits one scrape to a single-thread executor. It then posts the
 * result, first showing an error toast when the page could not be fetched.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelneto.sample.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GenerateImageTask {

    private GenerateImageTaskListener generateImageTaskListener;
    private Context context;
    private String idFromQuote;
    /**
     * Set by the worker when the fetch throws IOException. The posted runnable reads it to decide
     * whether to show the toast.
     */
    private Boolean isError = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());


    public GenerateImageTask(final String key, final Context context, String from_quote, GenerateImageTaskListener generateImageTaskListener) {
        this.context = context;
        this.idFromQuote = from_quote;
        this.generateImageTaskListener = generateImageTaskListener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String val = "";
                try {
                    // When a from_quote value is passed, run returns here before any fetch or
                    // post, so the listener gets no call from that instance.
                    if (idFromQuote != null) {
                        return;
                    }
                    // The key is URL-encoded as UTF-8, so spaces and symbols survive as the query
                    // value.
                    Document doc = Jsoup.connect("https://images.search.yahoo.com/search/images;_ylt=Awr9JhUhiMNejVcAExuJzbkF;_ylu=X3oDMTBsZ29xY3ZzBHNlYwNzZWFyY2gEc2xrA2J1dHRvbg--;_ylc=X1MDOTYwNjI4NTcEX3IDMgRhY3RuA2NsawRjc3JjcHZpZANvdExXdWpFd0xqTEVwOG5HWHIuTnJBQ2ZNVEkxTGdBQUFBQVQ4OFZIBGZyA3NmcARmcjIDc2EtZ3AEZ3ByaWQDBG5fc3VnZwMwBG9yaWdpbgNpbWFnZXMuc2VhcmNoLnlhaG9vLmNvbQRwb3MDMARwcXN0cgMEcHFzdHJsAwRxc3RybAM2BHF1ZXJ5A3BsYW5ldAR0X3N0bXADMTU4OTg3MjY3OQ--?p=" + URLEncoder.encode(key, "UTF-8") + "&fr=sfp&fr2=sb-top-images.search&ei=UTF-8&n=60&x=wrt").get();
                    Elements media = doc.select("img[data-src]");
                    // keeps the last https image found on the page
                    for (Element src : media) {
                        String data_src = src.attr("data-src");
                        // Example: for three images whose data-src values are an empty string, an
                        // https address A and an https address B, val ends as B.
                        if (!TextUtils.isEmpty(data_src) && data_src.contains("https://"))
                            val = data_src;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    isError = true;
                }
                // Copied into an effectively final local so the anonymous runnable can capture it.
                // It is an empty string when nothing matched or the fetch failed.
                String finalVal = val;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isError) {
                            // The toast is shown here because the posted runnable runs on the main
                            // thread.
                            Toast.makeText(context, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                        }
                        generateImageTaskListener.result(finalVal);
                    }
                });
            }
        });
        // shutdown lets the submitted scrape finish, then lets the worker thread end.
        executor.shutdown();
    }


    public interface GenerateImageTaskListener {
        public void result(String url);
    }
}
