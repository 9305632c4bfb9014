// Stand-in for Google Play services' Place (play-services-places): a picked place.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final LatLng mLatLng;
    private final CharSequence mAddress;

    public Place(LatLng latLng, CharSequence address) {
        mLatLng = latLng;
        mAddress = address;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public CharSequence getAddress() {
        return mAddress;
    }
}
