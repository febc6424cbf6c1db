/*
 * Fetches two integer counts for a user id from a SOAP web service on a background thread and
 * hands them to the callback on the main thread. The worker parses myID to an int, calls
 * countLikeCommentNewFeed with it, and reads the response's first two properties as integers in
 * order. The list is posted whether or not the call succeeds, so the callback may receive two, one
 * or zero entries.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountLikeCommentNewFeed {


    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    private CallBackTask mCallBackTask;

    public CountLikeCommentNewFeed(final String myID, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {

            @Override public void run() {
                // Built before the request and captured by the posted runnable, so values added
                // before a failure are still delivered.
                final List countLikeCommentNewfeed = new ArrayList();
                try {
                    // A myID that is not a decimal int, or is null, throws before any request is
                    // sent, and the callback gets an empty list.
                    int id = Integer.parseInt(myID);
                    SoapObject xSoapObject = new SoapObject("http://tempuri.org/", "countLikeCommentNewFeed");
                    xSoapObject.addProperty("id", id);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(xSoapObject);
                    // MarshalFloat registers float, double and decimal handling with the envelope;
                    // the id sent here is an int.
                    new MarshalFloat().register(envelope);
                    HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    httpTransportSE.call("http://tempuri.org/countLikeCommentNewFeed", envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    if (response == null) {
                        // A null response is a failure and posts the empty list.
                        throw new Exception("Empty response");
                    }

                    // Order matters: property 0 becomes list entry 0 and property 1 becomes entry
                    // 1. Each property must be a primitive whose text parses as an int.
                    SoapPrimitive responseEnglishBasicTopic = (SoapPrimitive) response.getProperty(0);
                    countLikeCommentNewfeed.add(Integer.parseInt(responseEnglishBasicTopic.toString()));

                    SoapPrimitive responseEnglishSpeaking = (SoapPrimitive) response.getProperty(1);
                    countLikeCommentNewfeed.add(Integer.parseInt(responseEnglishSpeaking.toString()));
                } catch (Exception e) {
                    // The failure is only logged; no error flag exists, so the caller must judge
                    // success from the list size.
                    Log.e("LOI", "CountLikeCommentNewFeed : " + e.toString());

                }
                handler.post(new Runnable() {

                    @Override public void run() {
                        mCallBackTask.value(countLikeCommentNewfeed);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(List<Integer> likeCommentCounts);
    }
}
