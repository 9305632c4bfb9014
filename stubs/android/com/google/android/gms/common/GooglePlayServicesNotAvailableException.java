// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (play-services-base).
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
