/*
 * Looks up one user by id through the SOAP web service on a background thread and hands a User, or
 * null, to a CallBackTask on the main thread. The constructor submits a single getFaceUserByID
 * call and copies five string fields of the response into a new User. It then posts the result
 * through a main-looper Handler. Any exception, including a null response, makes the callback
 * receive null instead of a partly filled user.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.User;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetFaceUserByID {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private CallBackTask mCallBackTask;

    public GetFaceUserByID(final String userID, CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                User user = null;
                try {
                    String NAMESPACE = "http://tempuri.org/";
                    String URL = "https://lessons-api.example/webservice.asmx?WSDL";
                    String API = "getFaceUserByID";

                    SoapObject rpc = new SoapObject(NAMESPACE, API);
                    // The id goes out as the userid parameter.
                    rpc.addProperty("userid", userID);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    // MarshalFloat registers ksoap2's mapping for float, double and decimal values
                    // on this envelope.
                    new MarshalFloat().register(envelope);
                    HttpTransportSE transportSE = new HttpTransportSE(URL);
                    transportSE.call(NAMESPACE + API, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();

                    // A null result is turned into an exception carrying the id, so it is logged
                    // and reported as null like any other failure.
                    if (response == null) {
                        throw new Exception("No user found for id " + userID);
                    }

                    user = new User();
                    String userid = response.getPropertyAsString("userID");
                    String name = response.getPropertyAsString("name");
                    String picture = response.getPropertyAsString("picture");
                    String email = response.getPropertyAsString("email");
                    String accessToken = response.getPropertyAsString("accessToken");
                    user.setId(userid);
                    user.setName(name);
                    user.setPicture(picture);
                    user.setEmail(email);
                    user.setAccessToken(accessToken);

                } catch (Exception e) {
                    Log.e("LOI", "GetFollowUserInfo : " + e.toString());
                    // Reset to null so that a failure after the User was created, such as in a
                    // property read, never reaches the callback half filled.
                    user = null;
                }

                // Copied into an effectively final local so the posted runnable can capture it.
                User finalUser = user;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread and receives null for every failure path.
                        mCallBackTask.value(finalUser);
                    }
                });
            }
        });
        // shutdown lets the submitted lookup finish, then lets the worker thread end.
        executor.shutdown();
    }

    public interface CallBackTask {
        public void value(User user);
    }

}
