/*
 * Loads the chapter list for a query string from a SOAP web service off the main thread and hands
 * it to the callback on the main thread. The constructor stores the query before starting the job.
 * lessons() sends the query as the query parameter of comicChapters and turns each child of the
 * response into a Lesson with an id and a name. Whatever lessons() returns is posted unchanged to
 * value().
 */
package com.pelneto.sample.asyntask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ChaptersTask {

  private boolean isNext = false;
  private boolean connectionError = false;
  ExecutorService executor = Executors.newSingleThreadExecutor();
  Handler handler = new Handler(Looper.getMainLooper());
  private CallBackTask mCallBackTask;
  private String query;

  public ChaptersTask(String query, CallBackTask callBackTask) {
    mCallBackTask = callBackTask;
    this.query = query;
    executor.execute(new Runnable() {

      @Override public void run() {
        final ArrayList listCV = lessons();
        handler.post(new Runnable() {

          @Override public void run() {
            // value() receives null when the service returns no body, and a possibly partial list
            // when an exception stops parsing; connectionError is not passed on.
            mCallBackTask.value(listCV);
          }
        });
      }
    });
    executor.shutdown();
  }

  protected ArrayList<Lesson> lessons() {
    ArrayList<Lesson> lessons = new ArrayList();
    try {
      SoapObject xSoapObject = new SoapObject("http://tempuri.org/", "comicChapters");
      // The query is sent as given; a null query is added as a property without any check here.
      xSoapObject.addProperty("query", query);
      SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
      envelope.dotNet = true;
      envelope.setOutputSoapObject(xSoapObject);
      HttpTransportSE httpTransportSE = new HttpTransportSE("http://webservice.example/webservice.asmx?WSDL");
      httpTransportSE.call("http://tempuri.org/comicChapters", envelope);
      SoapObject response = (SoapObject) envelope.getResponse();
      if (response == null) {
        return null;
      }
      //get property values with the index. 0,1,2,3,...,n
      for (int i = 0; i < response.getPropertyCount(); i++) {
        // Children are read by position, and each must be a SoapObject with id and name; any other
        // child type throws ClassCastException and ends the loop, keeping the lessons already
        // added.
        SoapObject response1 = (SoapObject) response.getProperty(i);
        Lesson lesson = new Lesson();
        lesson.id = Integer.parseInt(response1.getPropertyAsString("id"));
        lesson.name = response1.getPropertyAsString("name");
        lessons.add(lesson);
      }
    } catch (Exception e) {
      Log.e("LOI", e.toString());
      connectionError = true;
    }
    return lessons;
  }

  public interface CallBackTask {
    void value(ArrayList<Lesson> lessons);
  }
}
