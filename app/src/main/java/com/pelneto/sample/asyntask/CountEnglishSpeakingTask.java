/*
 * Requests a single count from a SOAP web service off the main thread and delivers it to the
 * callback on the main thread. The operation name is held in API and reused for the SOAP action. A
 * failed call or parse reports 0. A null response returns before posting, so the callback is not
 * called at all in that case.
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

public class CountEnglishSpeakingTask {
    /**
     * Names both the SOAP operation and the suffix of the SOAP action used below.
     */
    private String API = "getCountEnglishSpeaking";
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;

    public CountEnglishSpeakingTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override public void run() {
                // 0 is the value reported whenever the call or parse throws, indistinguishable
                // from a real count of 0.
                int count = 0;
                try {
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", API);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    httpTransportSE.call("http://tempuri.org/" + API, envelope);
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    if (response == null) {
                        // Leaving the runnable here means no post and no callback for this
                        // instance.
                        return;
                    }
                    // The response text must be a plain int, for example 17; anything else throws
                    // and leaves 0.
                    count = Integer.parseInt(response.toString());
                } catch (Exception e) {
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
