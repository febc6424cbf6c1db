/*
 * Submits an email address with an app name to a SOAP web service over HTTPS on a background
 * thread. It reports to a main-thread callback whether the call completed. Success is decided only
 * by the absence of an exception: the reply text is logged but not parsed, so a reply of "false"
 * still yields true. The constructor queues this one job and shuts down the executor immediately
 * after.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SendUserEmail {

    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;

    public interface CallBackTask {
        void value(Boolean result);
    }

    public SendUserEmail(final String email, final String appName, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Cleared only in the catch, so a completed call with any primitive reply leaves
                // it true.
                boolean result = true;
                try {
                    String NAMESPACE = "http://tempuri.org/";
                    String SOAP_ACTION = NAMESPACE + "insertUserEmail";
                    final String URL = "https://service-host.example/webservice.asmx?WSDL";
                    final String METHOD_NAME = "insertUserEmail";

                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    request.addProperty("appName", appName);
                    request.addProperty("email", email);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    new MarshalFloat().register(envelope);
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                    androidHttpTransport.call(SOAP_ACTION, envelope);
                    // A non-primitive response throws ClassCastException here, and a null one
                    // makes the next line throw NullPointerException; both report false.
                    SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                    String str = response.toString();
                    // Logs the raw reply text at error level, for inspection only.
                    Log.e("Debug:", "response: " + str);
                } catch (Exception e) {
                    Log.e("LOI", "SendRegistrationToServer : " + e.toString());
                    result = false;
                }
                final boolean finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(finalResult);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
