// Stand-in for the Facebook SDK's GraphRequest (facebook-core), for the /me request only. No
// Graph API is called: each field asked for (parameter "fields", default "id,name") is the
// setting uod.facebook.<field> (e.g. uod.facebook.id, uod.facebook.name, uod.facebook.email),
// left out when not set. The answer comes on the main looper.
// Written for this project from the app's calls; not Facebook's code.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = mAccessToken == null ? null : me();
                mCallback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private JSONObject me() {
        JSONObject me = new JSONObject();
        String fields = mParameters.getString("fields", "id,name");
        for (String field : fields.split(",")) {
            String value = System.getProperty("uod.facebook." + field.trim());
            if (value != null) {
                try {
                    me.put(field.trim(), value);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return me;
    }
}
