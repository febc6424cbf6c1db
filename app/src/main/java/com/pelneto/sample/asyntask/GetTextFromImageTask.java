/*
 * Runs on-device text recognition over a bitmap and returns the recognized text to a callback on
 * the main thread, showing a loading dialog meanwhile. The constructor shows the dialog, so it is
 * expected to run on the UI thread, and then runs inspectFromBitmap on a single-thread executor.
 * The result is posted to a main-looper Handler, which calls the callback and then dismisses the
 * dialog.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.pelneto.sample.dialog.DialogLoading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetTextFromImageTask {
    private Bitmap mBitmap;
    private Context mContext;
    private GetTextFromImageTask.CallBackTask mCallBackTask;
    private DialogLoading dialogLoading;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    public GetTextFromImageTask(Context context, Bitmap bitmap, final CallBackTask callBackTask) {
        mBitmap = bitmap;
        mContext = context;
        mCallBackTask = callBackTask;
        dialogLoading = new DialogLoading(context);
        // The dialog is shown before the job is submitted, so it stays visible for the whole
        // recognition.
        if (dialogLoading != null) dialogLoading.show();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                final String mess = inspectFromBitmap(mContext,mBitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback runs before the dismiss. Any exception from dismiss, for
                        // example when the window is no longer attached, is ignored.
                        mCallBackTask.value(mess);
                        try {
                            if (dialogLoading != null) dialogLoading.dismiss();
                        }catch (Exception e){

                        }
                    }
                });

            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(String text);
    }

    /**
     * Returns an empty string when the recognizer isn't operational. Otherwise it returns the text
     * of the detected blocks in reading order, each followed by a space, so non-empty output ends
     * with a space.
     */
    public String inspectFromBitmap(Context context, Bitmap bitmap) {
        TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();
        try {
            if (!textRecognizer.isOperational()) {
                return "";
            } else {
                Frame frame = new Frame.Builder().setBitmap(bitmap).build();

                SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);
                List<TextBlock> blocks = new ArrayList<>();
                for (int i = 0; i < textBlocks.size(); i++) {
                    TextBlock textBlock = textBlocks.valueAt(i);
                    blocks.add(textBlock);
                }
                // reading order: top to bottom, then left to right
                Collections.sort(blocks, new Comparator<TextBlock>() {
                    @Override
                    public int compare(TextBlock o1, TextBlock o2) {
                        // Blocks compare by the top edge first, so a block at top 10, left 200
                        // comes before one at top 12, left 0; blocks with equal tops compare by
                        // left edge.
                        int diffOfTops = o1.getBoundingBox().top - o2.getBoundingBox().top;
                        int diffOfLefts = o1.getBoundingBox().left - o2.getBoundingBox().left;
                        if (diffOfTops != 0) {
                            return diffOfTops;
                        }
                        return diffOfLefts;
                    }
                });
                StringBuilder detectedText = new StringBuilder();
                for (TextBlock textBlock : blocks) {
                    // Null blocks or null values are skipped, so they add neither text nor a
                    // separating space.
                    if (textBlock != null && textBlock.getValue() != null) {
                        detectedText.append(textBlock.getValue());
                        detectedText.append(" ");
                    }
                }
                return detectedText.toString();
            }
        } finally {
            // Released in finally, so the recognizer is freed on every path, including the early
            // empty return and any exception from detect.
            textRecognizer.release();
        }
    }
}
