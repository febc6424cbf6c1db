package com.pelneto.sample.asyntask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ProgressDownloadTask extends AsyncTask<Integer, Object, ArrayList<Lesson>> {
    private boolean connectionError = false;

    private CallBackTask mCallBackTask;
    private int index = 0;
    private int totalCount = 0;
    private HttpURLConnection connection = null;
    private String image;
    private final String TAG = ProgressDownloadTask.class.getSimpleName();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public ProgressDownloadTask(CallBackTask callBack) {
        mCallBackTask = callBack;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        executor.shutdown();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(Integer... uri) {
        ArrayList<Lesson> dataArray = new ArrayList<>();
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", "getTopicEnglishes");
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);
            String URL = "http://soap-service.example/webservice.asmx?WSDL";
            HttpTransportSE aht = new HttpTransportSE(URL);
            aht.call("http://tempuri.org/getTopicEnglishes", soapEnvelope);
            SoapObject response = (SoapObject) soapEnvelope.getResponse();
            if (response == null) {
                return null;
            }
            totalCount = response.getPropertyCount();
            for (int i = 0; i < response.getPropertyCount(); i++) {
                SoapObject topics = (SoapObject) response.getProperty(i);
                image = topics.getPropertyAsString("image");
                index = i;
                publishProgress(CommonUtil.getBitmapFromURL(MyConstant.LINK_DOWN + image), image, i);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
            connectionError = true;
        }
        return dataArray;
    }

    @Override
    protected void onProgressUpdate(Object... value) {
        super.onProgressUpdate(value);
        mCallBackTask.value((Bitmap) value[0], (String) value[1], totalCount, (Integer) value[2]);
    }


    @Override
    protected void onPostExecute(ArrayList<Lesson> dataArray) {
        super.onPostExecute(dataArray);
        mCallBackTask.finish();
    }

    public interface CallBackTask {
        void value(Bitmap value, String image, int totalCount, int index);

        void finish();
    }
}
