/*
 * Asks the deleteLike SOAP method to remove a user's like from a post. The work runs on a
 * background thread, and the boolean answer goes to a callback on the main thread. The constructor
 * stores the callback, queues one job on a private single-thread executor, and shuts the executor
 * down. The job sends userID and postID in a .NET-style SOAP 1.1 envelope and parses the primitive
 * reply with Boolean.parseBoolean. It then posts the result through a main-looper Handler. Any
 * exception, including a fault or a non-primitive reply, reports false.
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

public class DeleteLikeNewFeed {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public interface CallBackTask {
        void value(Boolean value);
    }

    /**
     * Set before the job is queued, so the posted Runnable always finds it assigned.
     */
    private CallBackTask mCallBackTask;

    public DeleteLikeNewFeed(final String userID, final String postID, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean finalValue;
                try {
                    String SOAP_ACTION = "http://tempuri.org/deleteLike";
                    String METHOD = "deleteLike";

                    SoapObject request = new SoapObject("http://tempuri.org/", METHOD);
                    // Both ids are sent as strings without a local format check. Unlike an integer
                    // conversion, a malformed id cannot fail on the device; only the server's
                    // reply decides the result.
                    request.addProperty("userID", userID);
                    request.addProperty("postID", postID);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    new MarshalFloat().register(envelope);
                    HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
                    ht.call(SOAP_ACTION, envelope);
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    // parseBoolean ignores case. For example, "True" gives true, while "1" or any
                    // other text gives false.
                    finalValue = Boolean.parseBoolean(response.toString());
                } catch (Exception e) {
                    // Failures are logged and reported as false, so the caller cannot tell a
                    // refused delete from a network error.
                    finalValue = false;
                    Log.e("LOI", "DeleteLikeNewFeed : " + e.toString());
                }
                final boolean finalValue1 = finalValue;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(finalValue1);
                    }
                });
            }
        });
        // The executor finishes the one queued job and then ends its thread; the instance is not
        // reusable.
        executor.shutdown();
    }
}
