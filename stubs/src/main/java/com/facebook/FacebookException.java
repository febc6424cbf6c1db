// Stand-in for the Facebook Android SDK's com.facebook.FacebookException: Facebook login is a service that is not
// rebuilt here; only the members this app calls.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
