// Stand-in for Google Play services' GooglePlayServicesRepairableException (play-services-base).
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
