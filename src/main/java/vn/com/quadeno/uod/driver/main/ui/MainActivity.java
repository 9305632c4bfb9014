/*
 * Runs the driver's main screen: a navigation drawer, a toolbar and one content screen at a time
 * (home, trip list, or month or week calendar), each put into main_fragment_holder by a replace
 * transaction. onCreate first routes notification extras to a trip or notification screen, then
 * asks the server for driver settings, user info and the running trip. The running-trip callbacks
 * in turn fetch the unread notification count, which together with isMultiMode decides the
 * toolbar's navigation icon. An online switch in the drawer header is saved in the checklastOnline
 * preferences and drives the LocationProvider and the GO_ONLINE, GO_OFFLINE, PING and LOCATION
 * start intents to grpcservicePartner. Location fixes from the provider are posted to the server
 * and, while online, also forwarded to that service. EventBus is registered from onStart to onStop
 * to receive sticky reload and schedule events.
 */
package vn.com.quadeno.uod.driver.main.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tourguide.tourguide.TourGuide;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.configs.driversettings.network.callback.DriverSettingsCallback;
import vn.com.quadeno.uod.configs.driversettings.network.response.DriverSettingsResponse;
import vn.com.quadeno.uod.driver.FormRegister.FormRegMainActivity;
import vn.com.quadeno.uod.driver.FormRegister.FormRegister;
import vn.com.quadeno.uod.driver.FormRegister.Network.GetDriverprofileCallBack;
import vn.com.quadeno.uod.driver.FormRegister.Network.GetDriverprofileRespone;
import vn.com.quadeno.uod.driver.GrpcService.grpcservicePartner;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.home.view.HomeFragment;
import vn.com.quadeno.uod.driver.invite.view.InviteActivity;
import vn.com.quadeno.uod.driver.main.data.db.DBHelper;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.v2.EventReloadData;
import vn.com.quadeno.uod.driver.maps.gps.LocationProvider;
import vn.com.quadeno.uod.driver.maps.location.network.body.DriverLocationBody;
import vn.com.quadeno.uod.driver.maps.location.network.callback.SetDriverLocationCallBack;
import vn.com.quadeno.uod.driver.maps.location.network.response.DriverLocationResponse;
import vn.com.quadeno.uod.driver.notification.network.callback.NumberUnreadNotificationCallback;
import vn.com.quadeno.uod.driver.notification.ui.DefaultNotificationActivity;
import vn.com.quadeno.uod.driver.notification.ui.NotificationActivity;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.schedule.ui.CalendarFragment;
import vn.com.quadeno.uod.driver.schedule.v2.view.MonthCalendarFragment;
import vn.com.quadeno.uod.driver.schedule.v2.view.WeekCalendarFragment;
import vn.com.quadeno.uod.driver.trip.eventbus.EventSetSchedule;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripActivity;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripFragment;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.triprunning.network.callback.TripRunningCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.triprunning.network.response.TripRunningResponse;
import vn.com.quadeno.uod.driver.user.eventbus.FinishLoginActivityEvent;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;
import vn.com.quadeno.uod.driver.user.support.SupportActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.InfoDriverActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.UpdateInfoSingleActivity;
import vn.com.quadeno.uod.driver.wallet.wallet.view.WalletActivity;

public class MainActivity extends AbstractActivity implements NavigationView.OnNavigationItemSelectedListener, GetInfoCallBack.IOnGetInfoListener, TripFragment.OnListFragmentInteractionListener, CalendarFragment.OnFragmentInteractionListener, TripRunningCallBack.IGetTripRunningListener, HomeFragment.OnFragmentInteractionListener, DriverSettingsCallback.IOnGetSettingsListener,LocationProvider.LocationCallback,SetDriverLocationCallBack.ISetDriverLocationListener, HomeFragment.OnDataPass {
    public static final int REQUEST_CODE_TRIP_DETAIL_RUNNING = 25;
    public static final int RESULT_CODE_TRIP_DETAIL_RUNNING = 26;
    /**
     * loadAvatar retries only while retry is below RETRY_AVATAR - 1, so with 3 the image is
     * requested at most three times: attempts 0 and 1 fail and retry, and after attempt 2 fails, 2
     * < 2 is false and it stops.
     */
    private static final int RETRY_AVATAR = 3;
    /**
     * Read from the JVM system property uod.realtime.host when it is set, otherwise the built-in
     * default; goOnline hands it to the service together with port.
     */
    private final String host = System.getProperty("uod.realtime.host", "driver-api.example");
    /**
     * Integer.getInteger falls back to 5050 when the property is absent or is not a valid int.
     */
    private final int port = Integer.getInteger("uod.realtime.port", 5050);
    /**
     * Tags given to replace for each screen put into main_fragment_holder, so a screen can later
     * be found with findFragmentByTag; each replace removes whatever fragment was in the holder.
     */
    private final String FRAGMENT_HOME_TAG = "FragmentHome";
    private final String FRAGMENT_TRIP_TAG = "FragmentTrip";
    public static final String FRAGMENT_CALENDAR_TAG = "FragmentCalendar";
    public static final String FRAGMENT_CALENDAR_WEEK = "FragmentCalendarWeek";
    public static final String FRAGMENT_CALENDAR_MONTH = "FragmentCalendarMonth";
    /**
     * Action view of the drawer's nav_notification item, styled by initializeCountDrawer and
     * filled by getNumberUnreadNotificationAPI; it is null when the item has no action view, so
     * every use checks it first.
     */
    TextView notificaitonBadge;
    // Set once the "no operator" dialog has been shown in this session
    public static int operatorDialogSeen=0;
    /**
     * Static copy of the online state, set to the same value as the saved checkonline preference
     * whenever the switch listener or initSwitchOnOff runs.
     */
    public static boolean checkonline;
    /**
     * Intent actions sent to grpcservicePartner: GO_ONLINE carries UserId, SessionKey, host and
     * port; PING carries UserId; LOCATION carries lat, lng, address and tripid; GO_OFFLINE carries
     * no extras.
     */
    public static final String GO_ONLINE = "GO_ONLINE";
    public static final String GO_OFFLINE = "GO_OFFLINE";
    public static final String PING = "PING";
    public static final String LOCATION = "LOCATION";
    public TourGuide mTutorialHandler;
    /**
     * Filled with the nav_view by the generated binder; onCreate uses it without a null check, so
     * binding must have happened before the rest of onCreate runs.
     */
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    DrawerLayout drawer;
    private TextView tvDisplayName;
    private TextView tvDisplayPhone;
    private TextView tvVersion;
    private ImageView imBackground;
    private ImageView ivAvatar;
    private ImageView ivMore;
    MenuItem nav_wallet = null;
    /**
     * The options-menu items stay null until onCreateOptionsMenu runs, and the 500 ms handlers can
     * fire before or after that, so every use checks for null.
     */
    MenuItem item_sort = null;
    MenuItem item_add_multi_schedule = null;
    MenuItem item_switch_schedule_mode = null;






    /**
     * An empty string means no avatar, and loadAvatar then leaves ivAvatar as it is.
     */
    private String mAvatarUrl = "";
    /**
     * Last position and its first geocoded address line; they start at 0,0 and empty, and
     * SentLocation sends whatever they hold at that moment.
     */
    private double currentlat = 0.0;
    private double currentlng = 0.0;
    private String currentAddress = "";
    private long currentTripId = 0;
    /**
     * Zero means no running trip is known. Set from onGetTripRunningSuccess and cleared when the
     * server reports none or by onGetTripRunningFail.
     */
    private long tripIdRunning = 0;
    /**
     * Trip type of the running trip as the server reports it; 0 or 1 makes the drawer's
     * running-trip item open DetailTripActivity, larger values open PickupDropoffPrivateActivity.
     */
    private int trip_type_running = 0;

    /**
     * True while the calendar is in multi-date selection; the toolbar then shows a close icon, its
     * click leaves the mode instead of opening the drawer, and the add-multi-schedule action is
     * allowed.
     */
    private boolean isMultiMode = false;
    /**
     * Decides which calendar the switch-mode action shows next: true means week comes next, false
     * means month comes next.
     */
    private boolean isMonthMode = true;

    /**
     * Whether the trip list shows history; onOptionsItemSelected uses it to choose which sortType
     * each sort action passes.
     */
    boolean isHistory = false;

    /**
     * Set by the switch listener and restored with the switch. It gates provider connect/disconnect
     * in onResume/onPause and the service location updates.
     */
    private boolean isOnline = false;
    /**
     * Last unread notification count; outside multi mode, 0 gives the plain menu icon and any
     * other value gives the notification icon.
     */
    int number_unread = 0;
    /**
     * Source of location fixes delivered to handleNewLocation; it is connected only while online.
     */
    private LocationProvider provider;

    /**
     * Last known network fix, used only to seed the first geocoded address in onCreate.
     */
    private Location location;
    private LocationManager locationManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    private EventBus bus = EventBus.getDefault();

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    private void setFont() {
        Typeface typeface = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");

        FontUtils.markAsIconContainer(findViewById(R.id.drawer_layout), typeface);

    }


    private SwitchCompat switchOnOff;
    View header;

    /**
     * Adds no state of its own; the online state comes back from the checklastOnline preference
     * through initSwitchOnOff.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d("status_main", "create");


        // Routes a launch from a notification: type, tripId and uid must all parse as numbers,
        // otherwise the catch only logs, so a plain launch without these extras opens nothing
        // extra. Every branch also requires a logged-in user. Example: type "3", trip_type
        // "Return", tripId "42" lowercases to "return" and opens PickupDropoffPrivateActivity with
        // trip_id 42.
        if (getIntent() != null) {

            try {
                String abc = getIntent().getStringExtra("bigtext");
                int type = Integer.parseInt(getIntent().getStringExtra("type"));
                long tripid = Long.parseLong(getIntent().getStringExtra("tripId"));
                // The parsed uid is discarded; parsing it only means a missing or non-numeric uid
                // sends control to the catch and skips the routing.
                Long.parseLong(getIntent().getStringExtra("uid"));
                String tripType = getIntent().getStringExtra("trip_type");


                Log.d("grpc", "abc  " + tripid);
                if (type == 3) {
                    if (UserConfigs.getInstance().isLoggedIn()) {
                        // Lowercasing makes the match ignore case; a missing trip_type throws
                        // here, and the catch then skips the redirect. Any other trip type opens
                        // the detail screen only for a positive id, after a 500 ms delay.
                        if (tripType.toLowerCase().equals("private") || tripType.toLowerCase().equals("return")) {
                            startActivity(new Intent(MainActivity.this, PickupDropoffPrivateActivity.class).putExtra("trip_id", tripid));
                        } else if (tripid > 0) {
                            gotoTripDetailActivity(tripid, 0);

                        }

                    }
                } else if (type == 2) {
                    if (UserConfigs.getInstance().isLoggedIn()) {

                        startActivity(new Intent(MainActivity.this, PendingTripActivity.class).putExtra("trip_id", tripid));
                        Log.d("grpc1", tripid + " " + type);

                    }

                } else {
                    // Every type other than 2 and 3 opens the generic notification screen with the
                    // bigtext extra as its content.
                    if (UserConfigs.getInstance().isLoggedIn()) {
                        startActivity(new Intent(MainActivity.this, DefaultNotificationActivity.class).putExtra("content",abc));


                    }

                }
            } catch (Exception ex) {
                Log.d("faild", "faild");
            }


        }


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // The permission result is not acted on; updates are requested regardless
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                ;
            // Any exception from this request is only logged, and startup goes on.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, (LocationListener) this);
        } catch (Exception e) {
            Log.d("failLocationManager", String.valueOf(e));

        }

        // Seeds the position from the network provider's last known fix. The coordinates are
        // stored only when the geocoder returns at least one address; a missing fix, an empty
        // result or a geocoder error leaves all three fields at their defaults and only prints the
        // exception.
        try {

            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            }

            List<Address> addresses = new Geocoder(getBaseContext(), Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(),
                    1);
            if (addresses.size() > 0) {
                currentAddress = addresses.get(0).getAddressLine(0);
                currentlat = location.getLatitude();
                currentlng = location.getLongitude();

            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        // Created here but connected only when the switch turns on, or in onResume while online.
        provider = new LocationProvider(this, this, true);


        FontUtils.setFont(this, findViewById(R.id.drawer_layout), "fonts/Roboto-Regular.ttf");


        // The client label sent with the request is "android_" followed by the version;
        // onGetSettingsSuccess saves the result and re-applies the wallet item's visibility.
        MAPI.instance().getDriverSettings(UserConfigs.getInstance().getSession(), String.format("android_%s", "1.0.49"), new DriverSettingsCallback(this, this));
        // The badge must be fetched before initializeCountDrawer, which styles it and hides it.
        notificaitonBadge = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_notification));
        initializeCountDrawer();


        // Shows the home screen 500 ms later on the main thread; item_sort is hidden then only if
        // the options menu already exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addFragmentHome();
                toolbar.setTitle("Trang chủ");

                if (item_sort != null) {
                    item_sort.setVisible(false);
                }

            }
        }, 500);


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle's own indicator is disabled, so the toolbar navigation icon and the click
        // listener set below decide what the button shows and does.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        toggle.setDrawerIndicatorEnabled(false);

        // number_unread is still 0 at this point, so the plain menu icon is set;
        // getNumberUnreadNotificationAPI changes it later.
        if (number_unread == 0) {
            this.toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        } else {
            this.toolbar.setNavigationIcon(R.drawable.ic_menu_notification);
        }

        // In multi-select mode a click leaves that mode: it resets the calendar fragment's
        // selection, restores the icon according to the unread count and unlocks the drawer.
        // Otherwise the click opens the drawer.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMultiMode) {
                    changeStateToolbar("Đặt lịch làm việc", false);
                    CalendarFragment fragment = (CalendarFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_CALENDAR_TAG);
                    if (fragment != null && fragment.isAdded()) {
                        fragment.cv.setSelectionMode(1);
                        fragment.isMultiSelectMode = !fragment.isMultiSelectMode;
                        fragment.cv.clearSelection();

                    }

                    isMultiMode = false;
                    if (number_unread == 0) {
                        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.ic_menu_notification);
                    }

                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        drawer.setDrawerListener(toggle);
        toggle.syncState();


        // A null tint list makes the menu icons keep their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        // header must be set before initViewHeader, which looks up every header view inside it.
        header = navigationView.getHeaderView(0);
        initViewHeader();

        // The header is first filled from the cached user, then refreshed by the server call
        // below; when no user is logged in, the activity finishes and login starts instead.
        if (UserConfigs.getInstance().isLoggedIn()) {
            final User currentUser = UserConfigs.getInstance().getUser();
            tvDisplayName.setText(UserConfigs.getInstance().getUser().getDplname());
            tvDisplayPhone.setText(UserConfigs.getInstance().getUser().getPhone());
            mAvatarUrl = CommonUtils.valueOrDefault(UserConfigs.getInstance().getUser().getAvatar(), "");
            loadAvatar(0);
            // On success, this inline listener also requests the driver profile, which may show
            // the no-operator dialog, and in parallel updates the header and the cached user.
            // onResume instead uses this activity as the listener, which skips the profile
            // request.
            MAPI.instance().getInfoDriver(currentUser.getSessionkey(), new GetInfoCallBack(this, new GetInfoCallBack.IOnGetInfoListener() {
                @Override
                public void onGetInfoSuccess(final User uinfo) {
                    // Stored in the registration form's static field so the form can read the
                    // operator id.
                    FormRegister.valueOperatorid=uinfo.getOperatorID();
                    MAPI.instance().getDriverprofile(UserConfigs.getInstance().getUser().getSessionkey(), UserConfigs.getInstance().getUser().getId(), new GetDriverprofileCallBack(getApplicationContext(), new GetDriverprofileCallBack.IonGetDriverprofile() {
                        @Override
                        public void onGetDriverprofileSuccess(GetDriverprofileRespone.Data driverProfileData) {
                            // The dialog needs both the profile's and the user info's operator id
                            // to be 0, and at most one showing per operatorDialogSeen reset.
                            if(driverProfileData.operator_id==0) {
                                if (uinfo.getOperatorID() == 0&&operatorDialogSeen==0) {
                                    // Set before the dialog is shown, so a later profile response
                                    // cannot show a second one; only the drawer's logout item sets
                                    // it back to 0.
                                    operatorDialogSeen=1;
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    builder.setIcon(R.drawable.ic_cancle_trip);
                                    builder.setTitle("Bạn chưa thuộc nhà xe nào!");
                                    builder.setMessage("Hãy đăng kí tham gia nhà xe để có thể nhận chuyến.");
                                    builder.setPositiveButton("Đăng kí ",
                                            new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // Fills the registration form's static fields from
                                                    // the "Email" preferences, the fresh user info and
                                                    // the cached session and id (the id narrowed to
                                                    // int), then opens FormRegMainActivity with
                                                    // FLAG_ACTIVITY_CLEAR_TOP.
                                                    final SharedPreferences preferences = getApplicationContext().getSharedPreferences("Email", Context.MODE_PRIVATE);
                                                    if (preferences.getString("email","")!=null)
                                                        FormRegister.valueEmail=preferences.getString("email","");
                                                    FormRegister.valueName=uinfo.getDplname();
                                                    FormRegister.valuePhone=uinfo.getPhone();
                                                    FormRegister.valueSession=UserConfigs.getInstance().getUser().getSessionkey();
                                                    FormRegister.valueDriverid=(int) UserConfigs.getInstance().getUser().getId();
                                                    Intent intent = new Intent(getApplicationContext(), FormRegMainActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            });
                                    // "Later" only closes the dialog; nothing else changes.
                                    builder.setNegativeButton("Để sau",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                }
                                            });
                                    builder.show();
                                }
                                // Runs only inside the operator_id == 0 branch, so temp becomes 1
                                // only when the profile has no operator but the user info does.
                                if(uinfo.getOperatorID()!=0)
                                    HomeFragment.temp=1;
                            }

                        }
                    }));
                    User currentInfo = UserConfigs.getInstance().getUser();

                    // Empty fields from the server fall back to the cached values, but the avatar
                    // falls back to empty, which skips loadAvatar.
                    tvDisplayName.setText(CommonUtils.valueOrDefault(uinfo.getDplname(), currentInfo.getDplname()));
                    tvDisplayPhone.setText(CommonUtils.valueOrDefault(uinfo.getPhone(), currentInfo.getPhone()));
                    mAvatarUrl = CommonUtils.valueOrDefault(uinfo.getAvatar(), "");

                    loadAvatar(0);

                    // The fresh fields are merged into the cached user, and setUser hands the
                    // merged user back to UserConfigs, so later header refreshes start from these
                    // values.
                    currentInfo.updateFrom(uinfo);
                    UserConfigs.getInstance().setUser(currentInfo);

                    // An empty display name sends the driver to the edit screen with a toast
                    // asking them to update the account.
                    if (CommonUtils.isNullOrEmpty(uinfo.getDplname())) {
                        ToastUtil.showSimpleToast(getApplicationContext(), "Vui lòng cập nhật thông tin tài khoản trước khi sử dụng!");
                        gotoEditInfoDriverActivity();
                    }
                }

                @Override
                public void onGetInfoFail(String message) {

                }
            }));

        } else {
            // finish removes this activity, so the login screen started next is not stacked above
            // it.
            finish();
            gotoLoginActivity();
        }


        // The version label is filled only in debug builds.
        if (DebugUtils.isDebug()) {
            tvVersion.setText("Phiên bản: ".concat("1.0.49"));

        }

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initMenuPopup(ivMore);
            }
        });

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoInfoDriverActivity();

            }
        });

        // Runs before the listener is attached, so restoring the checked state does not fire it;
        // when the saved state is online, initSwitchOnOff sends GO_ONLINE and LOCATION itself.
        initSwitchOnOff();

        switchOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchOnOff, boolean isChecked) {
                // Each toggle updates isOnline, the static checkonline and the saved preference,
                // starts or stops the provider, sends the service intents, and finally broadcasts
                // a "check" intent carrying the new state.
                isOnline = isChecked;

                SharedPreferences stateonline = getSharedPreferences(
                        "checklastOnline", Context.MODE_PRIVATE);
                Intent i = new Intent("check");
                if (isChecked) {
                    switchOnOff.setText("Online");
                    switchOnOff.setTextColor(getResources().getColor(R.color.colorAccent));
                    if (provider != null) {
                        provider.connect();
                    }
                    checkonline = true;
                    SharedPreferences.Editor editor = stateonline.edit();
                    editor.putBoolean("checkonline", true);
                    // commit writes synchronously, so initSwitchOnOff called right afterwards
                    // reads the new value.
                    editor.commit();
                    // GO_ONLINE is sent before PING, and both go out before the "check" broadcast.
                    goOnline();
                    Ping();

                    i.putExtra("check", true);

                } else {
                    switchOnOff.setText("Offline");
                    SharedPreferences.Editor editor = stateonline.edit();
                    editor.putBoolean("checkonline", false);
                    editor.commit();

                    switchOnOff.setTextColor(getResources().getColor(android.R.color.white));
                    goOffline();
                    checkonline = false;
                    if(provider != null) {
                        provider.disconnect();
                    }
                    i.putExtra("check", false);

                }
                getApplication().sendBroadcast(i);

            }

        });


        setFont();

        // Item 0 is shown only when the running-trip check reports a trip id, so it starts hidden.
        navigationView.getMenu().getItem(0).setVisible(false);
        // After 500 ms, asks for the running trip; both of its callbacks then request the unread
        // notification count.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTripRunningAPI();
            }
        }, 500);

        // Posted as sticky so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new FinishLoginActivityEvent("finish_login_activity"));
        // Applies the wallet visibility from the stored configs now; onGetSettingsSuccess applies
        // it again once fresh settings arrive.
        configMenuWallet();

    }


    /**
     * Sends the current coordinates, address and running trip id (0 when none) to the service;
     * before any fix these are 0, 0 and an empty address.
     */
    private void SentLocation() {

        Context ctx = getApplicationContext();
        Intent serviceIntent = new Intent(ctx, grpcservicePartner.class);
        serviceIntent.setAction(LOCATION);
        serviceIntent.putExtra("lat", currentlat);
        serviceIntent.putExtra("lng", currentlng);
        serviceIntent.putExtra("address", currentAddress);
        serviceIntent.putExtra("tripid", tripIdRunning);

        ctx.startService(serviceIntent);

    }

    /**
     * Tells the service to go online, passing user id, session key and the realtime host and port;
     * PING, by contrast, carries only the user id.
     */
    private void goOnline() {

        Context ctx = getApplicationContext();
        Intent serviceIntent = new Intent(ctx, grpcservicePartner.class);
        serviceIntent.setAction(GO_ONLINE);

        long userId = UserConfigs.getInstance().getUid();
        String sessionKey = UserConfigs.getInstance().getSession();
        Log.d("sessionkey", String.valueOf(userId));
        serviceIntent.putExtra("UserId", userId);
        serviceIntent.putExtra("SessionKey", sessionKey);
        serviceIntent.putExtra("host", host);
        serviceIntent.putExtra("port", port);

        ctx.startService(serviceIntent);

    }

    private void goOffline() {
        Context ctx = getApplicationContext();
        Intent serviceIntent = new Intent(ctx, grpcservicePartner.class);
        serviceIntent.setAction(GO_OFFLINE);
        ctx.startService(serviceIntent);
    }

    private void Ping() {
        Context ctx = getApplicationContext();
        Intent serviceIntent = new Intent(ctx, grpcservicePartner.class);
        serviceIntent.setAction(PING);

        long userId = UserConfigs.getInstance().getUid();

        serviceIntent.putExtra("UserId", userId);
        ctx.startService(serviceIntent);
    }

    /**
     * Restores the switch, isOnline and checkonline from the saved checkonline flag, which
     * defaults to false. When online it also sends GO_ONLINE and LOCATION, so every call from
     * onResume or onDataPass repeats them. After the listener is attached, setChecked fires it
     * only when the saved value differs from the switch. Exceptions are only logged.
     */
    private void initSwitchOnOff() {
        try {
            SharedPreferences stateonline = getSharedPreferences(
                    "checklastOnline", MODE_PRIVATE);
            switchOnOff.setChecked(stateonline.getBoolean("checkonline", false));
            isOnline = stateonline.getBoolean("checkonline", false);

            if (!stateonline.getBoolean("checkonline", false)) {
                switchOnOff.setText("Offline");
                switchOnOff.setTextColor(getResources().getColor(android.R.color.white));
                checkonline = false;
            } else {

                switchOnOff.setText("Online");
                switchOnOff.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));
                checkonline = true;
                goOnline();
                SentLocation();
            }

        } catch (Exception ex) {
            Log.d(TAG, "checkonline failed ");
        }


    }

    /**
     * In debug builds the wallet item is always visible; otherwise is_visible_wallet from the
     * stored driver settings decides. A missing item is skipped.
     */
    private void configMenuWallet() {
        nav_wallet = navigationView.getMenu().findItem(R.id.nav_wallet);

        if (DebugUtils.isDebug()) {
            if (nav_wallet != null)
                nav_wallet.setVisible(true);
        } else {
            if (nav_wallet != null)
                nav_wallet.setVisible(DriverSettingConfigs.getInstance(MainActivity.this).getConfigs().is_visible_wallet);
        }

    }


    /**
     * Sends the request only while logged in. On success the count is stored and the badge shows
     * it, capped in the text: 7 shows "7", 100 shows "100", 150 shows "100+". A zero count hides
     * the badge. A negative count only updates number_unread. In multi mode the close icon is
     * kept.
     */
    private void getNumberUnreadNotificationAPI() {
        if (UserConfigs.getInstance().isLoggedIn()) {
            MAPI.instance().getNumberUnreadNotification(UserConfigs.getInstance().getSession(), new NumberUnreadNotificationCallback(this, new NumberUnreadNotificationCallback.IOnGetNumberUnreadNotificationListener() {
                @Override
                public void getNumberUnreadNotificationSuccess(int number) {
                    number_unread = number;
                    if (number > 0) {
                        if (notificaitonBadge != null) {
                            notificaitonBadge.setVisibility(View.VISIBLE);
                            notificaitonBadge.setText("" + number);
                            if (number > 100) {
                                notificaitonBadge.setText("100+");
                            }
                        }

                        if (isMultiMode) {
                            toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
                        } else {
                            toolbar.setNavigationIcon(R.drawable.ic_menu_notification);
                        }


                    } else if (number == 0) {
                        if (isMultiMode) {
                            toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
                        } else {

                            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
                        }


                        if (notificaitonBadge != null) {
                            notificaitonBadge.setVisibility(View.GONE);
                        }

                    }

                }

                @Override
                public void getNumberUnreadNotificationFail() {
                    number_unread = 0;
                    toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);

                    if (notificaitonBadge != null) {
                        notificaitonBadge.setVisibility(View.GONE);
                    }


                }
            }));
        }
    }

    /**
     * Centres the badge, sets white text on the badge_bg background and keeps it hidden until a
     * positive count arrives.
     */
    private void initializeCountDrawer() {
        if (notificaitonBadge != null) {
            //Gravity property aligns the text
            notificaitonBadge.setGravity(Gravity.CENTER);
            notificaitonBadge.setTypeface(null, Typeface.NORMAL);


            notificaitonBadge.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

            notificaitonBadge.setTextColor(getResources().getColor(android.R.color.white));
            notificaitonBadge.setBackgroundDrawable(getResources().getDrawable(R.drawable.badge_bg));
            notificaitonBadge.setVisibility(View.GONE);

        }

    }


    /**
     * Home and history are swapped in 500 ms later through a Handler, while the other items start
     * activities at once. Every item closes the drawer and returns true, so the tapped item is
     * shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_home: {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addFragmentHome();
                        toolbar.setTitle("Trang chủ");
                        if (item_switch_schedule_mode != null) {
                            item_switch_schedule_mode.setVisible(false);
                        }

                    }


                }, 500);

                break;
            }
            case R.id.nav_notification: {
                startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                break;
            }
            case R.id.nav_wallet: {
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
                break;
            }
            case R.id.nav_DieuKhoan: {
                // Opens the terms address from the stored driver settings with ACTION_VIEW, so an
                // installed browser or handler shows it.
                String full_tos = DriverSettingConfigs.getInstance(MainActivity.this).getConfigs().full_tos;
                Intent intentTOS = new Intent(Intent.ACTION_VIEW);
                intentTOS.setData(Uri.parse(full_tos));
                startActivity(intentTOS);
                break;
            }
            case R.id.nav_support: {
                startActivity(new Intent(MainActivity.this, SupportActivity.class));
                break;
            }
            case R.id.nav_invite: {
                startActivity(new Intent(MainActivity.this, InviteActivity.class));
                break;
            }
            case R.id.nav_history_trip: {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // History uses sortType 0 by default; the sort actions in
                        // onOptionsItemSelected rebuild the list with other values.
                        addFragmentTrip(0, true);
                        isHistory = true;
                        toolbar.setTitle("Lịch sử chuyến");

                        if (item_sort != null) {
                            item_sort.setVisible(true);
                        }

                    }


                }, 500);
                break;
            }
            case R.id.nav_list_coming_trip: {
                startActivity(new Intent(MainActivity.this, TripActivity.class));
                break;
            }
            case R.id.nav_trip_running: {
                if (DebugUtils.isDebug()) {
                    ToastUtil.showSimpleToast(this, "" + tripIdRunning);
                }

                // The same type rule as onListFragmentInteraction: type 0 or 1 opens the detail
                // screen after 500 ms, higher types open the pickup and drop-off screen.
                if (trip_type_running <= 1) {
                    gotoTripDetailActivity(tripIdRunning, 0);
                } else {
                    startActivity(new Intent(MainActivity.this, PickupDropoffPrivateActivity.class).putExtra("trip_id", tripIdRunning));
                }


                break;
            }
            case R.id.nav_logout: {//clear data
                // Clears local data and the session, and sends GO_OFFLINE when the switch was
                // online; GO_OFFLINE has no extras, so sending it after logout needs nothing from
                // UserConfigs.
                operatorDialogSeen=0;
                DBHelper.instance().cleanAllData(MainActivity.this);
                //clear session
                UserConfigs.getInstance().logout(MainActivity.this);
                if (isOnline) {
                    goOffline();
                }

                finish();

                //goto login
                gotoLoginWithActivity();
                break;
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * After 500 ms, shows the month calendar and reveals the mode-switch item if the options menu
     * exists.
     */
    public void addCalendarWork() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addFragmentSchedule();

                if (item_switch_schedule_mode != null) {
                    item_switch_schedule_mode.setVisible(true);
                }

            }


        }, 500);
    }


    private void gotoInfoDriverActivity() {
        startActivity(new Intent(MainActivity.this, InfoDriverActivity.class));
    }

    private void gotoEditInfoDriverActivity() {
        startActivity(new Intent(MainActivity.this, UpdateInfoSingleActivity.class));
    }


    /**
     * Clears the holder's views directly, then replaces its fragment with a new home fragment
     * using a fade. commitAllowingStateLoss lets the 500 ms delayed calls commit even after
     * onSaveInstanceState, where commit would throw, at the price of losing that transaction's
     * state.
     */
    private void replaceHomeFragment() {
        ((FrameLayout) findViewById(R.id.main_fragment_holder)).removeAllViewsInLayout();
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            HomeFragment f = HomeFragment.newInstance("", "");
            if (f != null && f instanceof HomeFragment) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.replace(R.id.main_fragment_holder, f, FRAGMENT_HOME_TAG);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    private void addFragmentHome() {
        replaceHomeFragment();
    }

    /**
     * Rebuilds the trip list the same way as the home screen, passing sortType and whether to load
     * history to the new fragment.
     */
    private void addFragmentTrip(int sortType, boolean isGetHistory) {
        ((FrameLayout) findViewById(R.id.main_fragment_holder)).removeAllViewsInLayout();
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            TripFragment f = TripFragment.newInstance(1, 0, sortType, isGetHistory);
            if (f != null && f instanceof TripFragment) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.replace(R.id.main_fragment_holder, f, FRAGMENT_TRIP_TAG);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    private void addFragmentSchedule() {
        addCalendarMonth();
    }

    private void replaceFragmentSchedule() {
        ((FrameLayout) findViewById(R.id.main_fragment_holder)).removeAllViewsInLayout();
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            WeekCalendarFragment f = new WeekCalendarFragment();
            if (f != null && f instanceof WeekCalendarFragment) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.replace(R.id.main_fragment_holder, f, FRAGMENT_CALENDAR_WEEK);
                fragmentTransaction.commitAllowingStateLoss();

                getSupportActionBar().setTitle(getString(R.string.title_fragment_calendar));
                changeStateToolbar("Đặt lịch làm việc", false);
            }
        }
    }

    /**
     * Sets the mode-switch icon and isMonthMode, then swaps in the month calendar.
     * changeStateToolbar then replaces the title just set with its own and leaves multi-select
     * mode.
     */
    private void addCalendarMonth() {
        if (item_switch_schedule_mode != null) {
            item_switch_schedule_mode.setIcon(R.drawable.icon_normal);
        }
        isMonthMode = true;
        ((FrameLayout) findViewById(R.id.main_fragment_holder)).removeAllViewsInLayout();
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            MonthCalendarFragment f = new MonthCalendarFragment();
            if (f != null && f instanceof MonthCalendarFragment) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.replace(R.id.main_fragment_holder, f, FRAGMENT_CALENDAR_MONTH);
                fragmentTransaction.commitAllowingStateLoss();

                getSupportActionBar().setTitle(getString(R.string.title_fragment_calendar));
                changeStateToolbar("Đặt lịch làm việc", false);
            }
        }
    }

    /**
     * Returns null until onCreateOptionsMenu has run.
     */
    public MenuItem getSwitchModeItem() {
        return item_switch_schedule_mode;
    }

    /**
     * Mirror of addCalendarMonth for the week calendar, with the back icon and isMonthMode false.
     */
    private void addCalendarWeek() {
        if (item_switch_schedule_mode != null) {
            item_switch_schedule_mode.setIcon(R.drawable.icon_back_normal);
        }
        isMonthMode = false;
        ((FrameLayout) findViewById(R.id.main_fragment_holder)).removeAllViewsInLayout();
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            WeekCalendarFragment f = new WeekCalendarFragment();
            if (f != null && f instanceof WeekCalendarFragment) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.replace(R.id.main_fragment_holder, f, FRAGMENT_CALENDAR_WEEK);
                fragmentTransaction.commitAllowingStateLoss();

                getSupportActionBar().setTitle(getString(R.string.title_fragment_calendar));
                changeStateToolbar("Đặt lịch làm việc", false);
            }
        }
    }

    private void initViewHeader() {
        tvDisplayName = (TextView) header.findViewById(R.id.tvDisplayName);
        tvDisplayPhone = (TextView) header.findViewById(R.id.tvDisplayPhone);
        ivMore = (ImageView) header.findViewById(R.id.ivMore);
        imBackground = (ImageView) header.findViewById(R.id.im_background);
        tvVersion = (TextView) header.findViewById(R.id.tvVersion);
        ivAvatar = (ImageView) header.findViewById(R.id.ivAvatar);
        switchOnOff = (SwitchCompat) header.findViewById(R.id.switchOnOff);
    }

    /**
     * Logout here clears the same data as the drawer's logout item, but leaves operatorDialogSeen
     * unchanged and starts login through gotoLoginActivity.
     */
    private void initMenuPopup(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_user, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Clears local data and the session, sends GO_OFFLINE if the switch was online,
                    // and returns to login.
                    case R.id.action_logout: {
                        DBHelper.instance().cleanAllData(MainActivity.this);
                        UserConfigs.getInstance().logout(MainActivity.this);
                        if (isOnline) {
                            goOffline();
                        }
                        finish();
                        gotoLoginActivity();
                        break;
                    }
                    case R.id.action_update: {
                        gotoInfoDriverActivity();
                        break;
                    }
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Shows the upcoming (non-history) trip list 500 ms after the event. Registering in onStart
     * delivers a stored sticky event at once; onResume then removes it so the next onStart does
     * not replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReloadEvent(EventReloadData event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addFragmentTrip(0, false);
                isHistory = false;
                toolbar.setTitle("Danh sách chuyến");
                if (item_sort != null) {
                    item_sort.setVisible(true);
                }
            }


        }, 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and removal in onStop keep sticky events flowing only while the
        // activity is visible.
        bus.register(this);
        Log.d("status_main", "start");

    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
        Log.d("status_main", "stop");
    }

    /**
     * Loads the avatar into ivAvatar as a 240x240 centre crop with the default picture as
     * placeholder and on error; each error retries with retry + 1 until the RETRY_AVATAR limit.
     */
    private void loadAvatar(final int retry) {
        if (!CommonUtils.isNullOrEmpty(mAvatarUrl)) {

            Picasso.with(MainActivity.this)
                    .load(mAvatarUrl)
                    .resize(240, 240)
                    .centerCrop()
                    .placeholder(R.drawable.login_avata).error(R.drawable.login_avata).into(ivAvatar, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    if (retry < RETRY_AVATAR - 1) {
                        loadAvatar(retry + 1);

                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only while online: the provider is reconnected if needed, and initSwitchOnOff re-syncs
        // the switch and re-sends GO_ONLINE and LOCATION.
        if (isOnline) {
            if (provider != null && !provider.isConnected()) {
                provider.connect();
            }
            initSwitchOnOff();
        }
        if (UserConfigs.getInstance().isLoggedIn()) {
            // Drops a sticky reload event that was already delivered on registration in onStart.
            EventReloadData stickyEvent = bus.getStickyEvent(EventReloadData.class);
            if (stickyEvent != null) {
                bus.removeStickyEvent(stickyEvent);
            }
            try {
                final User currentUser = UserConfigs.getInstance().getUser();
                tvDisplayName.setText(UserConfigs.getInstance().getUser().getDplname());
                tvDisplayPhone.setText(UserConfigs.getInstance().getUser().getPhone());
                mAvatarUrl = CommonUtils.valueOrDefault(UserConfigs.getInstance().getUser().getAvatar(), "");

                loadAvatar(0);

                // Uses this activity as the listener, so the result goes to onGetInfoSuccess,
                // which does not request the driver profile.
                MAPI.instance().getInfoDriver(currentUser.getSessionkey(), new GetInfoCallBack(this, this));
            } catch (Exception ex) {
                Log.d("Error On Resume", ex.getMessage());
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTripRunningAPI();
                }
            }, 500);


        } else {
            finish();
            gotoLoginActivity();
        }

    }


    /**
     * Asks for the running trip only while logged in; onGetTripRunningSuccess and
     * onGetTripRunningFail each go on to fetch the unread count.
     */
    private void getTripRunningAPI() {
        final User currentUser = UserConfigs.getInstance().getUser();

        if (UserConfigs.getInstance().isLoggedIn()) {
            MAPI.instance().getRunningTrip(currentUser.getSessionkey(), new TripRunningCallBack(this, this));
        }
    }

    /**
     * An open drawer closes first; a calendar fragment in multi-select mode leaves that mode,
     * restores the icon and unlocks the drawer; only otherwise does back behave as usual.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            CalendarFragment calendarFragment = (CalendarFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_CALENDAR_TAG);
            if (calendarFragment != null && calendarFragment.isAdded()) {
                if (calendarFragment.isMultiSelectMode) {
                    calendarFragment.cv.setSelectionMode(1);
                    calendarFragment.isMultiSelectMode = !calendarFragment.isMultiSelectMode;
                    if (number_unread == 0) {
                        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.ic_menu_notification);
                    }

                    isMultiMode = false;
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                } else {
                    super.onBackPressed();
                }

            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Keeps the items so other methods can change their visibility and icon; they stay null
        // until this runs.
        item_sort = menu.findItem(R.id.action_order);
        item_switch_schedule_mode = menu.findItem(R.id.action_switch_mode_calendar);
        item_add_multi_schedule = menu.findItem(R.id.action_add_multi_schedule);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_time_desc) {
            if (item_sort != null) {
                item_sort.setVisible(true);
            }

            if (isHistory) {
                addFragmentTrip(0, true);
            } else {
                addFragmentTrip(1, false);
            }


            return true;
        } else if (id == R.id.action_time_asc) {
            if (item_sort != null) {
                item_sort.setVisible(true);
            }
            if (isHistory) {
                addFragmentTrip(1, true);
            } else {
                addFragmentTrip(0, false);
            }

            return true;
        } else if (id == R.id.action_add_multi_schedule) {

            // Acts only in multi mode with a calendar fragment attached; it calls the schedule API
            // when at least one date is selected, otherwise it shows a toast that no day is
            // chosen.
            if (isMultiMode) {
                CalendarFragment fragment = (CalendarFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_CALENDAR_TAG);
                if (fragment != null && fragment.isAdded()) {
                    if (isMultiMode) {
                        if (fragment.getSizeTempDateList() > 0) {
                            fragment.callSetMultiScheduleAPI();
                        } else {
                            ToastUtil.showSimpleToast(MainActivity.this, "Bạn chưa chọn ngày!");
                        }

                    }
                }
            }
            return true;
        } else if (id == R.id.action_switch_mode_calendar) {
            // Toggles between the calendars; each add method already sets isMonthMode, and these
            // assignments set the same value again.
            if (isMonthMode) {
                addCalendarWeek();
                isMonthMode = false;
            } else {
                addCalendarMonth();
                isMonthMode = true;
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Same header and user refresh as the inline listener in onCreate, without the driver profile
     * request.
     */
    @Override
    public void onGetInfoSuccess(User userInfo) {
        User currentInfo = UserConfigs.getInstance().getUser();

        tvDisplayName.setText(CommonUtils.valueOrDefault(userInfo.getDplname(), currentInfo.getDplname()));
        tvDisplayPhone.setText(CommonUtils.valueOrDefault(userInfo.getPhone(), currentInfo.getPhone()));
        mAvatarUrl = CommonUtils.valueOrDefault(userInfo.getAvatar(), "");

        loadAvatar(0);

        currentInfo.updateFrom(userInfo);
        UserConfigs.getInstance().setUser(currentInfo);

        if (CommonUtils.isNullOrEmpty(userInfo.getDplname())) {
            ToastUtil.showSimpleToast(getApplicationContext(), "Vui lòng cập nhật thông tin tài khoản trước khi sử dụng!");
            gotoEditInfoDriverActivity();
        }

    }


    @Override
    public void onGetInfoFail(String message) {

    }

    /**
     * Saves the fetched app config and re-applies the wallet item's visibility from it.
     */
    @Override
    public void onGetSettingsSuccess(DriverSettingsResponse.Data result) {
        DriverSettingConfigs.getInstance(MainActivity.this).saveConfigs(result.driver_app_config);
        configMenuWallet();

    }

    @Override
    public void onGetSettingsFail() {

    }

    /**
     * Opens the trip detail screen 500 ms later; trip_id and isGetHistory travel in a Bundle
     * nested under the BUNDLE_TRIP_ITEM extra.
     */
    private void gotoTripDetailActivity(final long id, final int isHistory) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putLong("trip_id", id);
                data.putInt("isGetHistory", isHistory);
                Intent intent = new Intent(MainActivity.this, DetailTripActivity.class);
                intent.putExtra("BUNDLE_TRIP_ITEM", data);
                startActivity(intent);
            }


        }, 500);

    }

    @Override
    public void onListFragmentInteraction(Trips item) {

        // Trip types 0 and 1 open the detail screen with the item's history flag; higher types
        // open the pickup and drop-off screen.
        if (item.getTrip_type() <= 1) {

            gotoTripDetailActivity(item.getId(), item.getIsHistory());
        } else {
            startActivity(new Intent(MainActivity.this, PickupDropoffPrivateActivity.class).putExtra("trip_id", item.getId()));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only results that carry data, and only to a fragment found under
        // FRAGMENT_CALENDAR_TAG.
        if (data != null) {
            Fragment frg = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CALENDAR_TAG);
            if (frg != null) {
                frg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Enters multi-date selection: accent toolbar and title, close icon, drawer locked closed, and
     * the add-multi-schedule action shown.
     */
    @Override
    public void onSelectDateMultiMode() {
        changeStateToolbar("Chế độ chọn nhiều ngày", true);
        isMultiMode = true;
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (item_add_multi_schedule != null) {
            item_add_multi_schedule.setVisible(true);

        }
    }

    /**
     * Leaves multi-date selection: restores the title and colour, sets the icon according to the
     * unread count, unlocks the drawer and hides the add action.
     */
    @Override
    public void onSelectDateSingleMode() {
        changeStateToolbar("Đặt lịch làm việc", false);

        isMultiMode = false;
        if (number_unread == 0) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_menu_notification);
        }
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        if (item_add_multi_schedule != null) {
            item_add_multi_schedule.setVisible(false);

        }
    }

    @SuppressLint("NewApi")
    public void changeStateToolbar(String title, Boolean isMultiSelectMode) {
        // isMultiMode is updated even when there is no action bar. Entering the mode only changes
        // colour and title, so callers set the close icon themselves. Leaving it also clears the
        // calendar's temporary dates, hides the add action and restores the menu icon.
        isMultiMode = isMultiSelectMode;
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle(title);
            if (isMultiSelectMode) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                CalendarFragment fragment = (CalendarFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_CALENDAR_TAG);
                if (fragment != null && fragment.isAdded()) {
                    fragment.cleanTempDateData();
                }
                if (item_add_multi_schedule != null) {
                    item_add_multi_schedule.setVisible(false);

                }

                if (number_unread == 0) {
                    toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_menu_notification);
                }

            }
        }

    }

    @Override
    public void onGetTripRunningSuccess(TripRunningResponse.Data data) {
        // A null response changes nothing. Otherwise trip_type is stored even when trip_id is 0,
        // and drawer item 0 is shown and checked only for a nonzero id. Either way the unread
        // count is fetched next.
        if (data != null) {
            trip_type_running = data.trip_type;

            if (data.trip_id != 0) {
                tripIdRunning = data.trip_id;
                Log.d("running", tripIdRunning + " ");
                navigationView.getMenu().getItem(0).setVisible(true);
                navigationView.getMenu().getItem(0).setChecked(true);
            } else {
                tripIdRunning = 0;
                navigationView.getMenu().getItem(0).setVisible(false);
            }

        }
        getNumberUnreadNotificationAPI();
    }

    @Override
    public void onGetTripRunningFail() {
        // A failed check is treated like having no running trip.
        tripIdRunning = 0;
        navigationView.getMenu().getItem(0).setVisible(false);
        getNumberUnreadNotificationAPI();

    }

    @Override
    public void onClickSetSchedule() {
        addCalendarWork();

    }

    /**
     * Removes the sticky event after handling it, so a later registration in onStart does not open
     * the calendar again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventSetSchedule(EventSetSchedule settingSchedule) {
        addCalendarWork();
        if (bus.getStickyEvent(EventSetSchedule.class) != null) {
            bus.removeStickyEvent(EventSetSchedule.class);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isOnline) {
            // The provider is disconnected only while online, also while still connecting;
            // onDestroy disconnects it unconditionally.
            if (provider != null) {
                provider.disconnect();
            }
        }

        Log.d("status_main", "pause");

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects whatever the online state, because this activity owns the provider created
        // in onCreate.
        if (provider != null) {
            provider.disconnect();
        }
        Log.d("status_main", "destroy");


    }

    /**
     * Each fix is posted to the server with source "on_off" whether online or not, then stored and
     * geocoded. Only IOException is caught, and a failed geocode keeps the previous address. While
     * online, LOCATION is sent before PING.
     */
    @Override
    public void handleNewLocation(Location mlocation) {
        if (mlocation != null) {

            MAPI.instance().setDriverLocation(UserConfigs.getInstance().getSession(), new DriverLocationBody(mlocation.getLatitude(), mlocation.getLongitude(), "", mlocation.getTime(), "on_off"), new SetDriverLocationCallBack(this, this));
            currentlat=mlocation.getLatitude();
            currentlng=mlocation.getLongitude();
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            try {
                List<Address> listAddresses = geocoder.getFromLocation(currentlat, currentlng, 1);
                if (null != listAddresses && listAddresses.size() > 0) {
                    currentAddress = listAddresses.get(0).getAddressLine(0);
                }

                Log.d("grpcLocation ", currentAddress);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isOnline) {
                SentLocation();
                Ping();
            }

        }

    }


    @Override
    public void onSetDriverLocationFail() {

    }

    @Override
    public void onSetDriverLocationSucces(DriverLocationResponse.UserLocation data) {

    }

    /**
     * The flag is not read; the call only re-syncs the switch from the saved preference, which may
     * re-send GO_ONLINE and LOCATION.
     */
    @Override
    public void onDataPass(Boolean flag) {
        initSwitchOnOff();
        Log.d("hello123","truyen tt ok");
    }
}
