// Stand-in for the place search screen of Google Play services (play-services-places). It shows
// nothing: it hands back the place named by the settings uod.place.lat, uod.place.lng and
// uod.place.address, or a cancelled result when one of them is not set.
// Written for this project; not Google's code.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PlaceAutocompleteActivity extends Activity {

    static final String EXTRA_LAT = "uod.place.lat";
    static final String EXTRA_LNG = "uod.place.lng";
    static final String EXTRA_ADDRESS = "uod.place.address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lat = System.getProperty(EXTRA_LAT);
        String lng = System.getProperty(EXTRA_LNG);
        String address = System.getProperty(EXTRA_ADDRESS);
        if (lat == null || lng == null || address == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_LAT, Double.parseDouble(lat));
            result.putExtra(EXTRA_LNG, Double.parseDouble(lng));
            result.putExtra(EXTRA_ADDRESS, address);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
