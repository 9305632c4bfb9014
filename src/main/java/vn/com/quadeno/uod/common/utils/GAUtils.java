/*
 * Sends analytics action events and screen views through the application's default tracker, held
 * by one lazily created shared instance; both send methods return without sending when
 * DebugUtils.isDebug() is true.
 */
package vn.com.quadeno.uod.common.utils;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import vn.com.quadeno.uod.driver.UODApplication;

public class GAUtils {

    private Activity context;
    private static GAUtils gaUtils;
    private Tracker mTracker;

    private GAUtils(Activity context) {
        this.context = context;
        UODApplication application = (UODApplication) context.getApplication();
        mTracker = application.getDefaultTracker();
    }

    /**
     * Only the first caller's Activity is used to fetch the tracker and stays referenced; later
     * calls ignore their argument.
     */
    public static GAUtils getInstance(Activity context){
        if(gaUtils == null)
            gaUtils = new GAUtils(context);

        return gaUtils;
    }

    public void trackingAction(String action){
        if(DebugUtils.isDebug()) return;
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(action)
                .build());
    }

    public void trackingScreen(String screenName) {
        if(DebugUtils.isDebug()) return;
        // The name stays set on the tracker, so "Map" becomes "Screen: Map" for this hit and later
        // ones.
        mTracker.setScreenName("Screen: " + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
