/*
 * Shows one trip's stops on a Google map, with a sliding panel listing the passengers of the
 * selected stop, and lets the driver start or finish the trip, step between stops, and pick up or
 * drop off passengers. When the map is ready, the trip detail is loaded; onGetTripDetailSuccess
 * then stores each stop as Route JSON in routers (ordered) and hmRouters (keyed by marker id),
 * adds the markers after a delay, and requests a route line to the next stop. indexRouter points
 * into routers and markers in parallel, and the next/previous buttons and marker clicks move it
 * and refill the panel through addPassengerListData. tripStatus is set from the server and by the
 * start/stop callbacks, and it gates starting, pickups, dropoffs and location uploads; pickup,
 * dropoff and EventPickupDropoff each trigger a fresh load.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.main.ui.v2.EventReloadData;
import vn.com.quadeno.uod.driver.maps.LocationUtils;
import vn.com.quadeno.uod.driver.maps.direction.PolylineDecodeTask;
import vn.com.quadeno.uod.driver.maps.direction.network.GoogleMapAPI;
import vn.com.quadeno.uod.driver.maps.direction.network.callback.MapApiCallBack;
import vn.com.quadeno.uod.driver.maps.direction.network.response.Router;
import vn.com.quadeno.uod.driver.maps.gps.LocationProvider;
import vn.com.quadeno.uod.driver.maps.location.network.body.DriverLocationBody;
import vn.com.quadeno.uod.driver.maps.location.network.callback.SetDriverLocationCallBack;
import vn.com.quadeno.uod.driver.maps.location.network.response.DriverLocationResponse;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.BitmapCaching;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.callback.TripDetailCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Booking;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.adapter.PassengerListFragment;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.DropoffPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.PickupPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.startstoptrip.network.callback.StartStopTripCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.eventbus.EventPickupDropoff;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.StopsAndPassengerActivity;

/**
 * The activity is the listener for the map, passenger list, trip detail, start/stop and location
 * callbacks, so callbacks built with this report straight back here.
 */
public class DetailTripActivity extends AbstractActivity implements OnMapReadyCallback,
        PassengerListFragment.OnListFragmentInteractionListener, TripDetailCallBack
                .IGetTripDetailListener, StartStopTripCallBack.IOnStartStopTripListener, LocationProvider.LocationCallback {

    /**
     * Sliding panel that holds the passenger list; it starts HIDDEN, moves to COLLAPSED once a
     * stop is shown, and collapsing it refits the map to the markers.
     */
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout expandableLayout;

    /**
     * Request code passed to startActivityForResult when opening StopsAndPassengerActivity.
     */
    public static int REQUEST_CODE_LIST = 12;

    public static int RESULT_CODE_LIST = 13;

    /**
     * Read from the intent's BUNDLE_TRIP_ITEM bundle and sent with every trip request; it stays 0
     * if that bundle is absent.
     */
    private long tripId = 0;

    /**
     * 1 marks a trip opened from history, which onClickStartTrip refuses to start; it defaults to
     * 0.
     */
    private int isHistory = 0;

    /**
     * -1 until a load finishes, then the server's status; a successful start sets it to 10, and
     * finishing a started trip sets it to 15. Starting requires 0, while pickups, dropoffs and
     * location uploads require 10.
     */
    public int tripStatus = -1;

    private GoogleMap mMap;

    @Bind(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;

    @Bind(R.id.viewSwitcherToolbar)
    ViewSwitcher viewSwitcherToolbar;

    @Bind(R.id.viewStartStrip)
    View viewStartStrip;

    @Bind(R.id.tvTime)
    TextView tvTime;

    @Bind(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Each stop's Route as a JSON string, in the order the delayed marker runnables ran;
     * indexRouter indexes this list and markers together.
     */
    ArrayList<String> routers = new ArrayList<>();

    ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Marker id to that stop's Route JSON; the same strings are appended to routers, so
     * routers.indexOf finds a marker's stop by string equality.
     */
    HashMap<String, String> hmRouters = new HashMap<>();

    /**
     * Last successful load, shown in the debug dialog; it starts as an empty TripDetail so the
     * dialog has something to serialise before any load.
     */
    TripDetail loadedTripDetail = new TripDetail();

    /**
     * Selected stop's position in routers and markers; saved under "index" and restored after
     * recreation.
     */
    public int indexRouter = 0;

    /**
     * Counts trip detail loads, so delayed runnables from an earlier load can tell they are stale.
     */
    private int loadGeneration = 0;

    /**
     * True while both ViewSwitchers show their first child; it flips with each
     * showNext/showPrevious so the switchers never step twice in the same direction.
     */
    boolean isHideView = true;

    /**
     * Loading dialog, created and shown only when getTripDetail finds it null; later loads reuse
     * the same instance without calling show.
     */
    ProgressDialog pd;

    MenuItem debug_item = null;

    private LocationProvider locationProvider;

    /**
     * Trip start from the last load, compared in onClickStartTrip with the value
     * CommonUtils.convertDateTimeToLong gives for today's date; while it is 0, before any load,
     * starting does nothing.
     */
    long start_time = 0;
    /**
     * Default EventBus, registered only between onStart and onStop, so a sticky event posted while
     * this screen is stopped arrives on the next onStart.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Acts only for a logged-in user. At status 0, a non-history trip whose start_time is not
     * before today sends a start request with status 10, a history trip gets a toast, status 15
     * and -1 show toasts, and any other status does nothing.
     */
    @OnClick(R.id.viewStartStrip)
    void onClickStartTrip() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; fields are not zero-padded, so day 5 of the
        // third month gives "5/3/" followed by the year, which the dd/MM/yyyy parser below still
        // accepts.
        String datas[] = {calendar.get(Calendar.DAY_OF_MONTH) + "",
                (calendar.get(Calendar.MONTH) + 1) + "", calendar.get(Calendar.YEAR) + ""};
        String strDate = datas[0] + "/" + datas[1] + "/" + datas[2];
        if (UserConfigs.getInstance().isLoggedIn()) {
            switch (tripStatus) {
                case 0:
                    if (isHistory == 0) {
                        if (start_time != 0) {
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                            long todayTime = CommonUtils.convertDateTimeToLong(strDate, format);
                            // Today is taken at the start of the day, so a trip scheduled earlier
                            // today still passes, and only trips from previous days are refused.
                            if (start_time >= todayTime) {
                                // This activity is the listener here, so success runs
                                // onStartStopTripSuccess, which sets tripStatus to 10 and switches
                                // to the started views.
                                MAPI.instance().startStopTrip(UserConfigs.getInstance().getSession(),
                                        tripId,
                                        10L,
                                        new StartStopTripCallBack(this, this));
                            } else {
                                ToastUtil.showSimpleToast(this, "Chuyến đi đã quá giờ, không thể bắt đầu chuyến");
                            }

                        }
                    }
                    else if (isHistory == 1) {
                        ToastUtil.showSimpleToast(this, "Chuyến đi đã kết thúc, vui lòng chọn chuyến khác");
                    }
                    break;
                case 15:
                    ToastUtil.showSimpleToast(this, "Chuyến đi đã kết thúc, vui lòng chọn chuyến khác");
                    break;
                case -1:
                    ToastUtil.showSimpleToast(this, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the stop index survives recreation; routers and markers are rebuilt by the next
        // load.
        outState.putInt("index", indexRouter);
    }

    /**
     * With true, it switches both ViewSwitchers to their started child once, and only when the
     * status is 10. With false, it returns to the first stop and, if the started views are
     * showing, switches back and sets the status to 15. Either way it then reselects
     * routers[indexRouter], refilling the panel, opening that marker's info window and centring
     * the camera on it.
     */
    private void changeUIWhenTripStartedOrFinished(boolean isStarted) {
        if (isStarted) {
            if (tripStatus == 10 && isHideView) {
                viewSwitcher.showNext();
                viewSwitcherToolbar.showNext();
                isHideView = false;

            }
        } else {
            // Finishing always returns to the first stop, even when the switchers do not change.
            indexRouter = 0;
            if (tripStatus == 10 && !isHideView) {
                viewSwitcher.showPrevious();
                viewSwitcherToolbar.showPrevious();
                isHideView = true;
                // 15 is the status the stop requests send, and onClickStartTrip treats it as an
                // ended trip.
                tripStatus = 15;
            }
        }

        // The list is empty until the delayed marker runnables have run; in that case nothing is
        // reselected.
        if (routers.size() > 0) {

            Type type = new TypeToken<Route>() {
            }.getType();
            final Route route = new Gson().fromJson(routers.get(indexRouter), type);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 200);
            addPassengerListData(route);

            if (markers.size() > 0) {
                DebugUtils.d("--indexRouter", indexRouter + "-marker id" + markers.get(indexRouter).getId());
                markers.get(indexRouter).showInfoWindow();
                if (mMap != null) {
                    if (markers.get(indexRouter).getPosition() != null)
                        LocationUtils.moveCameraNotZoom(mMap, markers.get(indexRouter).getPosition());
                }
            }
        }
    }

    /**
     * Sticky subscriber on the main thread: an event posted while this screen was stopped is
     * delivered as soon as onStart registers, and it reloads the trip.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPickupDropOffEvent(EventPickupDropoff p){
        getTripDetail();
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_detail_trip;
    }

    @Override
    protected void onStart() {
        super.onStart();

        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    /**
     * After 100 ms on the main thread, writes the stop's arrival time and address and replaces the
     * place_holder fragment with a PassengerListFragment for the stop's bookings. The panel is
     * lifted from HIDDEN to COLLAPSED at once. The whole step is skipped while the activity is
     * finishing.
     */
    private void addPassengerListData(final Route route) {

        if (!isFinishing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvTime.setText(ScheduleUtils.getTimeStringFromSecond(route.arrive_time.getStart_time()));
                    tvAddress.setText(route.location.getAddress());
                    FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
                    if (mTransaction != null) {
                        // tripStatus is read when the runnable runs, not when addPassengerListData
                        // was called, so a status change within those 100 ms reaches the fragment.
                        PassengerListFragment fragment = PassengerListFragment.newInstance(1, tripStatus, tripId, route.bookings);
                        if (fragment != null) {
                            mTransaction.replace(R.id.place_holder, fragment, "FragmentPassengerOfStop");
                            // commitAllowingStateLoss lets the replace go through even if the
                            // instance state has already been saved.
                            mTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            }, 100);
            if (expandableLayout != null) {
                if (expandableLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    expandableLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        }
    }

    /**
     * Advances only while a later stop exists. With 3 stops at index 2, the check 2 < 2 fails and
     * the end-of-list toast shows instead; with no stops, size - 1 is -1, so it never advances.
     */
    @OnClick(R.id.viewNext)
    void onClickNextStop() {
        if (indexRouter < routers.size() - 1) {
            indexRouter++;
            Type type = new TypeToken<Route>() {
            }.getType();
            Route route = new Gson().fromJson(routers.get(indexRouter), type);
            addPassengerListData(route);
            if (markers != null && markers.size() > 0) {
                DebugUtils.d("--indexRouter", indexRouter + "-marker id" + markers.get(indexRouter).getId());
                markers.get(indexRouter).showInfoWindow();
                LocationUtils.moveCameraNotZoom(mMap, markers.get(indexRouter).getPosition());
            }

        } else {
            ToastUtil.showSimpleToast(this, "Đã là điểm cuối cùng");
            // Before the stops are on the map there is no marker to show.
            if (indexRouter < markers.size()) {
                markers.get(indexRouter).showInfoWindow();
            }

        }
    }

    /**
     * Mirror of onClickNextStop: it steps back while the index is above 0, otherwise it shows the
     * first-stop toast.
     */
    @OnClick(R.id.viewPrevious)
    void onClickPreviousStop() {
        if (indexRouter != 0) {
            indexRouter--;
            Type type = new TypeToken<Route>() {
            }.getType();
            Route route = new Gson().fromJson(routers.get(indexRouter), type);
            addPassengerListData(route);
            if (markers != null && markers.size() > 0) {
                DebugUtils.d("--indexRouter", indexRouter + "-marker id" + markers.get(indexRouter).getId());
                markers.get(indexRouter).showInfoWindow();
                LocationUtils.moveCameraNotZoom(mMap, markers.get(indexRouter).getPosition());
            }
        } else {
            ToastUtil.showSimpleToast(this, "Đã là điểm đầu tiên");
            // Before the stops are on the map there is no marker to show.
            if (indexRouter < markers.size()) {
                markers.get(indexRouter).showInfoWindow();
            }
        }
    }

    /**
     * The list icon and the list view open the stops/passenger screen at position 0, and QR scan
     * opens it at position 1.
     */
    @OnClick(R.id.ivActionList)
    void onClickActionList() {
        gotoPassengerAndStopsActivity(0);
    }

    @OnClick(R.id.viewQRScan)
    void onClickQRScan() {
        gotoPassengerAndStopsActivity(1);
    }

    @OnClick(R.id.ivActionFinish)
    void onClickFinishTrip() {
        // The stop-trip popup is anchored to the finish icon itself.
        View menuItemView = findViewById(R.id.ivActionFinish);
        menuPopup(menuItemView);
    }

    @OnClick(R.id.viewList)
    void onClickViewList() {
        gotoPassengerAndStopsActivity(0);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, which is the same as the field's default.
        indexRouter = savedInstanceState.getInt("index");
    }

    @OnClick(R.id.ivActionBack)
    void onClickBack() {
        onBackPressed();
    }

    /**
     * Back first collapses an expanded panel; only when the panel is COLLAPSED or HIDDEN, or
     * absent, does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (expandableLayout != null) {
            if (expandableLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                expandableLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
    }

    /**
     * Kept separate from the lifecycle onCreate so that onRequestPermissionsResult can run the
     * setup again after location permission is granted. Running it again also requests the map
     * again, so onMapReady can load the trip.
     */
    private void onCreate() {
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later and starts the first trip load.
        mapFragment.getMapAsync(this);

        if (!CommonUtils.isGPSEnable(this)) {
            showGPSSettingDialog();
        }

        // Kept across a re-run after the permission grant, so only one provider reports fixes.
        if (locationProvider == null)
        locationProvider = new LocationProvider(this, this, true);

        // Without this bundle, tripId and isHistory both stay 0.
        if (getIntent().getBundleExtra("BUNDLE_TRIP_ITEM") != null) {
            tripId = getIntent().getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id", 0);
            isHistory = getIntent().getBundleExtra("BUNDLE_TRIP_ITEM").getInt("isGetHistory", 0);
        }

        // The dot_marker bitmap is read back from the cache when the stop markers are added.
        BitmapCaching.getInstance(this).addBitmapToMemoryCache("dot_marker", R.drawable.ic_maker_map);

        BitmapCaching.getInstance(this).addBitmapToMemoryCache("driver", R.drawable.ic_ubus_logo);

        expandableLayout.setCoveredFadeColor(getResources().getColor(android.R.color.transparent));
        if (expandableLayout != null)
            expandableLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        expandableLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
                // Each time the panel collapses, the camera is refitted to all markers, with the
                // toolbar height passed along.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    LocationUtils.setBoundMarker(mMap, markers, toolbar.getHeight());
                }
            }
        });
    }

    /**
     * Only action_stop_trip is handled. It sends status 15 with its own listener, which resets to
     * the unstarted views and posts a sticky EventReloadData(false); a failure is ignored. Every
     * item returns true, so the click always counts as handled.
     */
    private void menuPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_stop_trip, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_stop_trip:
                        MAPI.instance().startStopTrip(UserConfigs.getInstance().getSession(),
                                tripId,
                                15L,
                                new StartStopTripCallBack(DetailTripActivity.this, new StartStopTripCallBack.IOnStartStopTripListener() {
                                    @Override
                                    public void onStartStopTripSuccess() {
                                        ToastUtil.showSimpleToast(DetailTripActivity.this, "Kết thúc chuyến");
                                        changeUIWhenTripStartedOrFinished(false);
                                        bus.postSticky(new EventReloadData(false));
                                    }

                                    @Override
                                    public void onStartStopTripfails() {

                                    }
                                }));
                        break;
                }
                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Sends the request with this activity as the listener, so onGetTripDetailSuccess or
     * onGetTripDetailFail follows. Nothing is sent while logged out.
     */
    private void getTripDetail() {
        if (UserConfigs.getInstance().isLoggedIn()) {
            MAPI.instance().getTripDetailV2(UserConfigs.getInstance().getUser().getSessionkey(), tripId, new TripDetailCallBack(this, this));
            if (pd == null) {
                pd = new ProgressDialog(this);
                pd.setMessage("Đang tải...");
                pd.setCancelable(true);
                if (!pd.isShowing()) {
                    pd.show();
                }
            }
        }
    }

    /**
     * Called when the map is ready to be used: enables gestures and the
     * my-location layer, loads the trip detail and handles marker clicks.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without either location permission, it returns right after storing the map, so no load
        // and no marker listener are set up until the setup runs again on a permission grant.
        mMap = googleMap;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.setMyLocationEnabled(true);
        // Posted so the toolbar is laid out and has a height before that height becomes the map's
        // top padding.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mMap.setPadding(0, toolbar.getHeight(), 0, 0);
            }
        });
        getTripDetail();
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Looks up the clicked marker's Route JSON; if it is found, shows that stop's
                // passengers and sets indexRouter to that stop's position in routers. Returning
                // true consumes the click, so the map skips its default camera move and the info
                // window is opened here instead.
                if (marker != null && hmRouters != null && hmRouters.size() > 0) {
                    marker.showInfoWindow();
                    if (hmRouters.containsKey(marker.getId())) {
                        Type type = new TypeToken<Route>() {
                        }.getType();
                        Route route = new Gson().fromJson(hmRouters.get(marker.getId()), type);
                        if (route != null) {
                            if (expandableLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                                expandableLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            }
                            addPassengerListData(route);
                        }
                    }
                    if (routers != null && routers.size() > 0) {
                        indexRouter = routers.indexOf(hmRouters.get(marker.getId()));
                    }
                }

                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trip_detail, menu);
        debug_item = menu.findItem(R.id.action_debug);
        // The debug item is visible only when DebugUtils.isDebug() is true.
        if (DebugUtils.isDebug()) {
            debug_item.setVisible(true);
        } else {
            debug_item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the stops, home and debug items, and false for anything else, so other
        // handlers can still take it.
        if (item.getItemId() == R.id.action_stops_passenger) {
            gotoPassengerAndStopsActivity(0);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_debug) {
            if (DebugUtils.isDebug()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(DetailTripActivity.this).inflate(R.layout.dialog_debug, null, false);
                dialog.setView(dialogView);
                TextView tvJSON = (TextView) dialogView.findViewById(R.id.tvJSON);
                // Shows the trip id and the last loaded detail as JSON with every backslash
                // removed, then indented by formatString.
                tvJSON.setText("TripId:" + tripId + "\n" + (formatString(new Gson().toJson(loadedTripDetail).replace("\\", ""))));
                dialog.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.create().show();
            }
            return true;
        }

        return false;
    }

    /**
     * Pretty-prints JSON one character at a time: { or [ goes on its own line and adds a tab of
     * indent, } or ] removes a tab and goes on its own line, and a comma ends the line. Quotes are
     * not tracked, so braces and commas inside string values are broken the same way. For
     * {"a":[1,2]} the output is an empty first line, then {, tab "a":, tab [, two tabs 1, with its
     * comma, two tabs 2, tab ], and }.
     */
    public static String formatString(String text) {

        StringBuilder json = new StringBuilder();
        String indentString = "";

        for (int i = 0; i < text.length(); i++) {
            char letter = text.charAt(i);
            switch (letter) {
                case '{':
                case '[':
                    json.append("\n" + indentString + letter + "\n");
                    indentString = indentString + "\t";
                    json.append(indentString);
                    break;
                case '}':
                case ']':
                    // replaceFirst drops a single tab; if the indent is already empty, it stays
                    // empty.
                    indentString = indentString.replaceFirst("\t", "");
                    json.append("\n" + indentString + letter);
                    break;
                case ',':
                    json.append(letter + "\n" + indentString);
                    break;

                default:
                    json.append(letter);
                    break;
            }
        }

        return json.toString();
    }

    public void gotoPassengerAndStopsActivity(int position) {
        Intent intent = new Intent(DetailTripActivity.this,
                StopsAndPassengerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("trip_id", this.tripId);
        bundle.putInt("position", position);
        // tripStatus is stored as a long, so the receiving screen has to read "tripstatus" with
        // getLong.
        bundle.putLong("tripstatus", tripStatus);
        intent.putExtra("bundle", bundle);

        startActivityForResult(intent, REQUEST_CODE_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears routers and hmRouters, bumps loadGeneration, and posts one 700 ms runnable per stop;
     * all share the same delay, so they run in list order. Each runnable adds or reuses the stop's
     * marker, records its JSON, and requests a route line to the next stop. Meanwhile it counts
     * all bookings and those at status 15. After 1 s, a trip at status 10 switches to the started
     * views, once routers is filled; after 2 s, the camera fits the markers and the dialog closes.
     */
    @Override
    public void onGetTripDetailSuccess(final TripDetail tripDetail) {
        if (tripDetail != null) {
            loadedTripDetail = tripDetail;
            Log.d("tripdetail", tripDetail.getDriver_id()+" ");

            start_time = tripDetail.getStart_time();

            routers.clear();
            hmRouters.clear();
            // If two loads finish within 700 ms, the first load's runnables see 2 against their
            // captured 1 and return, so the stops are not recorded twice.
            final int generation = ++loadGeneration;
            int count = 0;
            int countDropoff = 0;
            for (final Route route : tripDetail.getRoute()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != loadGeneration) {
                            return;
                        }
                        double lat = route.location.getLat();
                        double lng = route.location.getLng();
                        LatLng latLng = new LatLng(lat, lng);
                        // Markers survive reloads: a new marker is added while there are fewer
                        // markers than stops, and once the counts match, the stop's existing
                        // marker is reused by its index, so a reload only refreshes hmRouters and
                        // routers.
                        if (markers.size() < tripDetail.getRoute().size()) {
                            // indexOf + 1 gives the title a 1-based stop number, so the third stop
                            // shows 3.
                            marker = mMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .title(String.format("Điểm dừng số %s", (tripDetail.getRoute().indexOf(route) + 1) + ""))
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapCaching.getInstance(DetailTripActivity.this).getBitmapFromMemCache("dot_marker"))));
                            markers.add(marker);
                        } else if (markers.size() == tripDetail.getRoute().size()) {
                            marker = markers.get(tripDetail.getRoute().indexOf(route));
                        }
                        if (marker != null) {
                            hmRouters.put(marker.getId(), new Gson().toJson(route));
                            if (hmRouters.containsKey(marker.getId())) {
                                routers.add(hmRouters.get(marker.getId()));
                            }
                        }

                        // Draws the route to the next stop; fails silently for the last stop.
                        try {
                            // The destination is the stop that follows this one in the route list;
                            // the legs that come back have their steps decoded by
                            // PolylineDecodeTask onto mMap.
                            GoogleMapAPI.instance().getMapRouter(String.format("%s,%s", latLng.latitude, latLng.longitude),
                                    String.format("%s,%s", tripDetail.getRoute().get(tripDetail.getRoute().indexOf(route) + 1).location.getLat(), tripDetail.getRoute().get(tripDetail.getRoute().indexOf(route) + 1).location.getLng()),
                                    getResources().getString(R.string.google_maps_server_key),
                                    new MapApiCallBack(DetailTripActivity.this, new MapApiCallBack.IMapApiLoadDataListener() {
                                        @Override
                                        public void onMapApiLoadDataListener(Router.Legs legs) {
                                            new PolylineDecodeTask(DetailTripActivity.this, mMap).execute(legs.steps);
                                        }

                                        @Override
                                        public void onMapApiLoadDataFail() {

                                        }
                                    }));
                        } catch (Exception e) {

                        }
                    }
                }, 700);
                // These counts are taken synchronously, before any marker runnable runs.
                count = count + route.bookings.size();
                for (Booking booking : route.bookings) {
                    if (booking.status == 15) {
                        countDropoff++;
                    }
                }
            }

            if(DebugUtils.isDebug()){
                ToastUtil.showSimpleToast(this, String.format("Total: %s - Dropoff: %s", count, countDropoff));
            }
            // A trip with no bookings gives 0 == 0 and also passes. The status check uses
            // tripStatus from before this load, since it is reassigned further down; on the first
            // load it is still -1, so the automatic stop fires only from a later load.
            if (countDropoff == count) {
                if(tripStatus == 10) {
                    MAPI.instance().startStopTrip(UserConfigs.getInstance().getSession(),
                            tripId,
                            15L,
                            new StartStopTripCallBack(this, new StartStopTripCallBack.IOnStartStopTripListener() {
                                @Override
                                public void onStartStopTripSuccess() {
                                    changeUIWhenTripStartedOrFinished(false);
                                    bus.postSticky(new EventReloadData(false));
                                }

                                @Override
                                public void onStartStopTripfails() {

                                }
                            }));
                }
            }

            // 2000 ms is after the 700 ms marker runnables, so the bounds include every stop's
            // marker.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocationUtils.setBoundMarker(mMap, markers, toolbar.getHeight());
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                }
            }, 2000);
            // Assigned only after the automatic stop check, so that check saw the previous load's
            // status.
            tripStatus = tripDetail.getStatus();
            if (tripStatus == 10) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeUIWhenTripStartedOrFinished(true);
                        if (pd != null && pd.isShowing())
                            pd.dismiss();
                    }
                }, 1000);
            }
            // Restores the visibility that a failed load set to GONE.
            viewSwitcher.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onGetTripDetailFail() {
        // Closes the loading dialog, hides the switcher, and offers an indefinite retry that calls
        // getTripDetail again.
        if (pd != null && pd.isShowing())
            pd.dismiss();
        viewSwitcher.setVisibility(View.GONE);
        Snackbar.make(findViewById(R.id.main), "Không thể tải chi tiết chuyến", Snackbar.LENGTH_INDEFINITE)
                .setAction("Thử lại", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTripDetail();
                    }
                }).show();
    }

    /**
     * Only the start request in onClickStartTrip uses this activity as its listener, because the
     * stop requests pass their own. So this always follows a start, and it sets 10 first because
     * changeUIWhenTripStartedOrFinished switches views only at status 10.
     */
    @Override
    public void onStartStopTripSuccess() {
        tripStatus = 10;
        ToastUtil.showSimpleToast(this, "Bắt đầu chuyến");
        changeUIWhenTripStartedOrFinished(true);
        // Posted sticky, so a subscriber that registers later still receives it.
        bus.postSticky(new EventReloadData(true));
    }

    @Override
    public void onStartStopTripfails() {

    }

    @Override
    public void onListFragmentInteraction(Booking item) {
        // Tapping a booking dials that passenger's phone number.
        CommonUtils.callPhone(this, item.passenger.getPhone());
    }

    /**
     * Acts only on a started trip (status 10). A booking at status 0 is picked up only when its
     * stop_type_of_booking is 1, and one at status 10 is dropped off only when it is 2; other
     * combinations do nothing. A result of true shows a toast and reloads the trip, so the panel
     * and dropoff count refresh; false or a failure leaves the screen as it is.
     */
    @Override
    public void onActionPickupDropoff(final Booking booking) {
        if (tripStatus == 10) {
            if (booking.status == 0) {
                if (booking.stop_type_of_booking == 1) {
                    MAPI.instance().pickupPassenger(UserConfigs.getInstance().getUser().getSessionkey(), tripId, booking.booking_id, new PickupPassengerCallBack(this, new PickupPassengerCallBack.IOnPickupListener() {
                        @Override
                        public void onPickupSuccess(Boolean isSuccess) {
                            if (isSuccess) {
                                ToastUtil.showSimpleToast(DetailTripActivity.this, "Đón khách thành công");
                                getTripDetail();
                            }
                        }

                        @Override
                        public void onPickupFail() {

                        }
                    }));
                }
            } else if (booking.status == 10) {

                if (booking.stop_type_of_booking == 2) {
                    MAPI.instance().dropoffPassenger(UserConfigs.getInstance().getUser().getSessionkey(), tripId, booking.booking_id, new DropoffPassengerCallBack(this, new DropoffPassengerCallBack.IOnDropoffListener() {
                        @Override
                        public void onDropoffSuccess(Boolean isSuccess) {
                            if (isSuccess) {
                                ToastUtil.showSimpleToast(DetailTripActivity.this, "Trả khách thành công");
                                getTripDetail();
                            }
                        }

                        @Override
                        public void onDropoffFail() {

                        }
                    }));
                }
            }
        }
    }

    @Override
    public void handleNewLocation(Location location) {
        // Uploads fixes only while the trip is started, and drops any fix whose latitude or
        // longitude is exactly 0; the fix's own time is sent with it.
        if (location != null && location.getLongitude() != 0 && location.getLatitude() != 0 && tripStatus == 10) {
            DriverLocationBody driverLocationBody = new DriverLocationBody(location.getLatitude(),
                    location.getLongitude(),
                    "", location.getTime());
            MAPI.instance().setDriverLocation(UserConfigs.getInstance().getSession(),
                    driverLocationBody,
                    new SetDriverLocationCallBack(this, new SetDriverLocationCallBack.ISetDriverLocationListener() {
                        @Override
                        public void onSetDriverLocationSucces(DriverLocationResponse.UserLocation response) {
                            if (DebugUtils.isDebug()) {
                                ToastUtil.showSimpleToast(DetailTripActivity.this, "push location success" + response.location.lat + "-" + response.location.lng);
                            }
                        }

                        @Override
                        public void onSetDriverLocationFail() {

                        }
                    }));
        }
    }

    /**
     * Shared by every marker runnable in onGetTripDetailSuccess and holds the last marker added or
     * reused; animateMarker's parameter of the same name shadows it.
     */
    Marker marker = null;
    /**
     * Moves a marker linearly over 1000 ms by reposting itself every 16 ms. t is elapsed / 1000,
     * so at 250 ms the marker is a quarter of the way from its start to toPosition. The start is
     * the marker's position converted to screen coordinates and back. Once t reaches 1, the
     * runnable stops reposting and sets the marker's visibility from hideMarker.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1000;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    //location
    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop whenever the screen leaves the foreground and resume in onResume,
        // so fixes are uploaded only while it is visible.
        if (locationProvider != null) {
            locationProvider.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationProvider != null) {
            locationProvider.disconnect();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart's registration has already delivered this sticky event, so removing it here
        // stops it from triggering another reload on the next start.
        EventPickupDropoff p = bus.getStickyEvent(EventPickupDropoff.class);
        if(p != null){
            bus.removeStickyEvent(p);
        }
        if (locationProvider != null) {
            locationProvider.connect();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 45 is handled here. A grant reconnects the provider and runs the
            // setup again; a denial shows a toast and leaves the map without a trip load.
            case 45:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (locationProvider != null) {
                            locationProvider.connect();
                        }
                        onCreate();
                    } else {
                        ToastUtil.showSimpleToast(this, "Phiên bản cần phải cấp quyền Vị trí để sử dụng!");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * The dialog cannot be cancelled by back or an outside tap; the positive button opens the
     * system location settings, and the negative one just closes it. It appears from the setup
     * whenever GPS is off, including when the setup runs again.
     */
    private void showGPSSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("123Xe thông báo")
                .setMessage("Để sử dụng ứng dụng, bạn nên bật định vị GPS trên thiết bị của bạn")
                .setCancelable(false)
                .setPositiveButton("Đồng ý",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent dialogIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(dialogIntent);
                            }
                        });
        builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {

            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertGPS = builder.create();
        alertGPS.show();
    }

    public int dipToPixels(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return (int) (dipValue * scale + 0.5f);
    }
}
