/*
 * Requests one page from the getNewFeedReactionWithPage SOAP operation for a user and turns the
 * returned topics into NewFeed objects. It delivers them to a callback on the main thread with an
 * error flag and a more-pages flag. Work starts in the constructor on a single-thread executor,
 * and the results are posted through a main-looper Handler. On an exception parsing stops,
 * connectionError is set, and the callback still receives the posts built so far.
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

public class GetMyReactionTask {

    /**
     * Set only in the catch block; the callback receives it as isError.
     */
    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    private String userID;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    public GetMyReactionTask(final int page, final String userId, final CallBackTask callBackTask) {
        this.userID = userId;
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {

            @Override
            public void run() {
                ArrayList<NewFeed> listCV = new ArrayList<>();
                String wsdl = "http://soap-service.example/webservice.asmx?WSDL";
                String namespace = "http://tempuri.org/";
                String methodName = "getNewFeedReactionWithPage";
                String action = namespace + methodName;
                try {
                    SoapObject request = new SoapObject(namespace, methodName);
                    request.addProperty("page", page);
                    // ksoap2 sends the property name exactly as given, so "userID" must match the
                    // operation's parameter name, including its case.
                    request.addProperty("userID", userId);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE transportSE = new HttpTransportSE(wsdl);
                    transportSE.call(action, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response is reported through the callback with the error flag set.
                    if (response == null) throw new Exception("empty response");
                    // parseBoolean gives true only for "true" in any case, so "TRUE" gives true
                    // and "1" gives false. It is read before the topics, so a later parse failure
                    // keeps this value.
                    isNext = Boolean.parseBoolean(response.getPropertyAsString("isNext"));
                    SoapObject topics = (SoapObject) response.getProperty("topics");
                    for (int i = 0; i < topics.getPropertyCount(); i++) {
                        SoapObject value = (SoapObject) topics.getProperty(i);
                        NewFeed newFeed = new NewFeed();
                        // A non-integer id or count throws here. The loop stops, and the list
                        // keeps the earlier posts while isError is reported as true.
                        newFeed.id = Integer.parseInt(value.getPropertyAsString("id"));
                        newFeed.name = value.getPropertyAsString("name");
                        // empty values arrive as "anyType{}"
                        newFeed.mean = value.getPropertyAsString("mean").replace("anyType{}", "");
                        newFeed.description = value.getPropertyAsString("description").replace("anyType{}", "");
                        newFeed.userID = value.getPropertyAsString("userID");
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
                // The callback always runs on the main looper.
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
