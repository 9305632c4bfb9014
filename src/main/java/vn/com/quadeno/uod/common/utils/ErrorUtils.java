package vn.com.quadeno.uod.common.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import vn.com.quadeno.uod.common.errors.AppError;
import vn.com.quadeno.uod.configs.AppConfigs;

/**
 * Both paths print the stack trace in debug builds. Only when toPrint is true do they send a
 * non-fatal exception hit to the application's default tracker.
 */
public class ErrorUtils {

    /**
     * Handle the error occur in app
     *
     * @param error The error reference
     * @param toPrint   (true) report the error to the analytics tracker else (false)
     */
    public static void handleError(Throwable error, boolean toPrint) {
        // A null extended adds no suffix to the report.
        handleError(error, null, toPrint);
    }

    /**
     * Handle the error occur in app
     *
     * @param error The error reference
     * @param extended  Extended information of this error
     * @param toPrint   (true) report the error to the analytics tracker else (false)
     */
    public static void handleError(Throwable error, String extended, boolean toPrint) {

        // Printing depends only on the build type, so a debug build with toPrint true both prints
        // and reports. error must be non-null on either branch, since both dereference it.
        if (DebugUtils.isDebug()) {
            error.printStackTrace();
        }

        if (toPrint) {
            // Get tracker.
            Tracker t = AppConfigs.getApplication().getDefaultTracker();

            // stack trace in standard Google format
            String errorReport = new StandardExceptionParser(AppConfigs.getApplicationContext(), null)
                    .getDescription(Thread.currentThread().getName(), error);

            if (extended != null) {
                errorReport += " Extended:" + extended;
            }

            // Build and send exception.
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(errorReport)
                    .setFatal(false)
                    .build());

        }
    }

    /**
     * Handle the error occur in app
     *
     * @param error The error reference
     * @param toPrint   (true) report the error to the analytics tracker else (false)
     */
    public static void handleAppError(AppError error, boolean toPrint) {
        handleAppError(error, null, toPrint);
    }

    /**
     * Handle the error occur in app
     *
     * @param error The error reference
     * @param extended  Extended information of this error
     * @param toPrint   (true) report the error to the analytics tracker else (false)
     */
    public static void handleAppError(AppError error, String extended, boolean toPrint) {

        if (DebugUtils.isDebug()) {
            error.printStackTrace();
        }

        if (toPrint) {
            // Get tracker.
            Tracker t = AppConfigs.getApplication().getDefaultTracker();

            // error message followed by the current thread name
            String errorReport = error.getErrorMsg() + "{" + Thread.currentThread().getName() + "}";

            if (extended != null) {
                errorReport += " Extended:" + extended;
            }

            // Build and send exception.
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(errorReport)
                    .setFatal(false)
                    .build());

        }
    }

}
