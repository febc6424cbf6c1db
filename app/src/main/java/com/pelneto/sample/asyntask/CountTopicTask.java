/*
 * Asks a SOAP web service for the topic count on a background thread and passes it to the callback
 * on the main thread. The job calls getCountTopicEnglish and parses the primitive response to an
 * int before posting it. Exceptions result in 0. A null response ends the job with no callback.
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

public class CountTopicTask {

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    private CallBackTask mCallBackTask;

    public CountTopicTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {

            @Override public void run() {
                // Left at 0 on any exception, so 0 covers both an empty topic set and a failed
                // call.
                int count = 0;
                try {
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", "getCountTopicEnglish");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    httpTransportSE.call("http://tempuri.org/getCountTopicEnglish", envelope);
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    if (response == null) {
                        // Returning skips the post, so the caller waits without a result for a
                        // null response.
                        return;
                    } else {
                        // For example, the text 12 becomes 12; non-int text throws and count
                        // remains 0.
                        count = Integer.parseInt(response.toString());
                    }
                } catch (Exception e) {
                    // Logged and swallowed, so execution falls through to posting the default
                    // count.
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
