/*
 * Sends a query to the SOAP web service from a private single-thread executor and reports the
 * outcome on the main thread. The job queued in the constructor builds the request and treats
 * every direct child of the response as one lesson. It then posts the resulting list and the error
 * flag through a Handler bound to the main looper. The executor is shut down right after queuing,
 * so one instance serves one query.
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

/**
 * Searches lessons by query in the background; the callback gets the list and whether the request failed.
 */
public class EnglishLessonSearchTask {
    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishLessonSearchTask(final String query, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList<Lesson>();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", "searchEnglishVietNameseLesson");
                    // The query string goes out unchanged under the property name query.
                    request.addProperty("query", query);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    // Builds a SOAP 1.1 envelope with ksoap2's .NET mode on, for the ASMX endpoint
                    // used below.
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    ht.call("http://tempuri.org/searchEnglishVietNameseLesson", envelope);
                    SoapObject result = (SoapObject) envelope.getResponse();

                    // A null response is reported to the callback as a connection error.
                    if(result == null) throw new Exception("Empty response");

                    // A result with no children gives zero iterations, so the callback gets an
                    // empty list with the error flag false. Callers can tell that apart from a
                    // failed request.
                    for (int i = 0; i < result.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) result.getProperty(i);
                        Lesson lesson = new Lesson();
                        lesson.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        lesson.name = soapObject.getPropertyAsString("name");
                        lesson.author = soapObject.getPropertyAsString("author");
                        lesson.content = soapObject.getPropertyAsString("content");
                        lesson.sound = soapObject.getPropertyAsString("sound");
                        listCV.add(lesson);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    // Any exception lands here, including a cast on a non-SoapObject child and a
                    // bad id. Lessons parsed before the failure still reach the callback.
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Delivered on the main thread with the list and flag the worker left
                        // behind.
                        mCallBackTask.value(listCV, connectionError);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> lessonList, boolean errorConnection);
    }
}
