/*
 * Fetches a batch of lessons from the SOAP web service with a parameterless request on a
 * background thread and returns them on the main thread. The constructor queues a single job on
 * its own one-thread executor. The job calls the service, reads the lessons under the response's
 * topics child, and posts the list and an error flag to the CallBackTask through a main-looper
 * Handler. The executor is shut down once the job is queued, so each new instance means a new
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

public class EnglishLessonShuffleTask {
    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishLessonShuffleTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList<Lesson>();
                try {
                    // No properties are added, so the request carries only the method name.
                    SoapObject request = new SoapObject("http://tempuri.org/", "getShuffleEnglishVietNameseLesson");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    // This network call blocks. It runs on the executor thread, which keeps it off
                    // the main thread.
                    ht.call("http://tempuri.org/getShuffleEnglishVietNameseLesson", envelope);
                    SoapObject result = (SoapObject) envelope.getResponse();

                    // A null response is reported to the callback as a connection error.
                    if(result == null) throw new IllegalStateException("Empty response");

                    // The list sits under the topics child. If that child is not a SoapObject the
                    // cast fails and the failure is reported through the error flag.
                    SoapObject soapObjectL = (SoapObject) result.getProperty("topics");
                    for (int i = 0; i < soapObjectL.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) soapObjectL.getProperty(i);
                        Lesson lesson = new Lesson();
                        // A non-numeric id throws NumberFormatException, and the callback receives
                        // the lessons added before it.
                        lesson.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        lesson.name = soapObject.getPropertyAsString("name");
                        lesson.author = soapObject.getPropertyAsString("author");
                        lesson.content = soapObject.getPropertyAsString("content");
                        lesson.sound = soapObject.getPropertyAsString("sound");
                        listCV.add(lesson);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    // The flag covers parse failures as well as network ones.
                    connectionError = true;
                }

                // Posted on both the success path and the caught-failure path, so callers get one
                // callback per instance either way.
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

    public interface CallBackTask {
        void value(ArrayList<Lesson> lessonList, boolean errorConnection);
    }
}
