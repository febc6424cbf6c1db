// Stand-in for the Facebook Android SDK's com.facebook.login.LoginResult: Facebook login is a service that is not
// rebuilt here; only the members this app calls.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
