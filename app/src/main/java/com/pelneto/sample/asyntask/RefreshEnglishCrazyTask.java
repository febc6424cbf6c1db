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

public class RefreshEnglishCrazyTask {
    private final String GET_ENGLISH_PHRASE = "getEnglishCrazies";
    private boolean connectionError = false;
    private boolean isNext = false;
    private CallBackTask mCallBackTask;
    private boolean isExpand;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public RefreshEnglishCrazyTask(boolean isExpand, CallBackTask callBack) {
        mCallBackTask = callBack;
        this.isExpand = isExpand;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList listCV = new ArrayList();
                try {
                    SoapObject request = new SoapObject("http://tempuri.org/", GET_ENGLISH_PHRASE);
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(request);
                    String URL = "http://soap-service.example/webservice.asmx?WSDL";
                    HttpTransportSE aht = new HttpTransportSE(URL);
                    aht.call("http://tempuri.org/" + GET_ENGLISH_PHRASE, soapEnvelope);
                    SoapObject response = (SoapObject) soapEnvelope.getResponse();

                    if (response == null) {
                        throw new Exception("Empty response");
                    }
                    for (int i = 0; i < response.getPropertyCount(); i++) {
                        SoapObject soapObject = (SoapObject) response.getProperty(i);
                        Integer value = Integer.valueOf(soapObject.getPropertyAsString("id"));
                        listCV.add(value);

                    }
                } catch (Exception e) {
                    Log.e("LOI1", e.toString());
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
        void value(ArrayList<Integer> totalItem, boolean connectionError, boolean isNext);
    }

}
