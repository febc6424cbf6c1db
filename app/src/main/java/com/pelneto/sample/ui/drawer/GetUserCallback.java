/*
 * Turns a Graph API response into a User and hands it to the listener given at construction.
 * getCallback exposes the GraphRequest.Callback to attach to a request. The callback reads the
 * response JSON and builds the User through jsonToUser. If parsing throws, it passes null to the
 * listener.
 */
package com.pelneto.sample.ui.drawer;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.pelneto.sample.model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserCallback {
    private IGetUserResponse mGetUserResponse;
    private GraphRequest.Callback mCallback;  public interface IGetUserResponse {
        void onCompleted(User user);
    }
    public GetUserCallback(final IGetUserResponse getUserResponse) {
        this.mGetUserResponse = getUserResponse;
        this.mCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                User user = null;
                try {
                    JSONObject jsonUser = response.getJSONObject();
                    // With no JSON body the listener is not called at all.
                    if (jsonUser == null) return;
                    user = jsonToUser(jsonUser);
                } catch (JSONException e) {

                }
                mGetUserResponse.onCompleted(user);
            }
        };
    }   private User jsonToUser(JSONObject jsonObject) throws JSONException {
        // picture.data.url, name, id and permissions.data are all required, and any missing one
        // throws JSONException, which the callback turns into a null user. Only email may be
        // absent.
        String picture = jsonObject.getJSONObject("picture")
                .getJSONObject("data")
                .getString("url");
        String name = jsonObject.getString("name");
        String uId = jsonObject.getString("id"); // The Facebook's Uid
        String email = jsonObject.has("email") ? jsonObject.getString("email") : null;
        StringBuilder permissionsBuilder = new StringBuilder();
        JSONArray permissionArray = jsonObject.getJSONObject("permissions").getJSONArray("data");
        permissionsBuilder.append("Permissions:\n");
        for (int i = 0; i < permissionArray.length(); i++) {
            // Each entry becomes one line, e.g. permission "email" with status "granted" gives
            // "email: granted".
            permissionsBuilder.append(permissionArray.getJSONObject(i).get("permission")).append(": ").append(permissionArray.getJSONObject(i).get("status")).append("\n");
        }
        String permissions = permissionsBuilder.toString();
        return new User(picture, name, uId, email, permissions);
    }   public GraphRequest.Callback getCallback() {
        return mCallback;
    }
}
