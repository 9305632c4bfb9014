// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps).
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
