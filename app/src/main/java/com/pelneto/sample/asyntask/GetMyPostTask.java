/*
 * Fetches one page of a user's posts from a SOAP web service and delivers them to a callback on
 * the main thread, together with an error flag and a more-pages flag. The constructor submits the
 * work to a single-thread executor at once. The worker sends page and userId, reads isNext and the
 * topics collection from the response, and maps each topic to a NewFeed. It then posts the list
 * and both flags to a main-looper Handler. An exception sets connectionError and stops parsing,
 * but the callback still runs with the posts parsed so far.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.NewFeed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetMyPostTask {
    /**
     * Stays false unless the worker catches an exception; it reaches the callback as isError.
     */
    private boolean connectionError = false;
    /**
     * Read from the response before the topics, so a failure while parsing topics still reports
     * this page's isNext value.
     */
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    private String userID;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public GetMyPostTask(final int page, final String userId, final CallBackTask callBackTask) {
        this.userID = userId;
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {

            @Override
            public void run() {
                ArrayList<NewFeed> listCV = new ArrayList<>();
                String wsdl = "http://soap-service.example/webservice.asmx?WSDL";
                String namespace = "http://tempuri.org/";
                String methodName = "getMyPost";
                String action = namespace + methodName;
                try {
                    SoapObject request = new SoapObject(namespace, methodName);
                    request.addProperty("page", page);
                    request.addProperty("userId", userId);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE transportSE = new HttpTransportSE(wsdl);
                    transportSE.call(action, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response is reported through the callback with the error flag set.
                    if (response == null) throw new Exception("Empty response");
                    // Boolean.valueOf returns true only for the text "true", ignoring case, so
                    // "True" gives true while "1" gives false.
                    isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
                    SoapObject topics = (SoapObject) response.getProperty("topics");
                    // Each child of topics is one post. An empty topics collection gives an empty
                    // list with isError false.
                    for (int i = 0; i < topics.getPropertyCount(); i++) {
                        SoapObject value = (SoapObject) topics.getProperty(i);
                        NewFeed newFeed = new NewFeed();
                        newFeed.id = Integer.valueOf(value.getPropertyAsString("id"));
                        newFeed.name = value.getPropertyAsString("name");
                        // empty values arrive as "anyType{}"
                        newFeed.mean = value.getPropertyAsString("mean").replace("anyType{}", "");
                        newFeed.description = value.getPropertyAsString("description").replace("anyType{}", "");
                        newFeed.userID = value.getPropertyAsString("userID");
                        // The counts must be integer text. A bad value stops the loop and sets the
                        // error flag: a failure on the third topic leaves two posts in the list.
                        newFeed.countLike = Integer.parseInt(value.getPropertyAsString("countLike"));
                        newFeed.countComment = Integer.parseInt(value.getPropertyAsString("countComment"));
                        newFeed.datetime = value.getPropertyAsString("datetime");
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
                        mCallBackTask.value(listCV, connectionError, isNext);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<NewFeed> listCV, boolean isError, boolean isNext);
    }
}
