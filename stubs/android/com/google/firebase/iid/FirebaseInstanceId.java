// Stand-in for Firebase's FirebaseInstanceId (firebase-iid): the push token is the setting
// uod.push.token; without it there is no token (null, or a failed task).
// Written for this project from the app's calls; not Google's code.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {

    static final String TOKEN_SETTING = "uod.push.token";

    private static FirebaseInstanceId sInstance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public String getToken() {
        return System.getProperty(TOKEN_SETTING);
    }

    public Task<InstanceIdResult> getInstanceId() {
        String token = getToken();
        if (token == null) {
            return Tasks.forException(new IOException("no push token (" + TOKEN_SETTING + " is not set)"));
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
