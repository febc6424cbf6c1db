// Stand-in for the Facebook Android SDK's com.facebook.CallbackManager: Facebook login is a service that is not
// rebuilt here; only the members this app calls. The stand-in login starts no Facebook activity,
// so no activity result ever belongs to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
