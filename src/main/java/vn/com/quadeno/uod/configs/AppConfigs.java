/*
 * Process-wide holder for app-level flags that are loaded from preferences when the singleton is
 * built. Construction runs the version check, then loads the first-use flag and the stored time
 * value, and then creates the UserConfigs and AppCache singletons with the same context. Every
 * step reads through getApplicationContext, so setApplication must be called before the first
 * getInstance.
 */
package vn.com.quadeno.uod.configs;

import android.content.Context;
import android.content.pm.PackageManager;

import vn.com.quadeno.uod.common.utils.DeviceInfo;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.driver.UODApplication;

public class AppConfigs {

    private static AppConfigs sInstance;

    private static UODApplication sApplication;

    /**
     * Loaded from preferences at start with a default of 0; setTimeDifServer keeps memory and
     * storage in step.
     */
    private long mTimeDifServer;

    private boolean mNotFirstTime;

    private boolean mJustUpdated;

    private boolean mJustCleared;

    public AppConfigs(Context context) {
        initialize(context);
    }

    public void initialize(Context context) {
        checkUpdateVersion();
        initFirstTime();
        initTimeDifServer();

        UserConfigs.getInstance(context);

        AppCache.getInstance(context);
    }

    public static AppConfigs getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppConfigs(context);
        }
        return sInstance;
    }

    public static AppConfigs getInstance() {
        if (null == sInstance) {
            sInstance = new AppConfigs(getApplicationContext());
        }
        return sInstance;
    }

    public static void setApplication(UODApplication application) {
        sApplication = application;
    }

    public static Context getApplicationContext() {
        return sApplication.getApplicationContext();
    }

    public static UODApplication getApplication() {
        return sApplication;
    }

    public boolean isJustUpdated() {
        return mJustUpdated;
    }

    public void setJustUpdated(boolean justUpdated) {
        mJustUpdated = justUpdated;
    }

    public boolean isJustCleared() {
        return mJustCleared;
    }

    public void setJustCleared(boolean justCleared) {
        mJustCleared = justCleared;
    }

    /**
     * Both flags are reset first, so each call recomputes them. mJustUpdated is set only when a
     * positive stored version is below the installed versionCode: stored 12 with installed 13
     * gives true, while stored 0 or 13 gives false. A missing package leaves it false.
     */
    public void checkUpdateVersion() {
        mJustUpdated = false;
        mJustCleared = false;
        try {
            int appVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
            int oldVersion = PreferencesUtils.getInstance().updateVersion(getApplicationContext(), appVersion);
            if (oldVersion > 0) {
                if (appVersion > oldVersion) {
                    mJustUpdated = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Sets mJustCleared when updateAppConfig reports a value below 10000; updateUserConfig is
        // then called with the same 10000.
        if (PreferencesUtils.getInstance().updateAppConfig(getApplicationContext(), 10000) < 10000) {
            mJustCleared = true;
        }

        PreferencesUtils.getInstance().updateUserConfig(getApplicationContext(), 10000);

    }

    private void initFirstTime() {
        // The stored flag is true once finishFirstTime has run, so isFirstTime returns its
        // negation.
        mNotFirstTime = PreferencesUtils.getInstance().getBoolean(
                getApplicationContext(), "FIRTS_USE",
                "IS_NOT_FIRST_USE");
    }

    public boolean isFirstTime() {
        return !mNotFirstTime;
    }

    public void finishFirstTime() {
        mNotFirstTime = true;
        PreferencesUtils.getInstance().setBoolean(
                getApplicationContext(), "FIRTS_USE",
                "IS_NOT_FIRST_USE", mNotFirstTime);
    }

    private void initTimeDifServer() {

        mTimeDifServer = PreferencesUtils.getInstance().getLong(
                getApplicationContext(), "CONFIG",
                "KEY_TIME_DIF_SERVER", 0);
    }

    public long getTimeDifServer() {
        return mTimeDifServer;
    }

    public void setTimeDifServer(long time) {
        mTimeDifServer = time;
        PreferencesUtils.getInstance().setLong(
                getApplicationContext(), "CONFIG",
                "KEY_TIME_DIF_SERVER", mTimeDifServer);

    }

    /**
     * Builds a fresh DeviceInfo on each call, using the device id held by the UserConfigs
     * singleton.
     */
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(getApplicationContext(), UserConfigs.getInstance().getDeviceId());

    }

}
