/*
 * Callbacks a login dialog uses to report entered credentials, a Facebook login result and a
 * Facebook error message.
 */
package com.pelneto.sample.utils;

public interface ListenerDialogLogin {
    void clickButtonLogin(String email, String password);

    void clickFacebookLogin(boolean status);

    void errorFacebook(String error);
}
