/*
 * Receives each refreshed messaging token, logs it, and passes it to SendRegistrationToServer
 * along with a callback that logs the Boolean result it reports.
 */
package com.pelneto.sample.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelneto.sample.asyntask.SendRegistrationToServer;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);

    }
    /**
     * The result comes back only through the callback, which logs it; the created
     * SendRegistrationToServer object itself is not kept.
     */
    private void sendRegistrationToServer(final String token) {
        new SendRegistrationToServer(token, new SendRegistrationToServer.CallBackTask() {
            @Override
            public void value(Boolean val) {
                Log.e(TAG,"sendRegistrationToServer : " + val);
            }
        });
    }
}
