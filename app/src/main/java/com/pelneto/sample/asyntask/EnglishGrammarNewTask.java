/*
 * Fetches a batch of lessons from the getNewRussianGrammar SOAP method for a given index on a
 * worker thread. It passes the lessons and an error flag to a callback on the main thread. The job
 * sends the index as an integer in a .NET-style SOAP 1.1 envelope and reads the reply's nested
 * topics collection. Each child becomes a Lesson with id, name, author, content and sound. A null
 * reply or any parse error sets the flag, and the lessons parsed before the failure are still
 * delivered. The single-thread executor is shut down once this one job is queued.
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

public class EnglishGrammarNewTask {
    public interface CallBackTask {
        void value(ArrayList<Lesson> lessons, boolean isConnectionError);
    }

    private CallBackTask mCallBackTask;
    /**
     * Read by the posted Runnable. It is set only in the catch block, so it is false exactly when
     * every step succeeded.
     */
    private boolean connectionError = false;
    /**
     * One string supplies both the SOAPAction suffix and the method name, so changing it changes
     * both.
     */
    private String API = "getNewRussianGrammar";
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishGrammarNewTask(final int index, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The list is created outside the try so the callback gets a non-null list even
                // after a failure.
                ArrayList<Lesson> listCV = new ArrayList<>();
                try {
                    String SOAP_ACTION = "http://tempuri.org/" + API;
                    String METHOD = API;

                    SoapObject request = new SoapObject("http://tempuri.org/", METHOD);
                    // The index goes to the server as is, with no check on the device.
                    request.addProperty("index", index);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
                    ht.call(SOAP_ACTION, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response sets the error flag and is reported through the callback.
                    if (response == null) throw new Exception("Empty response");
                    // The lessons sit under a nested topics element. If that element is not an
                    // object, the cast throws and the list stays empty.
                    SoapObject soapElements = (SoapObject) response.getProperty("topics");
                    for (int i = 0; i < soapElements.getPropertyCount(); i++) {
                        SoapObject jsonObject = (SoapObject) soapElements.getProperty(i);
                        Lesson lesson = new Lesson();
                        // A non-numeric id throws and stops the loop. Lessons added before it are
                        // still returned.
                        lesson.id = Integer.valueOf(jsonObject.getPropertyAsString("id"));
                        lesson.name = jsonObject.getPropertyAsString("name");
                        lesson.author = jsonObject.getPropertyAsString("author");
                        lesson.content = jsonObject.getPropertyAsString("content");
                        lesson.sound = jsonObject.getPropertyAsString("sound");
                        listCV.add(lesson);
                    }
                } catch (Exception e) {
                    Log.e("LOI 4", e.toString());
                    // "LOI 4" (shared by the four *NewTask classes) separates these failures from
                    // the other tasks' "LOI" logs.
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called exactly once on the main thread, with the list and flag as they
                        // stood when the job ended.
                        mCallBackTask.value(listCV, connectionError);
                    }
                });
            }
        });
        // shutdown lets the queued job run to completion and then ends the worker thread, so each
        // instance makes one request.
        executor.shutdown();
    }
}
