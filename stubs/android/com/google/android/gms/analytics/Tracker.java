// Stand-in for Google Analytics' Tracker (play-services-analytics): hits go to the verbose log
// only. Written for this project from the app's calls; not Google's code.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.v(GoogleAnalytics.TAG, mTrackingId + " screen=" + mScreenName + " " + hit);
    }
}
