// Stand-in for the Facebook Android SDK's com.facebook.AccessToken: Facebook login is a service that is not
// rebuilt here (facebook-login is not served by any registry we can reach); only the members this
// app calls. The token of the user signed in by the stand-in LoginButton (see there for the
// facebook.user setting); it also carries that user's profile, from which GraphRequest answers
// "/me". The current token lives as long as the process.
package com.facebook;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    final String name;
    final String email;
    final String pictureUrl;

    public AccessToken(String token, String userId, String name, String email, String pictureUrl,
                       Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.pictureUrl = pictureUrl;
        this.permissions = Collections.unmodifiableSet(permissions);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /** Signs in (a token) or out (null) and tells every tracking AccessTokenTracker. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = currentAccessToken;
        currentAccessToken = accessToken;
        AccessTokenTracker.notifyChanged(old, accessToken);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
