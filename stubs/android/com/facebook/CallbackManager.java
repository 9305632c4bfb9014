// Stand-in for the Facebook SDK's CallbackManager (facebook-core): turns the result of the
// Facebook login screen (FacebookActivity) into a call on the registered login callback.
// Written for this project from the app's calls; not Facebook's code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private FacebookCallback<LoginResult> mLoginCallback;

    private CallbackManager() {
    }

    /** Used by LoginManager.registerCallback; a later callback replaces the earlier one. */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        mLoginCallback = callback;
    }

    /** Returns whether the result was a Facebook login result, handled here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || mLoginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mLoginCallback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
        if (token == null) {
            mLoginCallback.onError(new FacebookException("login returned no access token"));
            return true;
        }
        ArrayList<String> permissions = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
        Set<String> granted = permissions == null ? new HashSet<String>() : new HashSet<>(permissions);
        AccessToken accessToken = new AccessToken(token, data.getStringExtra(FacebookActivity.EXTRA_USER_ID), granted);
        AccessToken.setCurrentAccessToken(accessToken);
        mLoginCallback.onSuccess(new LoginResult(accessToken, granted));
        return true;
    }
}
