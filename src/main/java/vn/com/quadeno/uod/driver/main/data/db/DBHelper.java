package vn.com.quadeno.uod.driver.main.data.db;

import android.content.Context;

import vn.com.quadeno.uod.configs.AppConfigs;

/**
 * Holds the app's one DaoSession over the local trip cache; the database is opened on first use.
 */
public class DBHelper {
    private static final String DB_NAME = "uod-driver-db";

    private static DBHelper sInstance;

    private DaoSession mDaoSession;

    public static synchronized DBHelper instance() {
        if (sInstance == null) {
            sInstance = new DBHelper();
        }
        return sInstance;
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(AppConfigs.getApplicationContext(), DB_NAME, null);
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }

    /**
     * Deletes every cached trip (on logout) and tells the lists reading the providers.
     */
    public void cleanAllData(Context context) {
        getDaoSession().deleteAll(Trips.class);
        getDaoSession().deleteAll(Trip.class);
        context.getContentResolver().notifyChange(TripsContentProvider.CONTENT_URI, null);
        context.getContentResolver().notifyChange(TripContentProvider.CONTENT_URI, null);
    }
}
