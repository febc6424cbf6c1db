/*
 * Fetches ad display settings from a SOAP web service on a background thread and delivers the
 * first parsed setting on the main thread. The constructor starts the work at once.
 * admodSettings() sends getListAdmodSetting and reads Banner, Interstitial and NativeAds from the
 * response's AdmodSetting child as integers into one AdmodSetting. The posted runnable passes that
 * object and connectionError to value() only when the returned list is non-null and non-empty.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.AdmodSetting;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AdmodSettingTask {

    private boolean isNext = false;
    /**
     * Written on the worker thread inside admodSettings() before the result is posted, so the
     * main-thread runnable reads the final value.
     */
    private boolean connectionError = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    private CallBackTask mCallBackTask;

    public AdmodSettingTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        executor.execute(new Runnable() {

            @Override public void run() {
                final ArrayList admodSettings = admodSettings();
                handler.post(new Runnable() {

                    @Override public void run() {
                        // A failed request leaves the list empty and a null response returns null,
                        // so in both cases value() is not called and connectionError never reaches
                        // the caller as true.
                        if (admodSettings != null && admodSettings.size() > 0) {
                            mCallBackTask.value((AdmodSetting) admodSettings.get(0), connectionError);
                        }
                    }
                });
            }
        });
        executor.shutdown();
    }

    private ArrayList<AdmodSetting> admodSettings() {
        ArrayList<AdmodSetting> admodSettings = new ArrayList<>();
        try {
            SoapObject soapObject = new SoapObject("http://tempuri.org/", "getListAdmodSetting");
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 shape the request the way a .NET ASMX service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapObject);
            HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
            httpTransportSE.call("http://tempuri.org/getListAdmodSetting", envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            if (response == null) {
                return null;
            } else {
                // Only the single AdmodSetting child is read, so the list holds at most one
                // element.
                SoapObject response1 = (SoapObject) response.getProperty("AdmodSetting");
                AdmodSetting admodSetting = new AdmodSetting();
                // A missing or non-numeric field throws here; the catch below sets connectionError
                // and the list stays empty.
                admodSetting.banner = Integer.parseInt(response1.getPropertyAsString("Banner"));
                admodSetting.interstitial = Integer.parseInt(response1.getPropertyAsString("Interstitial"));
                admodSetting.nativeAds = Integer.parseInt(response1.getPropertyAsString("NativeAds"));
                admodSettings.add(admodSetting);
            }

        } catch (Exception e) {
            Log.e("LOI", e.toString());
            connectionError = true;
        }
        return admodSettings;
    }

    public interface CallBackTask {
        void value(AdmodSetting admodSetting, boolean connectionError);
    }
}
