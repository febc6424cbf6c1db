/*
 * Fetches a lesson count from a SOAP web service on a background thread and hands it to the
 * callback on the main thread. The job calls getCountEnglishVietNameseLesson, parses the primitive
 * response to an int and posts it. An exception yields 0, while a null response returns without
 * any callback.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountLessonTask {

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    private CallBackTask mCallBackTask;

    public CountLessonTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {

            @Override public void run() {
                // Holds 0 unless parsing succeeds, so a failure is reported as a count of 0.
                int count = 0;
                try {
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", "getCountEnglishVietNameseLesson");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    httpTransportSE.call("http://tempuri.org/getCountEnglishVietNameseLesson", envelope);
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    if (response == null) {
                        // The early return skips the post, so the caller gets no callback for a
                        // null response.
                        return;
                    } else {
                        // Text that is not an int, or one past the int range, makes parseInt throw
                        // and count stays 0.
                        count = Integer.parseInt(response.toString());
                    }
                } catch (Exception e) {
                    // The log tag names a different task; only the logged text tells the failures
                    // apart.
                    Log.e("LOI CountTopicTask", e.toString());
                }

                final int finalCount = count;
                handler.post(new Runnable() {

                    @Override public void run() {
                        mCallBackTask.value(finalCount);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(int count);
    }
}
