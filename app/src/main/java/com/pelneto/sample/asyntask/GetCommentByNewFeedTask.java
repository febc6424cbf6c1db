/*
 * Fetches the comments for one feed post from the SOAP web service on a background thread and
 * delivers them to a CallBackTask on the main thread. The constructor submits a single
 * getCommentByNewFeed call with the post id and turns each child of the response into a Comment.
 * The list is then posted through a main-looper Handler. The callback receives only the list, so a
 * failed request reaches the caller as an empty or partial list.
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.Comment;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetCommentByNewFeedTask {
    private CallBackTask mCallBackTask;
    private boolean connectionError = false;
    private boolean isNext = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public GetCommentByNewFeedTask(final int postID, CallBackTask callBackTask) {
        this.mCallBackTask = callBackTask;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Comment> listCV = new ArrayList<>();
                try {
                    String NAMESPACE = "http://tempuri.org/";
                    String URL = "http://lessons-api.example/webservice.asmx?WSDL";
                    String API = "getCommentByNewFeed";
                    SoapObject rpc = new SoapObject(NAMESPACE, API);
                    // The post id goes out as the postID parameter.
                    rpc.addProperty("postID", postID);
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(rpc);
                    HttpTransportSE transportSE = new HttpTransportSE(URL);
                    transportSE.call(NAMESPACE + API, envelope);
                    SoapObject response = (SoapObject) envelope.getResponse();

                    // A null result is turned into an exception, so it ends in the catch like a
                    // network failure.
                    if (response == null) {
                        throw new Exception("Empty response");
                    }

                    // The response's direct children are the comments; there is no wrapper element
                    // or paging flag.
                    for (int i = 0; i < response.getPropertyCount(); i++) {
                        SoapObject object = (SoapObject) response.getProperty(i);
                        Comment comment = new Comment();
                        // Integer.parseInt throws NumberFormatException on a non-numeric id. That
                        // ends the loop in the catch, and earlier comments are kept.
                        comment.id = Integer.parseInt(object.getPropertyAsString("id"));
                        comment.idPost = Integer.parseInt(object.getPropertyAsString("idPost"));
                        comment.text = object.getPropertyAsString("text");
                        comment.userID = object.getPropertyAsString("userID");
                        // The response field is dateTime and is stored as the server's string,
                        // with no date parsing.
                        comment.datetime = object.getPropertyAsString("dateTime");
                        comment.picture = object.getPropertyAsString("picture");
                        comment.userName = object.getPropertyAsString("userName");
                        listCV.add(comment);
                    }

                } catch (Exception e) {
                    Log.e("LOI", e.toString());
                    connectionError = true;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread with only the list, so callers cannot tell an
                        // empty result from a failed request.
                        mCallBackTask.value(listCV);
                    }
                });
            }
        });
        // shutdown lets the submitted request finish, then lets the worker thread end.
        executor.shutdown();
    }

    public interface CallBackTask {
        public void value(ArrayList<Comment> listCV);
    }
}
