/*
 * Asks a SOAP web service for a single count on a background thread and passes the number to the
 * callback on the main thread. The SOAP operation name comes from the API field and is also
 * appended to build the SOAP action. An exception yields a count of 0. A null response ends the
 * job without calling the callback.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountEnglishGrammarTask {
    /**
     * The constructor assigns the same value again before the job starts.
     */
    private String API = "getCountEnglishGrammar";
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;

    public CountEnglishGrammarTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        API = "getCountEnglishGrammar";
        executor.execute(new Runnable() {
            @Override public void run() {
                // Stays 0 when the call or the parse throws, so the callback cannot tell a failure
                // from a real zero.
                int count = 0;
                try {
                    SoapObject soapObject = new SoapObject("http://tempuri.org/", API);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(soapObject);
                    HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
                    httpTransportSE.call("http://tempuri.org/" + API, envelope);
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    if (response == null) {
                        // Returning here skips the post below, so the caller never hears back for
                        // an empty response.
                        return;
                    }
                    // The primitive's text, for example 42, is parsed to 42; text that is not an
                    // int throws and count stays 0.
                    count = Integer.parseInt(response.toString());
                } catch (Exception e) {
                    Log.e("LOI CountTopicTask", e.toString());
                }

                final int finalCount = count;
                handler.post(new Runnable() {

                    @Override public void run() {
                        mCallBackTask.value(finalCount);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(int count);
    }
}
