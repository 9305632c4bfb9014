// Stand-in for Google Analytics' StandardExceptionParser (play-services-analytics): a one-line
// description of an exception: the root cause's class, the first stack frame in the app's own
// packages (or the first frame), and the thread. Written for this project from the app's calls;
// not Google's code.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {

    private final List<String> mPackages = new ArrayList<>();

    /** additionalPackages may be null; the app's package is always included. */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        if (context != null) {
            mPackages.add(context.getPackageName());
        }
        if (additionalPackages != null) {
            mPackages.addAll(additionalPackages);
        }
    }

    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        StackTraceElement[] trace = cause.getStackTrace();
        StackTraceElement frame = trace.length > 0 ? trace[0] : null;
        for (StackTraceElement element : trace) {
            if (inPackages(element.getClassName())) {
                frame = element;
                break;
            }
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        if (frame != null) {
            description.append(" (@").append(frame.getClassName()).append(':')
                    .append(frame.getMethodName()).append(':').append(frame.getLineNumber()).append(')');
        }
        return description.append(" {").append(threadName).append('}').toString();
    }

    private boolean inPackages(String className) {
        for (String name : mPackages) {
            if (className.startsWith(name + ".")) {
                return true;
            }
        }
        return false;
    }
}
