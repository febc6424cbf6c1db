/*
 * Sends a deleteNewFeed SOAP request for one feed id on a background thread and returns the
 * server's boolean answer to a callback on the main thread. The constructor keeps the callback and
 * runs a single job on a private one-thread executor, which it then shuts down. The job wraps the
 * id in a .NET-style SOAP 1.1 envelope, calls the service, and parses the primitive reply. The
 * result is handed to the main looper through a Handler. Any exception makes the result false.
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

public class DeleteNewFeed {
    public interface CallBackTask {
        void value(Boolean value);
    }

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;

    public DeleteNewFeed(final String id,CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean finalValue;
                try {
                    String SOAP_ACTION = "http://tempuri.org/deleteNewFeed";
                    String METHOD = "deleteNewFeed";

                    SoapObject request = new SoapObject("http://tempuri.org/", METHOD);
                    // The id is sent as the raw string, with no numeric conversion, so its format
                    // is checked only by the server.
                    request.addProperty("id", id);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    new MarshalFloat().register(envelope);
                    HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
                    ht.call(SOAP_ACTION, envelope);
                    // A SOAP fault or a complex reply makes this cast or lookup throw, which ends
                    // in false.
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    finalValue = Boolean.parseBoolean(response.toString());
                } catch (Exception e) {
                    finalValue = false;
                    Log.e("LOI", "DeleteNewFeed : " + e.toString());
                }
                // The value is copied into a final local so the anonymous Runnable can capture it.
                final boolean finalValue1 = finalValue;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback runs on the main thread exactly once per instance.
                        mCallBackTask.value(finalValue1);
                    }
                });
            }
        });
        // shutdown lets the single queued job complete and then releases the worker thread.
        executor.shutdown();
    }
}
