package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelneto.sample.network.response.UserResponse;
import com.pelneto.sample.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUserTask {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    private LangResultTaskListener listener;
    private WeakReference<Context> mContext;

    public LoginUserTask(final String accessToken, Context context, final LangResultTaskListener listener) {
        this.listener = listener;
        this.mContext = new WeakReference<>(context);
        listener.onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtil.isOnline(mContext.get())) {
                    return;
                }

                UserResponse response = null;
                try {
                    String STRURL = "https://graph.facebook.com/v2.8/me?fields=id,name,picture.type(large)&access_token=" + accessToken;
                    JSONObject jsonUrl = getJSONFromUrl(STRURL);
                    if (jsonUrl != null) {
                        response = new Gson().fromJson(jsonUrl.toString(), UserResponse.class);
                    }
                } catch (Exception e) {
                }

                final UserResponse finalResponse = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(finalResponse);
                    }
                });
            }
        });
        executor.shutdown();
    }

    private JSONObject getJSONFromUrl(String url) {
        // Making HTTP request
        HttpURLConnection conn = null;

        try {
            URL uriHost = new URL(url);
            conn = (HttpURLConnection) uriHost.openConnection();
            if (conn.getResponseCode() == 200) {
                // Reading response
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer sb = new StringBuffer(4096);
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                return new JSONObject(sb.toString());
            }
        } catch (IOException | JSONException e) {
        }
        return null;
    }

    public interface LangResultTaskListener {
        void onPreExecute();
        void result(UserResponse response);
    }
}
