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
                 // Stays false when anything fails, so a network or parsing error looks the same
                 // as "no update".
                 boolean isUpdateAvailable = false;

                  try {

                      String packageName = "com.example.app";

                      String curVersion = "5.5";
                      Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en").get();
                      Elements links = doc.getElementsByClass("hAyfc").select(".htlgb");

                      if (links != null) {

                          // the store version is read from the seventh info cell of the page
                          String googleVersionString = links.get(6).text().replace(".", "");
                          // A version containing non-digit text throws here and ends in the catch,
                          // reporting no update.
                          long googleVersion = Long.parseLong(googleVersionString);
                          Log.e("Dev ver", "" + googleVersion);

                          String curVersionTemp = curVersion.replace(".", "");
                          long newCurVersionTemp = Long.parseLong(curVersionTemp);

                          // Only a strictly greater store number counts as an update; equal
                          // numbers report none.
                          if (newCurVersionTemp < googleVersion) {
                              isUpdateAvailable = true;
                          } else {
                              isUpdateAvailable = false;
                          }
                      } else {
                          isUpdateAvailable = false;
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

                final boolean finalIsUpdateAvailable = isUpdateAvailable;
                handler.post(new Runnable() {

                    @Override public void run() {
                        checkUpdateVersionResult.result(finalIsUpdateAvailable);
                    }
                });
            }
        });
    }

    public interface CheckUpdateVersionResult {
        void result(Boolean isUpdateAvailable);
    }
}
