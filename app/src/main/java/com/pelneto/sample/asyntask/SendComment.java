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

public class SendComment {
    private CallBackTask mCallBackTask;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public SendComment(final String id, final String idPost, final String text, final String userID, CallBackTask callBack) {
        mCallBackTask = callBack;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = false;
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", "insertComment");
                    request.addProperty("id", id);
                    request.addProperty("idPost", idPost);
                    request.addProperty("text", text);
                    request.addProperty("userID", userID);
                    request.addProperty("datetime", Long.valueOf(System.currentTimeMillis()));

                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(request);
                    new MarshalFloat().register(soapEnvelope);
                    String URL = "http://soap-service.example/webservice.asmx?WSDL";
                    HttpTransportSE aht = new HttpTransportSE(URL);
                    aht.call("http://tempuri.org/insertComment", soapEnvelope);
                    SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();
                    isSuccess = Boolean.parseBoolean(response.toString());
                } catch (Exception e) {
                    isSuccess = false;
                    Log.e("LOI", "SendComment : " + e.toString());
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
