// Stand-in for Firebase's com.google.firebase.FirebaseApp: Firebase is a Google service that is
// not rebuilt here (and not served by any registry we can reach); only the members this app calls.
// There is no Firebase project to connect to: initializing only records the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
