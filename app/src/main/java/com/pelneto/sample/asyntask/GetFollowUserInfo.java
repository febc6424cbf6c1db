/*
 * Fetches three integer counts for one user from a SOAP web service and hands them to a
 * caller-supplied callback on the main thread. The constructor starts the work at once: a
 * single-thread executor makes the blocking SOAP call and parses the first three response
 * properties as integers. It then posts the list to a main-looper Handler, which calls
 * CallBackTask.value. Any exception leaves the list with the integers added before it, possibly
 * none, and the callback still runs.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetFollowUserInfo {
    private CallBackTask mCallBackTask;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so the callback runs on the UI thread whichever thread constructed
     * this object.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    public GetFollowUserInfo(final String userID, final CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {

            @Override
            public void run() {
                final List<Integer> data = new ArrayList<>();
                String wsdl = "http://soap-service.example/webservice.asmx?WSDL";
                String namespace = "http://tempuri.org/";
                String methodName = "getUserFollowInfo";
                // The SOAP action is the namespace followed by the method name, matching the
                // request element built below.
                String action = namespace + methodName;
                try {
                    SoapObject request = new SoapObject(namespace, methodName);
                    request.addProperty("userID", userID);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    // With dotNet set, ksoap2 formats the request parameters in the style ASP.NET
                    // web services expect.
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    // Registering MarshalFloat lets the envelope serialize float and double
                    // values.
                    MarshalFloat marshal = new MarshalFloat();
                    marshal.register(envelope);
                    HttpTransportSE transportSE = new HttpTransportSE(wsdl);
                    transportSE.call(action, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response is treated as a failure, so the callback runs with an empty
                    // list in that case.
                    if (response == null) throw new Exception("null response");
                    // Properties are read by position, and indexes 0, 1 and 2 set the list's
                    // order. A non-integer value throws NumberFormatException and the later
                    // entries are never added: if index 1 fails, the callback gets a one-element
                    // list.
                    data.add(Integer.parseInt(((SoapPrimitive) response.getProperty(0)).toString()));
                    data.add(Integer.parseInt(((SoapPrimitive) response.getProperty(1)).toString()));
                    data.add(Integer.parseInt(((SoapPrimitive) response.getProperty(2)).toString()));
                } catch (Exception e) {
                    Log.e("LOI", "GetFollowUserInfo : " + e.toString());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(data);
                    }
                });
            }
        });
        // shutdown stops new submissions but lets the already queued job finish, after which the
        // thread ends.
        executor.shutdown();

    }

    public interface CallBackTask {
        void value(List<Integer> data);
    }
}
