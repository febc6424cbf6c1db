/*
 * Loads one page of entries for a category from the getEnglishCrazyWithPage SOAP method on a
 * worker thread. It reports the entries, an error flag and a has-more flag to a callback on the
 * main thread. The job sends page and category as integers in a .NET-style SOAP 1.1 envelope. From
 * the reply it reads isNext first, then walks the nested topics collection. Each child becomes an
 * EnglishCrazy with id, name, mean, example, category and the shared isExpand value. Any exception
 * sets the error flag and keeps whatever was parsed. The executor runs this single job and is then
 * shut down.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.EnglishCrazy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishCrazyWithPageTask {
    public interface CallBackTask {
        void value(List<EnglishCrazy> topics, boolean isConnectionError, boolean isNext);
    }

    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private final String GET_ENGLISH_CRAZY_WITH_PAGE = "getEnglishCrazyWithPage";
    /**
     * Stays false unless the reply's isNext reads as true, so an error before that read reports no
     * further page.
     */
    private boolean isNext = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This value is copied onto every entry of the page so they share one expand state.
     */
    private boolean isExpand;

    public EnglishCrazyWithPageTask(final int page, final int category, final boolean isExpand, CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
        this.isExpand = isExpand;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<EnglishCrazy> listCV = new ArrayList<>();
                try {
                    String SOAP_ACTION = "http://tempuri.org/" + GET_ENGLISH_CRAZY_WITH_PAGE;
                    String METHOD = GET_ENGLISH_CRAZY_WITH_PAGE;

                    SoapObject request = new SoapObject("http://tempuri.org/", METHOD);
                    // page and category are sent as integer properties, with no range check on the
                    // device.
                    request.addProperty("page", page);
                    request.addProperty("category", category);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE ht = new HttpTransportSE("http://soap-service.example/webservice.asmx?WSDL");
                    ht.call(SOAP_ACTION, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();
                    // A null response is reported through the callback as a connection error.
                    if (response == null) throw new Exception("Empty response");
                    // Boolean.valueOf is true only for "true", ignoring case. For example, "True"
                    // gives true and "1" gives false.
                    isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
                    // The cast throws if topics is not a nested object, which leaves an empty
                    // list, the error flag set, and the isNext value already read.
                    SoapObject soapElements = (SoapObject) response.getProperty("topics");
                    for (int i = 0; i < soapElements.getPropertyCount(); i++) {
                        SoapObject jsonObject = (SoapObject) soapElements.getProperty(i);
                        EnglishCrazy englishCrazy = new EnglishCrazy();
                        // Integer.valueOf still throws when the id text is not numeric, for
                        // example an empty value, and that ends parsing at this item.
                        englishCrazy.id = Integer.valueOf(jsonObject.getPropertySafelyAsString("id"));
                        englishCrazy.name = jsonObject.getPropertySafelyAsString("name");
                        englishCrazy.mean = jsonObject.getPropertySafelyAsString("mean");
                        englishCrazy.example = jsonObject.getPropertySafelyAsString("example");
                        // The category must also be numeric, or parsing stops here in the same
                        // way.
                        englishCrazy.category = Integer.valueOf(jsonObject.getPropertySafelyAsString("category"));
                        englishCrazy.isExpand = isExpand;
                        listCV.add(englishCrazy);
                    }
                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // All three values are delivered once on the main thread. isNext keeps
                        // whatever it held when the job ended, even after an error.
                        mCallBackTask.value(listCV, connectionError, isNext);
                    }
                });
            }
        });
        executor.shutdown();
    }
}
