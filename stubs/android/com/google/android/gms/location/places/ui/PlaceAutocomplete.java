// Stand-in for Google Play services' PlaceAutocomplete (play-services-places). The search opens
// PlaceAutocompleteActivity, which hands back the place the uod.place.* settings name.
// Written for this project from the app's calls; not Google's code.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;

    private PlaceAutocomplete() {
    }

    /** The place in a result intent of PlaceAutocompleteActivity, or null if it holds none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(PlaceAutocompleteActivity.EXTRA_LAT)) {
            return null;
        }
        LatLng latLng = new LatLng(intent.getDoubleExtra(PlaceAutocompleteActivity.EXTRA_LAT, 0),
                intent.getDoubleExtra(PlaceAutocompleteActivity.EXTRA_LNG, 0));
        return new Place(latLng, intent.getStringExtra(PlaceAutocompleteActivity.EXTRA_ADDRESS));
    }

    public static class IntentBuilder {

        /** The mode (overlay or full screen) changes nothing: the stand-in screen shows nothing. */
        public IntentBuilder(int mode) {
        }

        /** Play services are taken as present, so neither exception is thrown. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlaceAutocompleteActivity.class);
        }
    }
}
