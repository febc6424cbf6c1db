/*
 * Runs the searchEnglishCrazies SOAP method for a query on a worker thread. It hands the matching
 * entries and an error flag to a callback on the main thread. The constructor stores the callback
 * and the expand setting, queues one job on its own single-thread executor, and shuts the executor
 * down. The job sends the query in a .NET-style SOAP 1.1 envelope and turns each reply child into
 * an EnglishCrazy with id, name, mean and example. Every item gets the same isExpand value. A null
 * reply or any parse error sets the flag, and the items collected so far are still delivered.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.EnglishCrazy;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishCrazySearchTask {
    public interface CallBackTask {
        void value(ArrayList<EnglishCrazy> tests, boolean connectionError);
    }

    private CallBackTask mCallBackTask;
    /**
     * Set only in the catch block and read in the posted Runnable. It stays false when every step
     * succeeds.
     */
    private boolean connectionError = false;
    private final String GET_SEARCH_ENGLISH_CRAZY = "searchEnglishCrazies";
    private boolean isNext = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored from the constructor and copied onto every result item, so all returned entries share
     * one expand state.
     */
    private boolean isExpand;
    public EnglishCrazySearchTask(final String query, final boolean isExpand,  CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        this.isExpand=isExpand;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<EnglishCrazy> listCV = new ArrayList<>();
                try {
                    String SOAP_ACTION = "http://tempuri.org/" + GET_SEARCH_ENGLISH_CRAZY;
                    String METHOD = GET_SEARCH_ENGLISH_CRAZY;

                    SoapObject request = new SoapObject("http://tempuri.org/", METHOD);
                    // The query text is sent unchanged, with no trimming or encoding on the
                    // device.
                    request.addProperty("query", query);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
                    ht.call(SOAP_ACTION, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response is reported to the callback as a connection error.
                    if (response == null) throw new Exception("Empty response");
                    // Each reply property must be a nested object. A primitive child makes the
                    // cast throw and stops the loop.
                    for (int i = 0; i < response.getPropertyCount(); i++) {
                        SoapObject jsonObject = (SoapObject) response.getProperty(i);
                        EnglishCrazy englishCrazy = new EnglishCrazy();
                        // A non-numeric id throws here. Entries added before it are still
                        // returned, with the error flag set.
                        englishCrazy.id = Integer.valueOf(jsonObject.getPropertyAsString("id"));
                        englishCrazy.name = jsonObject.getPropertyAsString("name");
                        englishCrazy.mean = jsonObject.getPropertyAsString("mean");
                        englishCrazy.example = jsonObject.getPropertyAsString("example");
                        // The field read here is the constructor's value, which was assigned
                        // before the job was queued.
                        englishCrazy.isExpand= isExpand;
                        listCV.add(englishCrazy);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    // The failure is logged under "LOI" and only reported through the flag; no
                    // exception reaches the caller.
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once on the main thread, even after an error. An empty list with
                        // the flag set means nothing was parsed.
                        mCallBackTask.value(listCV, connectionError);
                    }
                });
            }
        });
        // The one queued job still finishes after shutdown; the instance cannot run a second
        // search.
        executor.shutdown();
    }
}
