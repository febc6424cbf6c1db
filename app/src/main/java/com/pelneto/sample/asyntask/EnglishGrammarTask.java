/*
 * Fetches one page of grammar lessons from the SOAP web service on a background thread and reports
 * them on the main thread. The constructor queues a single job on a private one-thread executor.
 * The job sends the page number, reads the isNext field and the topics list from the response, and
 * builds a Lesson per topic. It then posts the list, the error flag and isNext to the CallBackTask
 * via a main-looper Handler. The executor is shut down once the job is queued, so each instance
 * handles one page.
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

public class EnglishGrammarTask {
    /**
     * Set only by the worker when a request or parse step throws, and read by the posted callback.
     */
    private boolean connectionError = false;
    /**
     * Stays false unless the response is parsed far enough to read its isNext field.
     */
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    /**
     * The worker reads this field when it runs. It serves both as the request element name and as
     * the end of the SOAPAction.
     */
    public String API = "getEnglishGrammarWithPage";

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The page number comes from the caller and is sent unchanged as the "page" property.
     */
    public EnglishGrammarTask(final int page, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        API = "getEnglishGrammarWithPage";

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList<Lesson>();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", API);
                    request.addProperty("page", page);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    // Turns on ksoap2's .NET mode for the ASMX endpoint called below, inside a
                    // SOAP 1.1 envelope.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    ht.call("http://tempuri.org/" + API, envelope);
                    SoapObject result = (SoapObject) envelope.getResponse();

                    // A null response is reported to the callback as a connection error.
                    if(result == null) throw new Exception("Empty response");

                    // Boolean.valueOf is true only for "true" in any letter case: "True" gives
                    // true, while "1" gives false.
                    isNext = Boolean.valueOf(result.getPropertyAsString("isNext"));
                    // Lessons sit under the topics child rather than directly under the result. If
                    // that child is not a SoapObject the cast fails and the failure is reported as
                    // an error.
                    SoapObject soapObjectL = (SoapObject) result.getProperty("topics");
                    for (int i = 0; i < soapObjectL.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) soapObjectL.getProperty(i);
                        Lesson grammar = new Lesson();
                        grammar.id = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        grammar.name = soapObject.getPropertyAsString("name");
                        grammar.author = soapObject.getPropertyAsString("author");
                        grammar.content = soapObject.getPropertyAsString("content");
                        grammar.sound = soapObject.getPropertyAsString("sound");
                        listCV.add(grammar);
                    }
                } catch (Exception e) {
                    // Every failure, from a network error to a bad id, is folded into the one
                    // flag; the logged message is the only detail kept.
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
        void value(ArrayList<Lesson> lessonList, boolean errorConnection, boolean next);
    }
}
