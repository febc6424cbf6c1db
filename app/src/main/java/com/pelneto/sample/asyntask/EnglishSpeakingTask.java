/*
 * Loads one page of speaking lessons from the SOAP web service on a background thread. It returns
 * the lessons, an error flag and a has-more flag to a CallBackTask on the main thread. The
 * constructor fixes the method name and submits one request to a single-thread executor. The
 * worker reads isNext and the topics list from the response, and the results are posted through a
 * main-looper Handler.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishSpeakingTask {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned in the constructor before the worker is submitted, so the worker always sees the
     * value set there.
     */
    private String API;

    public EnglishSpeakingTask(final int page, CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
        API = "searchEnglishSpeaking";
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Lesson> listCV = new ArrayList<>();
                try {
                    String NAMESPACE = "http://tempuri.org/";
                    String URL = "http://lessons-api.example/webservice.asmx?WSDL";
                    SoapObject rpc = new SoapObject(NAMESPACE, API);

                    // The page number goes out as the page parameter.
                    rpc.addProperty("page", page);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    HttpTransportSE transportSE = new HttpTransportSE(URL);
                    transportSE.call(NAMESPACE + API, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();

                    if (response == null) {
                        throw new Exception("Empty response");
                    }

                    // Boolean.valueOf gives true only for the text true in any letter case. isNext
                    // is read before the topics, so a failure while parsing topics still reports
                    // the flag that was already read, alongside the error.
                    isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
                    SoapObject topics = (SoapObject) response.getProperty("topics");
                    // A non-numeric id or an entry that is not a SoapObject throws inside this
                    // loop. That ends parsing in the catch, and the lessons added so far are kept.
                    for (int i = 0; i < topics.getPropertyCount(); i++) {
                        SoapObject uCV = (SoapObject) topics.getProperty(i);
                        Lesson lesson = new Lesson();
                        lesson.id = Integer.valueOf(uCV.getPropertyAsString("id"));
                        lesson.name = uCV.getPropertyAsString("name");
                        lesson.author = uCV.getPropertyAsString("author");
                        lesson.content = uCV.getPropertyAsString("content");
                        lesson.sound = uCV.getPropertyAsString("sound");
                        listCV.add(lesson);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread. On failure the list may be empty or partial,
                        // and connectionError is true.
                        mCallBackTask.value(listCV, connectionError, isNext);
                    }
                });
            }
        });
        // shutdown lets the submitted request finish, then lets the worker thread end.
        executor.shutdown();
    }

    public interface CallBackTask {
        public void value(ArrayList<Lesson> listCV, boolean connectionError, boolean isNext);
    }
}
