package vn.com.quadeno.uod.driver.errorreport;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception with the screen that installed this handler, then hands it on to the
 * handler that was the default before any of these (the platform's), which ends the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ExceptionHandler";

    private final String mActivityName;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public ExceptionHandler(Activity activity) {
        mActivityName = activity.getClass().getName();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Every screen installs a new one, so skip over earlier instances to the original handler.
        if (previous instanceof ExceptionHandler) {
            previous = ((ExceptionHandler) previous).mDefaultHandler;
        }
        mDefaultHandler = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName() + " (screen " + mActivityName + ")", throwable);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
