/*
 * Publishes a new feed entry to a SOAP web service on a background thread and reports success to a
 * callback on the main thread. The seven strings passed in become request properties of the same
 * names, followed by a timestamp and two fixed flags. The constructor queues this single job on
 * its own executor and shuts the executor down at once. The job blocks on the HTTP call, turns the
 * text reply into a boolean and posts it through a main-looper Handler.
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

public class SendNewFeed {

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;

    public interface CallBackTask {
        void value(Boolean result);
    }

    public SendNewFeed(final String id,
                       final String name,
                       final String mean,
                       final String description,
                       final String userId,
                       final String countLike,
                       final String countComment,
                       CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    String NAMESPACE = "http://tempuri.org/";
                    String SOAP_ACTION = NAMESPACE + "insertNewFeed";
                    final String URL = "http://service-host.example/webservice.asmx?WSDL";
                    final String METHOD_NAME = "insertNewFeed";

                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    request.addProperty("id", id);
                    request.addProperty("name", name);
                    request.addProperty("mean", mean);
                    request.addProperty("description", description);
                    request.addProperty("userId", userId);
                    // The counts are passed through as strings without parsing, so the service
                    // receives whatever text the caller gave.
                    request.addProperty("countLike", countLike);
                    request.addProperty("countComment", countComment);
                    // The timestamp is taken here, after the other properties are set, as epoch
                    // milliseconds.
                    long millisStart = System.currentTimeMillis();
                    request.addProperty("datetime", millisStart);
                    // isPush and isShow are always sent as 1 from this code.
                    request.addProperty("isPush", 1);
                    request.addProperty("isShow", 1);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    new MarshalFloat().register(envelope);
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    String str = response.toString();
                    // The result is true only when the reply text is "true" in any letter case; a
                    // reply of "1", for example, gives false.
                    result = Boolean.parseBoolean(str);
                } catch (Exception e) {
                    Log.e("LOI", "SendNewFeed : " + e.toString());
                    result = false;
                }
                final boolean finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(finalResult);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
