// Stand-in for Google Play services' Tasks (play-services-tasks): finished tasks.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        // A null e gives a successful task with a null result here; Play services rejects a null
        // exception.
        return new Done<>(null, e);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult mResult;
        private final Exception mException;

        Done(TResult result, Exception exception) {
            mResult = result;
            mException = exception;
        }

        @Override
        public boolean isSuccessful() {
            return mException == null;
        }

        @Override
        public TResult getResult() {
            if (mException != null) {
                // Play services throws RuntimeExecutionException wrapping the cause here; this
                // stub throws IllegalStateException instead.
                throw new IllegalStateException("task failed", mException);
            }
            return mResult;
        }

        @Override
        public Exception getException() {
            return mException;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Done.this);
                }
            });
            return this;
        }
    }
}
