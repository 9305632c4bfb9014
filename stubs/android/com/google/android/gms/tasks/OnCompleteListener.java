// Stand-in for Google Play services' OnCompleteListener (play-services-tasks).
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
