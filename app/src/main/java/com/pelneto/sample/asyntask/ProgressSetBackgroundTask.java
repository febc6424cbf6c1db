package com.pelneto.sample.asyntask;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.utils.CommonUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProgressSetBackgroundTask {

    private CallBackTask mCallBackTask;
    private Activity mContext;
    private Bitmap mbitmap;
    private DialogLoading dialogLoading;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public ProgressSetBackgroundTask(Activity context, Bitmap bitmap, CallBackTask callBack) {
        mbitmap = bitmap;
        mContext = context;
        this.dialogLoading = new DialogLoading(mContext);
        dialogLoading.show();
        mCallBackTask = callBack;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean value = CommonUtil.processBitmap(mContext, mbitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(value);
                        if (dialogLoading != null) dialogLoading.dismiss();
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(Boolean isVisible);
    }

}
