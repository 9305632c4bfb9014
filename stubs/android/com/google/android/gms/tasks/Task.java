// Stand-in for Google Play services' Task (play-services-tasks): the outcome of a call that has
// already finished (see Tasks); listeners are called on the main looper.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
