/*
 * Calls the getShuffleTopicEnglish operation of a SOAP web service, with no request parameters, on
 * a background thread. It passes the resulting Lesson list and an error flag to a callback on the
 * main thread. Parsing expects a topics child whose items each hold id, image and type. The
 * constructor queues the only job and shuts its executor down right away, so each instance makes
 * exactly one request.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TopicShuffleTask {

    private boolean isNext = false;
    /**
     * Set to true by the worker on any exception and passed to the callback; it is never reset,
     * since each instance runs once.
     */
    private boolean connectionError = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;

    public interface CallBackTask {
        void value(ArrayList<Lesson> lessons, boolean connectionError);
    }

    public TopicShuffleTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Lesson> listCV = new ArrayList<>();
                try {
                    String NAMESPACE = "http://tempuri.org/";
                    String SOAP_ACTION = NAMESPACE + "getShuffleTopicEnglish";
                    final String URL = "http://service-host.example/webservice.asmx?WSDL";
                    final String METHOD_NAME = "getShuffleTopicEnglish";

                    // The request carries no properties, so only the operation name selects what
                    // the service returns.
                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    SoapObject responsedata = (SoapObject) envelope.getResponse();
                    if (responsedata == null) throw new Exception("Empty response");
                    // A topics value that is not a SoapObject throws ClassCastException here and
                    // is reported as a connection error.
                    SoapObject topicEng = (SoapObject) responsedata.getProperty("topics");
                    int sizeTopicEng = topicEng.getPropertyCount();
                    for (int i = 0; i < sizeTopicEng; i++) {
                        SoapObject item = (SoapObject) topicEng.getProperty(i);
                        Lesson cv = new Lesson();
                        cv.id = Integer.valueOf(item.getPropertyAsString("id"));
                        cv.name = item.getPropertyAsString("image");
                        cv.type = item.getPropertyAsString("type");
                        listCV.add(cv);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }
                // Posted even after a failure, so the caller always gets a list, possibly empty or
                // partial, together with the flag.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(listCV, connectionError);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
