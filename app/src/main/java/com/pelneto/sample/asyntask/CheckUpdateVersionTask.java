/*
 * Checks on a background thread whether the store lists a newer version than a fixed current
 * version, and reports the answer to the caller on the main thread. The worker downloads the store
 * details page with Jsoup, takes the version text from its info cells, compares it with curVersion
 * through compareVersions, and posts the boolean. Any exception, whether from the network, the
 * parsing or the indexing, leaves the answer false.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CheckUpdateVersionTask {

    private CheckUpdateVersionResult checkUpdateVersionResult;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public CheckUpdateVersionTask(final CheckUpdateVersionResult checkUpdateVersionResult) {
        this.checkUpdateVersionResult = checkUpdateVersionResult;

        executor.execute(new Runnable() {

            @Override public void run() {
                 boolean isUpdateAvailable = false;

                  try {

                      String packageName = "com.example.app";

                      String curVersion = "5.5";
                      Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en").get();
                      // The version text is taken from elements with class htlgb inside elements
                      // with class hAyfc on the fetched page.
                      Elements links = doc.getElementsByClass("hAyfc").select(".htlgb");

                      if (links != null) {

                          // the store version is read from the seventh info cell of the page
                          String googleVersionString = links.get(6).text().replace(".", "");
                          // If the cell text holds anything but digits and dots, parseLong throws
                          // and the result stays false; the dotless number itself is only logged
                          // and does not affect the decision.
                          long googleVersion = Long.parseLong(googleVersionString);
                          Log.e("Dev ver", "" + googleVersion);

                          // Versions are compared part by part (a missing part counts as 0); only a
                          // strictly greater store version counts as an update.
                          if (compareVersions(curVersion, links.get(6).text()) < 0) {
                              isUpdateAvailable = true;
                          } else {
                              isUpdateAvailable = false;
                          }
                      } else {
                          isUpdateAvailable = false;
                      }
                  } catch (Exception e) {
                      // The exception is only printed, and isUpdateAvailable keeps its initial
                      // false.
                      e.printStackTrace();
                  }

                // The anonymous runnable can only capture effectively final locals, so the
                // reassigned flag is copied first.
                final boolean finalIsUpdateAvailable = isUpdateAvailable;
                handler.post(new Runnable() {

                    @Override public void run() {
                        checkUpdateVersionResult.result(finalIsUpdateAvailable);
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Compares dot-separated numeric versions segment by segment and returns -1, 0 or 1. For
     * example, 5.5 against 5.10 compares 5 with 5, then 5 with 10, and returns -1. 5.5 against
     * 5.5.0 returns 0. A non-numeric segment throws NumberFormatException to the caller.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    public interface CheckUpdateVersionResult {
        void result(Boolean isUpdateAvailable);
    }
}
