/*
 * Sends one SOAP call that adds a signed amount to either the like count or the comment count of a
 * news-feed item, then reports the outcome on the main thread. The constructor does all the work:
 * it hands one task to its own single-thread executor, and that task builds the request, calls the
 * service and parses the reply. The result then reaches the callback through a main-looper
 * Handler.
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

public class UpdateLikeCommentNewFeed {
    private CallBackTask mCallBackTask;
    /**
     * Receives true only when the service reply parses as true; any exception yields false.
     */
    public interface CallBackTask {
        void value(Boolean result);
    }
    private boolean isUpdateComment = false;
    /**
     * Field initializers for executor and handler run before this body, so both exist here even
     * though they are declared below.
     */
    public UpdateLikeCommentNewFeed(int id, int increase,boolean isUpdateComment,CallBackTask callBackTask){
        mCallBackTask = callBackTask;
        this.isUpdateComment = isUpdateComment;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean aBoolean = false;
                try {
                    String name;
                    if(isUpdateComment){
                        name = "updateCommentNewFeed";
                    }else {
                        name = "updateLikeNewFeed";
                    }
                    String namespace = "http://tempuri.org/";
                    String soap_action = namespace + name;
                    // EndPoint
                    String endpoint = "http://webservice.example/webservice.asmx?WSDL";
                    SoapObject request = new SoapObject(namespace, name);

                    request.addProperty("id", id);
                    request.addProperty("increase", increase);


                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    // -------to format double number
                    MarshalFloat marshalFloat = new MarshalFloat();
                    marshalFloat.register(envelope);

                    HttpTransportSE httpTransportSE = new HttpTransportSE(endpoint);
                    httpTransportSE.call(soap_action, envelope);
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    String secondString = response.toString();
                    // parseBoolean ignores case and returns false for any other text, so "True"
                    // gives true and "1" gives false.
                    aBoolean = Boolean.parseBoolean(secondString);
                } catch (Exception e) {
                    Log.e("LOI","UpdateLikeNewFeed : "+e.toString());
                }
                // Reached after success or a caught exception, so the callback runs once per
                // instance.
                final boolean finalValue = aBoolean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(finalValue);
                    }
                });
            }
        });
        // shutdown lets the already-submitted task finish but accepts no more, so each instance
        // makes a single call.
        executor.shutdown();
    }
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
}
