/*
 * Wraps a Google Play services client to deliver fused-location fixes to a single
 * LocationCallback. The caller constructs it and then calls connect(). Once onConnected runs and
 * location permission is held, updates are requested with the request chosen in the constructor,
 * and every fix reaches handleNewLocation through onLocationChanged. disconnect() stops updates
 * and the client. Connection failures are either handed to Play services for resolution or logged.
 */
package vn.com.quadeno.uod.driver.maps.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationProvider
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static final String TAG = LocationProvider.class.getSimpleName();
    /**
     * Request code sent with the runtime permission request in onConnected; Android returns it
     * with the permission result.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 45;
    /**
     * Request code for the Play services resolution activity started from onConnectionFailed.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * 30 000 ms: the update interval asked for in tracking mode.
     */
    private static final int INTERVAL = 1000 * 30;
    /**
     * 15 000 ms: in tracking mode, updates are accepted this often when fixes come sooner than the
     * 30 s interval.
     */
    private static final int FAST_INTERVAL = 1000 * 15;
    private GoogleApiClient mGoogleApiClient;
    private boolean isTrackingLocation;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private Context mContext;

    /**
     * isTrackingMode must not be null, since it is unboxed into the boolean field. The client is
     * only built here; nothing connects until connect().
     */
    public LocationProvider(Context context, LocationCallback locationCallback, Boolean isTrackingMode) {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mLocationCallback = locationCallback;
        isTrackingLocation = isTrackingMode;
        if (isTrackingLocation) {
            mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(INTERVAL)
                    .setFastestInterval(FAST_INTERVAL);
        } else {
            // Non-tracking mode sets only the priority, leaving the interval at the
            // LocationRequest default.
            mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        this.mContext = context;
    }

    public void connect() {
        mGoogleApiClient.connect();
    }

    /**
     * Removing updates needs a connected client, hence the check. A client still connecting is
     * disconnected too, so it does not connect and start updates later.
     */
    public void disconnect() {
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mGoogleApiClient.disconnect();
    }

    public boolean isConnected() {
        return mGoogleApiClient.isConnected();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "Location services connected.");

        // Support request permission in api >= 23
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The check above fails only when both fine and coarse permission are missing, so one
            // grant is enough. Runtime requests exist from API 23, and mContext is cast to
            // Activity without a check, so it must be one here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((Activity) mContext).requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
            // Returns without requesting updates. Nothing in this class reacts to the permission
            // answer, so updates begin only when a later onConnected finds permission granted.
            return;
        }
        // Registers this object as the listener, so each fix arrives in onLocationChanged;
        // disconnect() removes the same registration.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        /*
         * Google Play services can resolve some errors it detects.
         * If the error has a resolution, try sending an Intent to
         * start a Google Play services activity that can resolve
         * error.
         */

        if (connectionResult.hasResolution() && mContext instanceof Activity) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        (Activity) mContext,
                        CONNECTION_FAILURE_RESOLUTION_REQUEST);

                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */

            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
            }
        } else {
            // No resolution can be started here, so only log the error code.
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Forwards every fix unchanged; the callback given to the constructor must be non-null.
        mLocationCallback.handleNewLocation(location);
    }

    public interface LocationCallback {
        void handleNewLocation(Location location);
    }
}
