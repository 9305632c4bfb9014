/*
 * Places markers on a Google map and moves its camera. A lazily created shared instance keeps
 * markers in a map under one key, so addMarkerOnMap removes the previously placed marker before it
 * adds a new pickup marker and stores it, and getMarker and getLatLngMarker read that stored
 * marker back. The static helpers add a marker with its info window open, animate the camera to a
 * point at zoom 15 or at the current zoom, and fit the camera around a list of markers. init drops
 * the shared instance so the next instance() call builds a fresh one.
 */
package vn.com.quadeno.uod.driver.maps;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.maps.data.model.Location;

public class LocationUtils {
    private static LocationUtils mGeocoderHandler = null;
    private String KEY_ADD_MARKER = "KEY_ADD_MARKER";
    private HashMap<String, Marker> mMaphMarker;

    private LocationUtils() {
        mMaphMarker = new HashMap<>();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call
     * until init sets the field back to null.
     */
    public static LocationUtils instance() {
        if (mGeocoderHandler == null) {
            mGeocoderHandler = new LocationUtils();
        }
        return mGeocoderHandler;
    }

    public static void init() {
        mGeocoderHandler = null;
    }

    public void cleanData() {
        // Swaps in a new empty map instead of removing markers, so a marker already drawn stays
        // visible, getMarker then returns null, and the next addMarkerOnMap will not remove it.
        mMaphMarker = new HashMap<>();
    }


    public void addMarkerOnMap(GoogleMap googleMap, Location location, String title, String description) {
        Marker marker;
        // Removing the earlier marker first keeps at most one marker from this method on the map
        // at a time.
        if (mMaphMarker.get(KEY_ADD_MARKER) != null) {
            mMaphMarker.get(KEY_ADD_MARKER).remove();
        }
        marker = addMarker(googleMap, new LatLng(location.getLatitude(), location.getLongitude()), R.drawable.ic_marker_pickup, title, description);
        moveCamera(googleMap, new LatLng(location.getLatitude(), location.getLongitude()));
        mMaphMarker.put(KEY_ADD_MARKER, marker);
    }

    public static Marker addMarker(GoogleMap googleMap, LatLng latLng, int idImg, String title, String description) {
        Marker mCurrentLocationMarker;
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.title(title);
        markOptions.snippet(description);
        markOptions.position(latLng);
        markOptions.icon(BitmapDescriptorFactory.fromResource(idImg));
        mCurrentLocationMarker = googleMap.addMarker(markOptions);
        // Opening the info window shows the title and snippet straight away, with no tap needed.
        mCurrentLocationMarker.showInfoWindow();
        moveCamera(googleMap, latLng);
        return mCurrentLocationMarker;
    }

    public static void moveCamera(GoogleMap googleMap, LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(latLng)
                .zoom(15.0f)
                .bearing(0)                // sets the orientation of the camera to north
                .build()));
    }

    public static void moveCameraNotZoom(GoogleMap googleMap, LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(latLng)
                .zoom(googleMap.getCameraPosition().zoom)
                .bearing(0)                // sets the orientation of the camera to north
                .build()));
    }

    public static void setBoundMarker(GoogleMap mMap, List<Marker> mList, int padding) {
        // An empty list returns early because LatLngBounds.Builder.build throws
        // IllegalStateException when no point has been included.
        if (mList.size() <= 0) {
            return;
        }
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker m : mList) {
                builder.include(m.getPosition());
            }

            LatLngBounds bounds = builder.build();
            // newLatLngBounds with padding throws if the map has not been laid out yet; the catch
            // logs the message and leaves the camera where it is.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        } catch (Exception e) {
            e.fillInStackTrace();
            DebugUtils.d("error bound", e.getMessage());
        }
    }

    public Marker getMarker() {
        return mMaphMarker.get(KEY_ADD_MARKER);
    }

    public LatLng getLatLngMarker() {
        // Returns null both when no marker has been stored and after cleanData has emptied the
        // map.
        if (mMaphMarker != null && mMaphMarker.get(KEY_ADD_MARKER) != null) {
            return mMaphMarker.get(KEY_ADD_MARKER).getPosition();
        } else {
            return null;
        }
    }
}
