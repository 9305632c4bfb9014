package vn.com.quadeno.uod.configs;

import android.content.Context;

/**
 * The cache of an application, for ex: application's flag, list of news,
 * application's temp value
 */
public class AppCache {

    private static final String TAG = "AppCache";

    /**
     * Single to manage cache of app
     */
    private static AppCache sInstance;

    /**
     * Constructor of cache
     */
    public AppCache(Context context) {
        initialize(context);
    }

    /**
     * This is a lazy singleton. The context is used only on the first call, and later calls ignore
     * it.
     */
    public static AppCache getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new AppCache(context);
        }
        return sInstance;
    }

    /**
     * This uses AppConfigs' application context, so AppConfigs.setApplication must have run first.
     */
    public static AppCache getInstance() {
        if (null == sInstance) {
            sInstance = new AppCache(AppConfigs.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Initial cache for app
     */
    public void initialize(Context context) {
    }

}
