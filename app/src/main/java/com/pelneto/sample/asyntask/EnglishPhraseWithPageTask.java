/*
 * Fetches one page of English phrases from a SOAP web service on a background thread and hands the
 * parsed list back on the main thread. The constructor starts the work at once: a single-thread
 * executor runs the request, and the worker gathers the phrases, an error flag and a has-more
 * flag. A main-looper Handler then posts one call to CallBackTask.value. Each instance makes
 * exactly one request, and nothing needs to be called after construction.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.EnglishPhrase;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishPhraseWithPageTask {
    private CallBackTask mCallBackTask;
    /**
     * Written by the worker only when the request or parsing throws, and read later by the posted
     * callback. It starts false, so a successful run reports no error.
     */
    private boolean connectionError = false;
    /**
     * Holds whether the server reports a further page. It stays false when the request fails
     * before the flag is read.
     */
    private boolean isNext = false;
    /**
     * Copied onto each parsed phrase as that phrase's initial isExpand value.
     */
    private boolean isExpand = false;
    private final String GET_ENGLISH_PHRASE_WITH_PAGE = "getEnglishPhraseWithPage";

    /**
     * Owned by this instance and given exactly one task, in the constructor.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public EnglishPhraseWithPageTask(int page, boolean isExpandKey, CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
        this.isExpand = isExpandKey;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<EnglishPhrase> listCV = new ArrayList<>();

                try {
                    String NAMESPACE = "http://tempuri.org/";
                    String URL = "http://lessons-api.example/webservice.asmx?WSDL";

                    String SOAP_ACTION1 = "http://tempuri.org/" + GET_ENGLISH_PHRASE_WITH_PAGE;
                    SoapObject rpc = new SoapObject(NAMESPACE, GET_ENGLISH_PHRASE_WITH_PAGE);
                    rpc.addProperty("page", page);
                    // 110 = SOAP 1.1 envelope
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    HttpTransportSE transportSE = new HttpTransportSE(URL);
                    transportSE.call(SOAP_ACTION1, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();

                    if (response == null) {
                        throw new Exception("empty response");
                    }

                    // Boolean.valueOf yields true only for the text true in any letter case, so a
                    // missing or other value reads as false.
                    isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
                    SoapObject topics = (SoapObject) response.getProperty("topics");
                    // A failure in any item, such as a non-numeric id making Integer.valueOf
                    // throw, jumps to the catch. The items already added stay in listCV, so the
                    // callback can get a partial list with connectionError set.
                    for (int i = 0; i < topics.getPropertyCount(); i++) {
                        SoapObject uCV = (SoapObject) topics.getProperty(i);
                        EnglishPhrase phrase = new EnglishPhrase();
                        phrase.id = Integer.valueOf(uCV.getPropertyAsString("id"));
                        phrase.name = uCV.getPropertyAsString("name");
                        phrase.mean = uCV.getPropertyAsString("mean");
                        phrase.example = uCV.getPropertyAsString("example");
                        // an empty SOAP value comes back as "anyType{}"
                        if(phrase.example.contains("anyType{}")){
                            phrase.example = "";
                        }
                        phrase.isExpand = isExpand;
                        listCV.add(phrase);
                    }

                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;

                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread. The list may be empty or partial when
                        // connectionError is true.
                        mCallBackTask.value(listCV,connectionError,isNext);
                    }
                });
            }
        });
        // shutdown still lets the already submitted task finish; it only stops the worker thread
        // once that task ends.
        executor.shutdown();
    }

    public interface CallBackTask {
        public void value(ArrayList<EnglishPhrase> listFC, boolean connectionError, boolean isNext);
    }
}
