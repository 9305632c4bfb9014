// Stand-in for the Facebook SDK's GraphResponse (facebook-core).
// Written for this project from the app's calls; not Facebook's code.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject mObject;

    GraphResponse(JSONObject object) {
        mObject = object;
    }

    /** Null when the request had no access token. */
    public JSONObject getJSONObject() {
        return mObject;
    }
}
