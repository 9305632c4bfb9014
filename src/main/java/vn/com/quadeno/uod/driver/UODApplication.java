package vn.com.quadeno.uod.driver;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import vn.com.quadeno.uod.configs.AppConfigs;

/**
 * Registers itself with AppConfigs before anything reads preferences, then loads the app, user
 * and cache configs. Holds the one analytics tracker every screen reports to.
 */
public class UODApplication extends Application {

    // No tracking id exists in the tree.
    private static final String GA_TRACKING_ID = "";

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfigs.setApplication(this);
        AppConfigs.getInstance(this);
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return mTracker;
    }
}
