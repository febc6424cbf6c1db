/*
 * Requests a batch of lessons selected by an index from the SOAP web service on a background
 * thread and delivers them on the main thread. The constructor queues one job on a private
 * single-thread executor. The job sends the index, reads the lessons from the response's topics
 * child into Lesson objects, and posts the list with an error flag to the CallBackTask through a
 * main-looper Handler. The executor is shut down right after queuing, so each instance makes one
 * request.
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

public class EnglishLessonNewTask {
    /**
     * The worker sets this to true on any exception, and it is passed unchanged to the callback.
     */
    private boolean connectionError = false;
    private CallBackTask mCallBackTask;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishLessonNewTask(final int index, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList<Lesson>();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", "getNewEnglishVietNameseLesson");
                    // The index goes out unchanged under the property name index; nothing here
                    // checks its range.
                    request.addProperty("index", index);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    // The SOAPAction repeats the method name given to the SoapObject above, so the
                    // two strings must change together.
                    ht.call("http://tempuri.org/getNewEnglishVietNameseLesson", envelope);
                    SoapObject result = (SoapObject) envelope.getResponse();

                    // A null response from the service is reported as an error.
                    if(result == null) throw new IllegalStateException("Empty response");

                    // Unlike the search tasks, lessons come from the topics child here, not from
                    // the result's direct children.
                    SoapObject soapObjectL = (SoapObject) result.getProperty("topics");
                    for (int i = 0; i < soapObjectL.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) soapObjectL.getProperty(i);
                        Lesson lesson = new Lesson();
                        // A non-numeric id stops the loop with NumberFormatException. Earlier
                        // lessons stay, so the callback may see a partial list together with an
                        // error flag of true.
                        lesson.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        lesson.name = soapObject.getPropertyAsString("name");
                        lesson.author = soapObject.getPropertyAsString("author");
                        lesson.content = soapObject.getPropertyAsString("content");
                        lesson.sound = soapObject.getPropertyAsString("sound");
                        listCV.add(lesson);
                    }
                } catch (Exception e) {
                    // Logs under "LOI 4", the tag shared by the four *NewTask classes (topic,
                    // lesson, speaking, grammar).
                    Log.e("LOI 4", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, after the worker has finished writing listCV
                        // and connectionError.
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
