// Stand-in for Google Play services' Api (play-services-base): names an API added to a
// GoogleApiClient. Written for this project from the app's calls; not Google's code.
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
