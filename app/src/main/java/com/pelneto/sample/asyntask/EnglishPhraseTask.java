/*
 * Retrieves a list of phrase ids from the SOAP web service on a background thread and returns them
 * on the main thread. The constructor queues one job on a private single-thread executor. The job
 * sends a parameterless request and reads only the id of each direct child of the response. It
 * then posts the id list, an error flag and isNext to the CallBackTask through a main-looper
 * Handler. The executor is shut down after queuing, so each instance makes one request.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishPhraseTask {
    private final String GET_ENGLISH_PHRASE = "getEnglishPhrases";
    private boolean connectionError = false;
    /**
     * Nothing in this class assigns this field, so the callback's third argument is its initial
     * false.
     */
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    private boolean isExpand;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishPhraseTask(boolean isExpand, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        this.isExpand = isExpand;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Holds Integer ids rather than model objects, matching the idList type of the
                // callback.
                final ArrayList listCV = new ArrayList<Integer>();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", GET_ENGLISH_PHRASE);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    HttpTransportSE ht = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    // The SOAPAction is built from the same constant as the request element, so
                    // both change together.
                    ht.call("http://tempuri.org/" + GET_ENGLISH_PHRASE, envelope);
                    SoapObject result = (SoapObject) envelope.getResponse();

                    // A null response is reported as an error.
                    if(result == null) throw new Exception("Empty response");

                    for (int i = 0; i < result.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) result.getProperty(i);
                        // Only the id child is read. A non-numeric id stops the loop and leaves
                        // the ids parsed so far, which are reported with the error flag true.
                        listCV.add(Integer.valueOf(soapObject.getPropertyAsString("id")));
                    }
                } catch (Exception e) {
                    // Logs under LOI1 rather than the LOI tag that most of these tasks use.
                    Log.e("LOI1", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Delivered on the main thread once the worker has filled the list or
                        // recorded a failure.
                        mCallBackTask.value(listCV, connectionError, isNext);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<Integer> idList, boolean errorConnection, boolean next);
    }
}
