/*
 * The map arrives asynchronously. Once it is ready, the activity either shows the location passed
 * in its starting intent or connects the GPS provider, whose fixes are reverse-geocoded. A
 * long-press on the map and a place search result also replace the selection, put a marker on the
 * map and show the address. mLocation is the one shared selection that the select button returns.
 * A granted permission request loops back into initMap, and the provider is disconnected on
 * destroy.
 */
package vn.com.quadeno.uod.driver.maps.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.maps.LocationUtils;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.maps.direction.network.GoogleMapAPI;
import vn.com.quadeno.uod.driver.maps.geocodeapi.network.callback.GeoCodeApiCallBack;
import vn.com.quadeno.uod.driver.maps.geocodeapi.network.response.DataResponse;
import vn.com.quadeno.uod.driver.maps.gps.LocationProvider;
import vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.eventbus.EventGetAddress;

/**
 * Lets the driver pick a location by long-press, by place search or from the current GPS fix. The
 * result goes back as the "Location" result extra and, to callers that asked for none, as a sticky EventGetAddress.
 */
public class SelectLocationActivity extends AbstractActivity implements LocationProvider.LocationCallback {

    @Bind(R.id.tvLocSelect)
    TextView tvLocSelect;
    /**
     * Request code for the place search, matched in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT_LOCATION = 1;
    /**
     * Request code for the location permission prompt. Results with any other code go to the
     * superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private GoogleMap mMap;
    /**
     * Current selection. It is null until the intent, a geocode reply or a place search sets it.
     */
    private Location mLocation;

    private LocationProvider mLocationProvider;

    @OnClick(R.id.tvLocSelect)
    void onClickSelectLocation() {
        startIntentSelectLocation();
    }

    @OnClick(R.id.btnSelect)
    void onClickSelect() {
        // Nothing is returned until both coordinates exist.
        if (mLocation == null || mLocation.getLatitude() == null || mLocation.getLongitude() == null)
            return;

        // A location with a null or empty address is refused with a toast, so a returned location
        // always carries a non-empty address.
        if (!CommonUtils.isNullOrEmpty(mLocation.getAddress())) {
            Intent intent = new Intent();
            intent.putExtra("Location", mLocation);
            setResult(RESULT_OK, intent);
            finish();

            // The event is sticky, so subscribers that register after this activity finishes still
            // get the location. Callers that asked for a result have it already.
            if (getCallingActivity() == null)
                EventBus.getDefault().postSticky(new EventGetAddress(mLocation));

        } else {
            ToastUtil.showSimpleToast(this, "Địa chỉ không xác định, vui lòng chọn lại vị trí");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getMapAsync delivers the map later, so all map setup and the choice of starting location
        // wait for onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                mMap = map;
                // initMap runs first so the provider exists before connect() below, even when
                // permission is still missing.
                initMap();

                mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                    @Override
                    public void onMapLongClick(final LatLng latLng) {
                        if (latLng != null) {
                            getGeoCodeApi(latLng);
                        }
                    }
                });

                Intent intent = getIntent();
                Location requestPlace = intent.getParcelableExtra("Location");
                // A passed location is used only when both coordinates and the address are
                // non-null. Otherwise the GPS provider is started to find the current position.
                if (requestPlace == null || requestPlace.getLongitude() == null || requestPlace.getLatitude() == null || requestPlace.getAddress() == null) {
                    mLocationProvider.connect();
                } else {
                    mLocation = intent.getParcelableExtra("Location");

                    // Clears earlier markers before the start marker is drawn.
                    mMap.clear();
                    LocationUtils.instance().addMarkerOnMap(mMap, mLocation, "Vị trí xuất phát", mLocation.getAddress());
                    tvLocSelect.setText(mLocation.getAddress());
                }
            }
        });

    }

    private void getGeoCodeApi(final LatLng latLng) {
        // The query is "lat,lng" from the pressed or GPS point. For example, latitude 10.5 and
        // longitude 106.7 give "10.5,106.7", sent with the server key from resources.
        GoogleMapAPI.instance().getGeoCode(
                String.format("%s,%s", latLng.latitude, latLng.longitude),
                getResources().getString(R.string.google_maps_server_key),
                new GeoCodeApiCallBack(this, new GeoCodeApiCallBack.IMapApiLoadGeoCodeListener() {
                    @Override
                    public void onGetGeoCodeSuccess(ArrayList<DataResponse.Address> data) {
                        // Uses the first returned address, so the list must be non-empty. The
                        // stored coordinates are the queried point, not those of the geocoded
                        // address.
                        mLocation = new Location(latLng.latitude, latLng.longitude,
                                data.get(0).formatted_address);

                        LocationUtils.instance().addMarkerOnMap(mMap, mLocation, "Đánh dấu vị trí này", data.get(0).formatted_address);
                        tvLocSelect.setText(mLocation.getAddress());
                    }

                    @Override
                    public void onGetGeoCodeFail() {
                    }
                }));
    }

    private void initMap() {
        // Creates the provider once. A later call after a permission grant reuses it.
        if (mLocationProvider == null)
            mLocationProvider = new LocationProvider(this, this, false);
        // Asks only when neither fine nor coarse permission is held. Holding either one is enough
        // to enable the my-location layer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Runtime prompts exist from API 23 on. Below that, the method returns without
            // enabling the layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_ASK_PERMISSIONS);

            }
            return;
        } else {
            mMap.setMyLocationEnabled(true);
            // Moves the map's built-in controls and its centring 200 pixels down from the top
            // edge.
            mMap.setPadding(0, 200, 0, 0);
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // An empty result array, as when the prompt is interrupted, does nothing.
                if (grantResults != null && grantResults.length > 0) {
                    // Only the first entry, for fine location, decides the outcome.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // initMap checks permission again and now enables the my-location layer.
                        initMap();
                    } else {
                        ToastUtil.showSimpleToast(this, "Phiên bản cần phải cấp quyền Vị trí để sử dụng");
                    }
                }
            }
            return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_location;
    }

    /**
     * Opens the place search overlay. If Play services is unavailable or needs repair, an
     * error toast is shown and nothing opens.
     */
    private void startIntentSelectLocation() {
        Intent intent;
        try {
            intent = new PlaceAutocomplete
                    .IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                    .build(SelectLocationActivity.this);
            startActivityForResult(intent, REQUEST_CODE_SELECT_LOCATION);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            ToastUtil.showSimpleToast(this, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Ignores cancelled searches and any other request code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_LOCATION && intent != null) {
            Place place = PlaceAutocomplete.getPlace(this, intent);
            if (place != null) {
                // A search result replaces the selection with the place's own coordinates and
                // address.
                mLocation = new Location(place.getLatLng().latitude, place.getLatLng().longitude, place.getAddress().toString());
                LocationUtils.instance().addMarkerOnMap(mMap, mLocation, "Đánh dấu vị trí", place.getAddress().toString());
                tvLocSelect.setText(place.getAddress());

            } else {
                ToastUtil.showSimpleToast(this, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
            }

        }
    }

    @Override
    public void handleNewLocation(android.location.Location location) {

        // A fix clears the map and starts a new reverse geocode, whose reply then replaces the
        // selection and adds the marker.
        mMap.clear();
        getGeoCodeApi(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the screen returns, the camera re-centres on the last marker kept by LocationUtils.
        // Before the map is ready, mMap is null and this step is skipped.
        if (mMap != null && LocationUtils.instance().getLatLngMarker() != null) {
            LocationUtils.moveCamera(mMap, LocationUtils.instance().getLatLngMarker());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The provider is null if the map never became ready, since only initMap creates it.
        if (mLocationProvider != null) {
            mLocationProvider.disconnect();
        }

    }
}
