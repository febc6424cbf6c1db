// Stand-in for the Facebook Android SDK's com.facebook.FacebookCallback: Facebook login is a service that is not
// rebuilt here; only the members this app calls.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
