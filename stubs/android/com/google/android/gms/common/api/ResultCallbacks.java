// Stand-in for Google Play services' ResultCallbacks (play-services-base).
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

public abstract class ResultCallbacks<R> {

    public abstract void onSuccess(@NonNull R result);

    public abstract void onFailure(@NonNull Status status);
}
