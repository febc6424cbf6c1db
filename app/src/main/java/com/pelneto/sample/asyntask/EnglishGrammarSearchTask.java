/*
 * Runs one grammar search against a SOAP web service on a background thread and hands the parsed
 * lessons back on the main thread. The constructor does all the work: it submits a single job to
 * its own one-thread executor. That job builds and sends the request, turns each child of the
 * response into a Lesson, and posts the list with an error flag to the CallBackTask through a
 * main-looper Handler. The executor is shut down right after the job is queued, so an instance
 * serves one request.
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

public class EnglishGrammarSearchTask {
    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    private String API = "searchEnglishGrammar";

    /**
     * Private to this instance; calling shutdown() after the single execute lets the queued job
     * finish while refusing any further work.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so the callback runs on the UI thread whichever thread constructed
     * the task.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishGrammarSearchTask(final String query, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        API = "searchEnglishGrammar";

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList<Lesson>();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", API);
                    request.addProperty("query", query);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    // The SOAPAction is the request namespace followed by the method name, the
                    // same pair used to build the request element above.
                    ht.call("http://tempuri.org/" + API, envelope);
                    SoapObject result = (SoapObject) envelope.getResponse();

                    // A null response is reported to the callback as a connection error.
                    if(result == null) throw new Exception("Empty response");

                    // The response's direct children are the lessons. A child that is not a
                    // SoapObject throws ClassCastException here and ends up in the catch.
                    for (int i = 0; i < result.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) result.getProperty(i);
                        Lesson grammar = new Lesson();
                        // A non-numeric id throws NumberFormatException and earlier lessons stay
                        // in the list, so with a bad third item the callback gets two lessons and
                        // an error flag of true.
                        grammar.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        grammar.name = soapObject.getPropertyAsString("name");
                        grammar.author = soapObject.getPropertyAsString("author");
                        grammar.content = soapObject.getPropertyAsString("content");
                        grammar.sound = soapObject.getPropertyAsString("sound");
                        listCV.add(grammar);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }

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
