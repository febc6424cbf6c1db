/*
 * Fetches the likes on one post from a SOAP web service and delivers them as Like objects to a
 * callback on the main thread. The constructor submits the request to a single-thread executor at
 * once. The worker sends the post id, turns each child of the response into a Like, and posts the
 * list to a main-looper Handler. On any exception the list keeps the entries parsed before it, and
 * the callback still runs.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.Like;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetLikeByNewFeedTask {

    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public GetLikeByNewFeedTask(final int postID, final CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // Created on the worker thread and handed to the main thread only through the
                // posted Runnable, once the worker has finished filling it.
                ArrayList<Like> listCV = new ArrayList<>();
                String wsdl = "http://soap-service.example/webservice.asmx?WSDL";
                String namespace = "http://tempuri.org/";
                String methodName = "getLikeByNewFeed";
                String action = namespace + methodName;
                try {
                    SoapObject request = new SoapObject(namespace, methodName);
                    request.addProperty("postID", postID);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE transportSE = new HttpTransportSE(wsdl);
                    transportSE.call(action, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response is a failure; the callback still gets the empty list.
                    if (response == null) throw new Exception("Empty response");
                    // Each child of the response is one like record; a response with no children
                    // gives an empty list without error.
                    for (int i = 0; i < response.getPropertyCount(); i++) {
                        SoapObject value = (SoapObject) response.getProperty(i);
                        Like newFeed = new Like();
                        // id and idPost must parse as integers. A bad value ends the loop, so
                        // later records are dropped while earlier ones stay in the list.
                        newFeed.id = Integer.parseInt(value.getPropertyAsString("id"));
                        newFeed.idPost = Integer.parseInt(value.getPropertyAsString("idPost"));
                        // The remaining fields are copied as text without any parsing.
                        newFeed.userID = value.getPropertyAsString("userID");
                        newFeed.datetime = value.getPropertyAsString("dateTime");
                        newFeed.picture = value.getPropertyAsString("picture");
                        newFeed.userName = value.getPropertyAsString("userName");
                        listCV.add(newFeed);
                    }
                } catch (Exception e) {
                    Log.e("LOI",e.toString());
                    connectionError = true;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(listCV);
                    }
                });
            }
        });
        // The request already submitted still runs; only further submissions are refused.
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<Like> listCV);
    }
}
