/*
 * Searches English phrases through the SOAP web service on a background thread and hands the
 * matches back on the main thread. The constructor stores the expand flag, then queues one job on
 * a private single-thread executor. The job sends the query and maps each direct child of the
 * response to an EnglishPhrase with id, name, mean and example. It then posts the list and an
 * error flag to the CallBackTask through a main-looper Handler. The executor is shut down after
 * the job is queued, so one instance runs one search.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.EnglishPhrase;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishPhraseSearchTask {
    /**
     * One constant names both the request element and the end of the SOAPAction, which keeps the
     * two in step.
     */
    private final String GET_SEARCH_ENGLISH_PHRASE = "searchEnglishPhrases";
    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    /**
     * Kept on the instance. Inside the worker, the name isExpand resolves to the final constructor
     * parameter, which shadows this field and holds the same value.
     */
    private boolean isExpand;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishPhraseSearchTask(final String query, final boolean isExpand, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        this.isExpand = isExpand;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList<EnglishPhrase>();
                try {
                        SoapObject request = new SoapObject("http://tempuri.org/", GET_SEARCH_ENGLISH_PHRASE);
                        request.addProperty("query", query);

                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(request);

                        HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                        ht.call("http://tempuri.org/" + GET_SEARCH_ENGLISH_PHRASE, envelope);
                        SoapObject result = (SoapObject) envelope.getResponse();

                        // A null response is reported to the callback as a connection error.
                        if(result == null) throw new Exception("Empty response");

                        // Each direct child of the result is one phrase; with no children the
                        // callback gets an empty list and false.
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            SoapObject soapObject = (SoapObject) result.getProperty(i);
                            EnglishPhrase grammar = new EnglishPhrase();
                            // A non-numeric id throws NumberFormatException, so the list holds
                            // only the phrases before it and the error flag is true.
                            grammar.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                            grammar.name = soapObject.getPropertyAsString("name");
                            grammar.mean = soapObject.getPropertyAsString("mean");
                            grammar.example = soapObject.getPropertyAsString("example");
                            // Every phrase in one result gets the same expand state the caller
                            // passed in.
                            grammar.isExpand = isExpand;
                            listCV.add(grammar);
                        }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread with the phrases and the flag written by the
                        // worker.
                        mCallBackTask.value(listCV, connectionError);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<EnglishPhrase> lessonList, boolean connectionError);
    }
}
