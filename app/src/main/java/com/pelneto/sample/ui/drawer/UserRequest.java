/*
 * Sends an asynchronous Graph API GET to /me with the current access token, asking for the
 * picture, name, id, email and permissions fields, and passes the response to the given callback.
 */
package com.pelneto.sample.ui.drawer;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class UserRequest {
    private static final String ME_ENDPOINT = "/me";

    public static void makeUserRequest(GraphRequest.Callback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "picture,name,id,email,permissions");
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), ME_ENDPOINT, parameters,
                HttpMethod.GET, callback);
        request.executeAsync();
    }
}
