// Stand-in for the Facebook Android SDK's com.facebook.login.widget.LoginButton: Facebook login is a service that
// is not rebuilt here (facebook-login is not served by any registry we can reach); only the members
// this app calls. A Button usable in layouts.
//
// SETTING: the user who signs in is named by the Java system property facebook.user, as
//   -Dfacebook.user="id|name|email"  or  "id|name|email|pictureUrl"
// (email may be empty; the picture defaults to https://graph.facebook.com/<id>/picture?type=large).
// Clicking the button while signed out signs that user in with a new random access token holding
// the read permissions plus public_profile, makes it the current token and calls the registered
// callback's onSuccess with a LoginResult; without a usable setting it calls onError. Clicking
// while signed in signs out (the current token becomes null). The text follows the sign-in state.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class LoginButton extends Button {
    private String loginText = "Log in with Facebook";
    private String logoutText = "Log out";
    private final Set<String> readPermissions = new LinkedHashSet<>();
    private FacebookCallback<LoginResult> callback;
    private AccessTokenTracker accessTokenTracker;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.setCurrentAccessToken(null);
                } else {
                    logIn();
                }
            }
        });
        updateText();
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
        updateText();
    }

    public void setLogoutText(String logoutText) {
        this.logoutText = logoutText;
        updateText();
    }

    public void setReadPermissions(String... permissions) {
        readPermissions.clear();
        readPermissions.addAll(Arrays.asList(permissions));
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        String setting = System.getProperty("facebook.user", "");
        String[] user = setting.split("\\|", -1);
        if (user.length < 2 || user[0].trim().isEmpty() || user[1].trim().isEmpty()) {
            if (callback != null) {
                callback.onError(new FacebookException("No Facebook user: set -Dfacebook.user=\"id|name|email\""));
            }
            return;
        }
        String id = user[0].trim();
        String email = user.length > 2 && !user[2].trim().isEmpty() ? user[2].trim() : null;
        String picture = user.length > 3 && !user[3].trim().isEmpty() ? user[3].trim()
                : "https://graph.facebook.com/" + id + "/picture?type=large";
        Set<String> permissions = new LinkedHashSet<>(readPermissions);
        permissions.add("public_profile");
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), id, user[1].trim(), email, picture, permissions);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }

    private void updateText() {
        setText(AccessToken.getCurrentAccessToken() != null ? logoutText : loginText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                updateText();
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
    }
}
