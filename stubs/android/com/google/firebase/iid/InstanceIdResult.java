// Stand-in for Firebase's InstanceIdResult (firebase-iid).
// Written for this project from the app's calls; not Google's code.
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String mToken;

    InstanceIdResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
