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

public class NewFeedSearchTask {

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;
    private String API = "seachNewFeedWithPage";
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public NewFeedSearchTask(final int page, final String key, CallBackTask callBack) {
        mCallBackTask = callBack;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", API);
                    request.addProperty("page", page);
                    request.addProperty("key", key);

                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(request);
                    String URL = "http://soap-service.example/webservice.asmx?WSDL";
                    HttpTransportSE aht = new HttpTransportSE(URL);
                    aht.call("http://tempuri.org/" + API, soapEnvelope);
                    SoapObject response = (SoapObject) soapEnvelope.getResponse();
                    if (response == null) {
                        throw new Exception("Empty response");
                    }
                    isNext = Boolean.parseBoolean(response.getPropertyAsString("isNext"));
                    SoapObject topics = (SoapObject) response.getProperty("topics");
                    for (int i = 0; i < topics.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) topics.getProperty(i);
                        NewFeed newFeed = new NewFeed();
                        newFeed.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        newFeed.name = soapObject.getPropertyAsString("name");
                        // empty SOAP values arrive as "anyType{}"
                        newFeed.mean = soapObject.getPropertyAsString("mean").replace("anyType{}", "");
                        newFeed.description = soapObject.getPropertyAsString("description").replace("anyType{}", "");
                        newFeed.userID = soapObject.getPropertyAsString("userID");
                        newFeed.countLike = Integer.parseInt(soapObject.getPropertyAsString("countLike"));
                        newFeed.countComment = Integer.parseInt(soapObject.getPropertyAsString("countComment"));
                        newFeed.datetime = soapObject.getPropertyAsString("datetime");
                        newFeed.picture = soapObject.getPropertyAsString("picture");
                        newFeed.userName = soapObject.getPropertyAsString("userName");
                        listCV.add(newFeed);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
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
        void value(ArrayList<NewFeed> dataArray, boolean connectionError, boolean isNext);
    }
}
