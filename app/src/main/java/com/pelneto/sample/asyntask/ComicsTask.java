/*
 * Fetches the comics list from a SOAP web service on a background thread and returns it, with an
 * error flag, to the callback on the main thread. The constructor starts the work at once. The
 * worker calls comics and turns each child of the response into a Vocabulary with an id and a
 * name. It then posts value() with the list and connectionError whether or not the request
 * succeeded.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ComicsTask {
    private boolean isNext = false;
    /**
     * Set by the catch block on the worker thread before the post, so the callback sees it.
     */
    private boolean connectionError = false;

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    private CallBackTask mCallBackTask;

    public ComicsTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

        executor.execute(new Runnable() {

            @Override public void run() {
                // The list is filled in place and captured by the posted runnable, so after a
                // failure it still holds the items parsed before the exception.
                final ArrayList listCV = new ArrayList<Vocabulary>();
                try {
                    SoapObject xSoapObject = new SoapObject("http://tempuri.org/", "comics");
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(xSoapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    httpTransportSE.call("http://tempuri.org/comics", envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    if (response == null) {
                        // A null response is reported through the callback as a connection error.
                        throw new Exception("Empty response");
                    }
                    //get property values with the index. 0,1,2,3,...,n
                    for (int i = 0; i < response.getPropertyCount(); i++) {
                        // Each child must be a SoapObject holding id and name; a child of another
                        // type throws ClassCastException and ends parsing.
                        SoapObject response1 = (SoapObject) response.getProperty(i);
                        Vocabulary vocabulary = new Vocabulary();
                        // Integer.valueOf throws NumberFormatException on a non-numeric id, which
                        // the catch turns into connectionError while keeping the earlier items.
                        vocabulary.id = Integer.valueOf(response1.getPropertyAsString("id"));
                        vocabulary.name = response1.getPropertyAsString("name");
                        listCV.add(vocabulary);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {

                    @Override public void run() {
                        mCallBackTask.value(listCV, connectionError);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(ArrayList<Vocabulary> vocabularyArrayList, boolean connectionError);
    }
}
