/*
 * Sends one deleteComment SOAP request for a comment id on a background thread and passes the
 * server's true/false answer to a callback on the main thread. The constructor does all the work.
 * It stores the callback, queues a single job on its own one-thread executor, and shuts that
 * executor down. The job builds a .NET-style SOAP 1.1 envelope, calls the web service, reads the
 * primitive reply as a boolean, and posts the result through a main-looper Handler. Any exception
 * on the way produces false.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DeleteComment {
    public interface CallBackTask {
        /**
         * Called once, on the main thread. The value is true only when the reply text equals
         * "true", ignoring case.
         */
        void value(Boolean value);
    }

    private CallBackTask mCallBackTask;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public DeleteComment(final String id, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean finalValue;
                try {
                    String SOAP_ACTION = "http://tempuri.org/deleteComment";
                    String METHOD = "deleteComment";

                    SoapObject request = new SoapObject("http://tempuri.org/", METHOD);
                    // Integer.valueOf throws NumberFormatException for a null or non-numeric id
                    // such as "12a". The catch turns that into false before any network call is
                    // made.
                    request.addProperty("id", Integer.valueOf(id));
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    new MarshalFloat().register(envelope);
                    HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
                    ht.call(SOAP_ACTION, envelope);
                    // This cast only succeeds for a primitive reply. A complex object or a SOAP
                    // fault throws instead, and the catch reports false.
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    finalValue = Boolean.parseBoolean(response.toString());
                } catch (Exception e) {
                    finalValue = false;
                    Log.e("LOI", "DeleteComment : " + e.toString());
                }
                // The value is copied into a final local because the anonymous Runnable below can
                // only capture effectively final variables.
                final boolean finalValue1 = finalValue;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(finalValue1);
                    }
                });
            }
        });
        // shutdown lets the queued job finish but accepts no more work, so each instance performs
        // exactly one request.
        executor.shutdown();
    }
}
