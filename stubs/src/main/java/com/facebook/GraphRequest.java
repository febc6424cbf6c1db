// Stand-in for the Facebook Android SDK's com.facebook.GraphRequest: Facebook Graph is a service that is not
// rebuilt here; only the members this app calls. It answers the "me" path from the profile that the
// access token carries (the user the stand-in LoginButton signed in), with the fields the "fields"
// parameter asks for (id and name when none): id, name, email, picture{data{url}} and
// permissions{data[{permission,status}]}. Any other path, or no token, gives a response with no
// JSON. The callback runs on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    public void executeAsync() {
        final GraphResponse response = new GraphResponse(answer());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private JSONObject answer() {
        String path = graphPath == null ? "" : graphPath.replaceFirst("^/", "");
        if (accessToken == null || !path.equals("me")) {
            return null;
        }
        String fields = parameters.getString("fields", "id,name");
        try {
            JSONObject me = new JSONObject();
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id":
                        me.put("id", accessToken.getUserId());
                        break;
                    case "name":
                        me.put("name", accessToken.name);
                        break;
                    case "email":
                        if (accessToken.email != null) me.put("email", accessToken.email);
                        break;
                    case "picture":
                        me.put("picture", new JSONObject().put("data", new JSONObject().put("url", accessToken.pictureUrl)));
                        break;
                    case "permissions":
                        JSONArray data = new JSONArray();
                        for (String permission : accessToken.getPermissions()) {
                            data.put(new JSONObject().put("permission", permission).put("status", "granted"));
                        }
                        me.put("permissions", new JSONObject().put("data", data));
                        break;
                }
            }
            return me;
        } catch (JSONException e) {
            return null;
        }
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
