/*
 * Fetches the category list from the getCategoryEnglishCrazy SOAP method on a worker thread. It
 * delivers the list, with an error flag, to a callback on the main thread. Connectivity is checked
 * first through CommonUtil.isOnline. When offline, the task posts an empty list with the flag set
 * and returns without sending a request. Otherwise each child of the reply becomes a
 * CategoryEnglishCrazy with an id and a name. Any exception, including a null reply, sets the
 * flag, and the callback still receives the items parsed so far. The executor is shut down after
 * its single job.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishCrazyCategoryTask {
    public interface CallBackTask {
        void value(List<CategoryEnglishCrazy> categories, boolean isConnectionError);
    }

    private CallBackTask mCallBackTask;
    /**
     * Written on the worker thread and read in the posted Runnable. It is never reset, which is
     * fine because each instance runs only once.
     */
    private boolean connectionError = false;
    private Context mContext;
    /**
     * The same string serves as both the SOAP method name and the suffix of the SOAPAction, so
     * changing it changes both.
     */
    private String ENGLISH_CRAZY_CATEGORY = "getCategoryEnglishCrazy";
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishCrazyCategoryTask(Context context, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        mContext = context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtil.isOnline(mContext)) {
                    connectionError = true;
                    // Report the offline state so the caller is not left waiting
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallBackTask.value(new ArrayList<CategoryEnglishCrazy>(), connectionError);
                        }
                    });
                    return;
                }
                // The list is created before the try so a partial result survives an exception.
                // For example, if the third item has a non-numeric id, the first two are still
                // delivered, with the flag set to true.
                List<CategoryEnglishCrazy> listCV = new ArrayList<>();
                try {
                    String SOAP_ACTION = "http://tempuri.org/" + ENGLISH_CRAZY_CATEGORY;
                    String METHOD = ENGLISH_CRAZY_CATEGORY;

                    SoapObject request = new SoapObject("http://tempuri.org/", METHOD);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
                    ht.call(SOAP_ACTION, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response is reported through the callback as a connection error, so
                    // callers fall back to the cached categories.
                    if (response == null) throw new Exception("Empty response");
                    // Each reply property is cast to a nested object. A primitive child throws,
                    // which ends parsing and sets the flag.
                    for (int i = 0; i < response.getPropertyCount(); i++) {
                        SoapObject jsonObject = (SoapObject) response.getProperty(i);
                        CategoryEnglishCrazy category = new CategoryEnglishCrazy();
                        // Integer.valueOf throws on a non-numeric id, which stops the loop at that
                        // item.
                        category.id = Integer.valueOf(jsonObject.getPropertyAsString("id"));
                        category.name = jsonObject.getPropertyAsString("name");
                        listCV.add(category);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reached exactly once per instance when the device is online. Together
                        // with the offline post above, the callback always fires exactly once.
                        mCallBackTask.value(listCV, connectionError);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
