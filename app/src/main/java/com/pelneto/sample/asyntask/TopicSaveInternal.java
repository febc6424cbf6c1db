/*
 * Lists the image files the app has saved into its external image folder, working on a background
 * thread. It hands them to a callback on the main thread as Lesson objects carrying the file name
 * and full path. A missing folder or an unreadable listing gives an empty list rather than an
 * error.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TopicSaveInternal {

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;
    private Context context;
    /**
     * Filled only by the worker job and then passed to the callback as the same list instance.
     */
    private ArrayList<Lesson> fileDownloads;

    public interface CallBackTask {
        void value(ArrayList<Lesson> lessons);
    }

    public TopicSaveInternal(final Context context, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        this.context = context;
        fileDownloads = new ArrayList<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(CommonUtil.getExternalAppPath(context) + "/" + MyConstant.FOLDER_IMAGE);
                if (dir.exists()) {
                    // listFiles returns null if the path is not a directory or an I/O error
                    // occurs, hence the check below.
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Only files saved by the app carry this marker in their name
                            if (file.getName().indexOf("SAVEDTOPIC") != -1) {
                                Lesson item = new Lesson();
                                // name holds the bare file name and content holds the full path
                                // used to open the file.
                                item.name = file.getName();
                                item.content = file.getPath();
                                fileDownloads.add(item);
                            }
                        }
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(fileDownloads);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
