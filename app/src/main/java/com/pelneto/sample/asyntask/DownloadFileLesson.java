/*
 * Downloads a lesson file from a URL into app-private storage on a worker thread. On the main
 * thread it then decides whether a new file arrived and rewrites its font sizes. The temp file's
 * last-modified time is recorded before the download and compared afterwards. A download error or
 * an unchanged time reports false. When the file changed, the file at the path from
 * CommonUtil.getLessonInternalPath is parsed with Jsoup. Every "14.0pt" is replaced with the
 * stored font size, and the text is written back through CommonUtil.writeToFile before the
 * callback gets true. The fields oldFileTimeTest and isDownloadFail carry state from the worker
 * job to the posted Runnable.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DownloadFileLesson {
    /**
     * File.lastModified returns 0 for a file that does not exist. So when no earlier temp file
     * exists, a successful write always counts as a change.
     */
    private long oldFileTimeTest = 0;
    private String fileName;
    /**
     * Set by the worker on any exception during the download, and checked first by the main-thread
     * Runnable.
     */
    private boolean isDownloadFail;

    public interface CallBackTask {
        void value(boolean isDownload);
    }

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private Context mContext;

    private CallBackTask mCallBackTask;

    public DownloadFileLesson(final String myUrl, Context context, String fileName, CallBackTask callBackTask) {
        mContext = context;
        mCallBackTask = callBackTask;
        this.fileName = fileName;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file1 = new File(mContext.getFilesDir() + "/" + MyConstant.LESSON_NAME_TEMP);
                oldFileTimeTest = file1.lastModified();
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    URL url = new URL(myUrl);
                    // The download always goes to the fixed temp name from MyConstant.
                    String fileName = MyConstant.LESSON_NAME_TEMP;
                    in = url.openConnection().getInputStream();
                    // MODE_PRIVATE replaces any existing file. A download that fails midway still
                    // leaves a changed partial file, but isDownloadFail then forces false.
                    out = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                    byte[] buffer = new byte[1024];
                    int size = 0;
                    // Copies in 1024-byte chunks until read returns -1. Only size bytes are
                    // written because the last chunk is usually shorter than the buffer.
                    while ((size = in.read(buffer)) != -1) {
                        out.write(buffer, 0, size);
                    }
                    // The streams are closed inside the try so the data is flushed. The finally
                    // block closes them again and ignores any exception, so the second close
                    // cannot fail the task.
                    if (out != null) {
                        out.close();
                    }
                    in.close();
                } catch (Exception e) {
                    isDownloadFail = true;
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        File file2 = new File(mContext.getFilesDir() + "/" + MyConstant.LESSON_NAME_TEMP);
                        // For example, an old time of 0 (no file before) and any positive new time
                        // means changed. Equal times mean nothing new was written.
                        boolean isChangeFile = oldFileTimeTest != file2.lastModified();
                        // A failure is checked before the change test, so a partially written file
                        // is still reported as false.
                        if (isDownloadFail) {
                            mCallBackTask.value(false);
                        } else if (isChangeFile) {
                            try {
                                // Parsing and writing happen on the main thread, inside the posted
                                // Runnable.
                                Document document = Jsoup.parse(new File(CommonUtil.getLessonInternalPath(mContext)), "UTF-8");
                                String text = document.toString();
                                String old = "14.0pt";
                                // A stored size of 18 turns every "14.0pt" into "18.0pt". Text
                                // without "14.0pt" is written back unchanged.
                                String newText = text.replace(old, SharePreUtils.getSizeFont(mContext) + ".0pt");
                                CommonUtil.writeToFile(mContext, newText);
                                mCallBackTask.value(true);
                            } catch (Exception e) {
                                Log.e("Alex jsoup", e.toString());
                                mCallBackTask.value(false);
                            }
                        } else{
                            // The download succeeded but the timestamp did not move, so the
                            // callback gets false.
                            mCallBackTask.value(false);
                        }
                    }
                });
            }
        });
        executor.shutdown();
    }
}
