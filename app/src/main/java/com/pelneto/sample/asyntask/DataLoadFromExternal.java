/*
 * Lists the files in two folders under the app's external path on a background thread and returns
 * them to the listener on the main thread. The worker scans the lesson folder first, then the
 * grammar folder, and adds one FileDownload with a name and path per entry to a shared list. The
 * posted runnable hands that list to result(). A missing or unreadable folder contributes nothing,
 * so the listener can receive an empty list.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.FileDownload;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataLoadFromExternal {

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    private DataLoadFromExternalListener listener;
    /**
     * Created in the constructor before the job starts and filled only by the worker thread. It is
     * then handed over as is, with lesson entries before grammar entries.
     */
    private ArrayList<FileDownload> fileDownloads;
    private Context context;

    public DataLoadFromExternal(final Context context, DataLoadFromExternalListener listener) {
        this.listener = listener;
        this.context = context;
        fileDownloads = new ArrayList<>();
        executor.execute(new Runnable() {

            @Override public void run() {
                File root = new File(CommonUtil.getExternalAppPath(context) + "/" + MyConstant.FOLDER_LESSON);
                if (root.exists()) {
                    File[] files = root.listFiles();
                    // listFiles() returns null when the path is not a directory or cannot be read,
                    // so this check skips the folder instead of throwing.
                    if (files != null) {
                        // Every entry, subfolders included, becomes a FileDownload, in the order
                        // listFiles() returns them, which is not sorted.
                        for (File file : files) {
                            FileDownload fileDownload = new FileDownload();
                            fileDownload.fileName = file.getName();
                            fileDownload.filePath = file.getPath();
                            fileDownloads.add(fileDownload);
                        }
                    }
                }

                // Scanned after the lesson folder, so grammar files always follow lesson files in
                // the result.
                File rootGrammar = new File(CommonUtil.getExternalAppPath(context) + "/" + MyConstant.FOLDER_GRAMMAR);
                if (rootGrammar.exists()) {
                    File[] files = rootGrammar.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            FileDownload fileDownload = new FileDownload();
                            fileDownload.fileName = file.getName();
                            fileDownload.filePath = file.getPath();
                            fileDownloads.add(fileDownload);
                        }
                    }
                }

                handler.post(new Runnable() {

                    @Override public void run() {
                        // The qualifier reads the field rather than the constructor parameter of
                        // the same name; both hold the same listener.
                        DataLoadFromExternal.this.listener.result(fileDownloads);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface DataLoadFromExternalListener {
        void result(ArrayList<FileDownload> fileDownloads);
    }
}
