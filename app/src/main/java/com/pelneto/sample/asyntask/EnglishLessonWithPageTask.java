/*
 * Loads one page of lessons from the SOAP web service on a background thread and delivers them on
 * the main thread, along with the service's isNext value. The constructor queues a single job on a
 * private one-thread executor. The job sends the page, parses isNext and the topics list, and
 * builds a Lesson per topic. It then posts the list, the error flag and isNext to the CallBackTask
 * through a main-looper Handler. Each instance handles one page because the executor is shut down
 * right after queuing.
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

public class EnglishLessonWithPageTask {
    private boolean connectionError = false;
    /**
     * Stays false whenever the request fails before the isNext field is parsed, so the callback
     * then gets next as false.
     */
    private boolean isNext = false;
    private CallBackTask mCallBackTask;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The parameter is called index, but it is sent to the service under the property name page.
     */
    public EnglishLessonWithPageTask(final int index, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList<Lesson>();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", "getEnglishVietNameseLessonsWithPage");
                    request.addProperty("page", index);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    ht.call("http://tempuri.org/getEnglishVietNameseLessonsWithPage", envelope);
                    SoapObject result = (SoapObject) envelope.getResponse();

                    // A null response is reported as a connection error.
                    if(result == null) throw new Exception("Empty response");

                    // Boolean.valueOf is true only for "true" in any letter case: "TRUE" gives
                    // true, while "1" or "yes" gives false.
                    isNext = Boolean.valueOf(result.getPropertyAsString("isNext"));
                    // Lessons come from the topics child, a sibling of isNext, and not from the
                    // result's direct children.
                    SoapObject soapObjectL = (SoapObject) result.getProperty("topics");
                    for (int i = 0; i < soapObjectL.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) soapObjectL.getProperty(i);
                        Lesson lesson = new Lesson();
                        // A non-numeric id throws NumberFormatException, leaving a partial list
                        // and an error flag of true. isNext keeps whatever was parsed before the
                        // failure.
                        lesson.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        lesson.name = soapObject.getPropertyAsString("name");
                        lesson.author = soapObject.getPropertyAsString("author");
                        lesson.content = soapObject.getPropertyAsString("content");
                        lesson.sound = soapObject.getPropertyAsString("sound");
                        listCV.add(lesson);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Callers receive three values: the lessons, the error flag and isNext,
                        // all written by the worker before this post.
                        mCallBackTask.value(listCV, connectionError, isNext);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> lessonList, boolean errorConnection, boolean next);
    }
}
