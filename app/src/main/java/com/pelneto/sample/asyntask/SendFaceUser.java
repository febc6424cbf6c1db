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

public class SendFaceUser {

    private CallBackTask mCallBackTask;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public SendFaceUser(final String userID, final String name, final String email, final String picture, final String appName, final String accessToken, CallBackTask callBack) {
        mCallBackTask = callBack;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", "insertFaceUser");
                    request.addProperty("userID", userID);
                    request.addProperty("name", name);
                    request.addProperty("email", email);
                    request.addProperty("picture", picture);
                    request.addProperty("appName", appName);
                    request.addProperty("accessToken", accessToken);
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(request);
                    new MarshalFloat().register(soapEnvelope);
                    String URL = "https://soap-service.example/webservice.asmx?WSDL";
                    HttpTransportSE aht = new HttpTransportSE(URL);
                    aht.call("http://tempuri.org/insertFaceUser", soapEnvelope);
                    SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                    isSuccess = Boolean.parseBoolean(response.toString());
                } catch (Exception e) {
                    isSuccess = false;
                    Log.e("LOI", "SendFaceUser : " + e.toString());
                }

                final boolean finalIsSuccess = isSuccess;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBackTask.value(finalIsSuccess);
                    }
                });
            }
        });
        executor.shutdown();
    }

    public interface CallBackTask {
        void value(Boolean response);
    }
}
