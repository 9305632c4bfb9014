// Stand-in for Google Play services' PendingResult (play-services-base): a finished call whose
// result is handed to the callback on the main looper.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {

    private final R mResult;
    private final Status mStatus;

    public PendingResult(R result, Status status) {
        mResult = result;
        mStatus = status;
    }

    public void setResultCallback(final ResultCallbacks<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mStatus.isSuccess()) {
                    callback.onSuccess(mResult);
                } else {
                    callback.onFailure(mStatus);
                }
            }
        });
    }
}
