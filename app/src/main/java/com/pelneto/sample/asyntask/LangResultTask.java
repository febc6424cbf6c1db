/*
 * Translates an English word into a target language through an HTTP translation API and delivers
 * the parsed LangResult to a listener through AsyncTask's lifecycle. execute takes the word and
 * the target language code. onPreExecute and onPostExecute forward to the listener on the main
 * thread. doInBackground checks connectivity, builds the request URL, fetches the JSON and maps it
 * with Gson.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.pelneto.sample.model.LangResult;
import com.pelneto.sample.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LangResultTask extends AsyncTask<String, Void, LangResult> {

    /**
     * Held weakly, so the task does not keep the context alive; once it is collected, get returns
     * null and that null is passed to isOnline.
     */
    private WeakReference<Context> mContext;
    private LangResultTaskListener listener;

    public LangResultTask(Context context, LangResultTaskListener listener) {
        this.listener = listener;
        mContext = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onPreExecute();
    }

    @Override
    protected LangResult doInBackground(String... strings) {
        if (!CommonUtil.isOnline(mContext.get()))
            return null;
        // strings[0] is the word and strings[1] the target code; with fewer than two arguments the
        // background step throws ArrayIndexOutOfBoundsException.
        String word = strings[0];
        try {
            // Encoding keeps spaces and symbols intact in the query, turning "ice cream" into
            // "ice+cream". If encoding fails, the raw word is used.
            word = URLEncoder.encode(word, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The lang value is "en-" plus the target code, so "fr" gives "en-fr" and the source is
        // always English.
        String url = "https://translate.yandex.net/api/v1.5/tr.json/translate?lang=en-" + strings[1] + "&text=" + word + "&key=" + "YOUR_YANDEX_API_KEY";
        JSONObject json = getJSONFromUrl(url);
        if (json != null) {
            return new Gson().fromJson(json.toString(), LangResult.class);
        }
        // Offline, an HTTP error or unreadable JSON gives null, which the listener treats as failure.
        return null;
    }

    @Override
    protected void onPostExecute(LangResult result) {
        super.onPostExecute(result);
        listener.result(result);
    }

    private JSONObject getJSONFromUrl(String urltosend) {

        HttpURLConnection urlConnection = null;
        try {

            URL url = new URL(urltosend);
            urlConnection = (HttpURLConnection) url.openConnection();
            int statusCode = urlConnection.getResponseCode();
            // Only status 200 is read; any other status falls through to the final return null.
            if (statusCode == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;
                StringBuffer response = new StringBuffer(4096);
                // Lines are joined without separators, which leaves JSON intact because newlines
                // in JSON are only whitespace.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                JSONObject jsonObject = new JSONObject(response.toString());
                return jsonObject;
            }
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    public interface LangResultTaskListener {
        void onPreExecute();

        void result(LangResult result);
    }
}
