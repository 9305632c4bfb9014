// Stand-in for Google Play services' location LocationListener (play-services-location).
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
