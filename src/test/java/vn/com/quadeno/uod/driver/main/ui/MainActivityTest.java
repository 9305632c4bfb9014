/*
 * Drives MainActivity against the local server and its realtime endpoint. The tests cover the
 * drawer header, profile and operator prompts, settings-driven items, the running-trip item and
 * unread badge, location reporting while online, sign-out, drawer routing and routing from launch
 * extras. Most tests create a driver with newDriver, launch main, then wait for server data to
 * show in views or in the server's store or realtime clients. Location is fed in through the
 * shadow LocationManager, and queued services are run explicitly with runServices before the
 * server side is checked.
 */
package vn.com.quadeno.uod.driver.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.driver.FormRegister.FormRegMainActivity;
import vn.com.quadeno.uod.driver.MainHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.invite.view.InviteActivity;
import vn.com.quadeno.uod.driver.notification.ui.DefaultNotificationActivity;
import vn.com.quadeno.uod.driver.notification.ui.NotificationActivity;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;
import vn.com.quadeno.uod.driver.user.support.SupportActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.InfoDriverActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;
import vn.com.quadeno.uod.driver.user.ui.v2.UpdateInfoSingleActivity;
import vn.com.quadeno.uod.driver.wallet.wallet.view.WalletActivity;

public class MainActivityTest extends MainHarness {

    private static NavigationView drawer(MainActivity main) {
        return main.findViewById(R.id.nav_view);
    }

    private static void select(MainActivity main, int item) {
        drawer(main).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Header view 0 holds the display name and the online switch.
     */
    private static <T extends View> T header(MainActivity main, int id) {
        return drawer(main).getHeaderView(0).findViewById(id);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A GPS fix, as the device's location service hands it on. */
    private static void fix(double lat, double lng) {
        // Main-looper work due within the next 20 seconds runs before the new location is
        // delivered.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // A new Location has time 0, so the current time is set explicitly.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow passes the location to the listeners the app registered with the location
        // manager.
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void headerShowsTheDriverFromTheServer() throws Exception {
        newDriver(6012, "Tên cũ", 1);
        // The name is changed on the server after the driver is created, so the header can only
        // show it by loading the account from there.
        server.store.find("accounts", "uid", 6012).addProperty("dplname", "Lê Văn Mới");
        MainActivity main = launchMain();
        waitUntil(() -> "Lê Văn Mới".equals(UserConfigs.getInstance().getUser().getDplname()));
        assertEquals("Lê Văn Mới", ((TextView) header(main, R.id.tvDisplayName)).getText().toString());
    }

    @Test
    public void anEmptyNameOpensTheFirstProfileScreen() throws Exception {
        newDriver(6112, "Tên cũ", 1);
        // An empty display name makes main send the driver to UpdateInfoSingleActivity with a
        // toast instead of staying on home.
        server.store.find("accounts", "uid", 6112).addProperty("dplname", "");
        launchMain();
        assertEquals(UpdateInfoSingleActivity.class.getName(), screen(nextStartedActivity()));
        assertEquals("Vui lòng cập nhật thông tin tài khoản trước khi sử dụng!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDriverInNoOperatorSendsTheOperatorForm() throws Exception {
        // Operator 0 makes main show a dialog whose positive button opens the operator form.
        newDriver(6013, "Phạm Văn Đức", 0);
        launchMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent form = nextStartedActivity();
        assertEquals(FormRegMainActivity.class.getName(), screen(form));

        FormRegMainActivity formScreen = start(form);
        ((EditText) formScreen.findViewById(R.id.edtOperatorName)).setText("Nhà xe Phương Nam");
        formScreen.findViewById(R.id.btnSend).performClick();
        waitUntil(formScreen::isFinishing);
        JsonObject profile = server.store.find("driverprofiles", "driverid", 6013);
        assertEquals("Nhà xe Phương Nam", profile.get("operator_name").getAsString());
        // Only the operator name is typed; the phone saved with it comes from the signed-in
        // driver.
        assertEquals("0960006013", profile.get("phone").getAsString());
    }

    @Test
    public void driverSettingsShowTheWalletAndOpenTheTerms() {
        newDriver(6014, "Bùi Thị Hoa", 1);
        MainActivity main = launchMain();
        // The wallet item turns visible only after the driver settings load, which is also when
        // the terms link is known.
        waitUntil(() -> drawer(main).getMenu().findItem(R.id.nav_wallet).isVisible());
        select(main, R.id.nav_DieuKhoan);
        Intent terms = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms item opens the settings' URL in a browser via ACTION_VIEW.
        assertEquals("https://driver-api.example/terms", terms.getDataString());
    }

    @Test
    public void settingsCanHideTheWallet() {
        // This changes the server's shared config object, so the finally block restores the wallet
        // flag even if the test fails.
        JsonObject config = server.store.object("driver_app_config");
        config.addProperty("is_visible_wallet", false);
        try {
            newDriver(6114, "Bùi Văn Nam", 1);
            MainActivity main = launchMain();
            // The hotline value shows that the settings with the wallet hidden have arrived.
            waitUntil(() -> "19001234".equals(DriverSettingConfigs.getInstance(main).getConfigs().hotline)
                    && main.findViewById(R.id.viewWallet) != null);
            assertFalse(drawer(main).getMenu().findItem(R.id.nav_wallet).isVisible());
            main.findViewById(R.id.viewWallet).performClick();
            // With the wallet hidden, the home shortcut shows a toast instead of opening
            // WalletActivity.
            assertEquals("Chức năng đang phát triển, vui lòng thử lại sau.", ShadowToast.getTextOfLatestToast());
        } finally {
            config.addProperty("is_visible_wallet", true);
        }
    }

    @Test
    public void runningTripItemAndUnreadBadge() {
        newDriver(6015, "Ngô Văn Tài", 1);
        // A status-10 trip counts as running: it makes drawer item 0 visible, and nav_trip_running
        // opens it in DetailTripActivity.
        add("trips", "{'id': 6150, 'driver_id': 6015, 'status': 10, 'trip_type': 1, 'start_time': 0}");
        // Two notifications have status 0 and one has status 1, so the unread badge reads "2".
        add("notifications", "{'id': 6150, 'receiver': 6015, 'status': 0, 'type': 0, 'title': 'Một'}");
        add("notifications", "{'id': 6151, 'receiver': 6015, 'status': 0, 'type': 0, 'title': 'Hai'}");
        add("notifications", "{'id': 6152, 'receiver': 6015, 'status': 1, 'type': 0, 'title': 'Đã đọc'}");
        MainActivity main = launchMain();
        TextView badge = (TextView) drawer(main).getMenu().findItem(R.id.nav_notification).getActionView();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertTrue(drawer(main).getMenu().getItem(0).isVisible());

        select(main, R.id.nav_trip_running);
        Intent detail = nextStartedActivity();
        assertEquals(DetailTripActivity.class.getName(), screen(detail));
        assertEquals(6150, detail.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
    }

    @Test
    public void locationsStopCarryingATripTheServerNoLongerRuns() {
        newDriver(6115, "Ngô Thị Mai", 1);
        // The trip object is kept so its status can be changed on the server later.
        JsonObject trip = add("trips", "{'id': 6155, 'driver_id': 6115, 'status': 10, 'trip_type': 1, 'start_time': 0}");
        // The driver starts already online, so location reporting runs without touching the
        // switch.
        saveOnline();
        start(launcherIntent());
        // A controller is built instead of using launchMain, so pause and resume can be driven
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup();
        MainActivity main = controller.get();
        waitUntil(() -> drawer(main).getMenu().getItem(0).isVisible());
        fix(10.77, 106.70);
        runServices();
        waitUntil(() -> server.realtime.client(6115) != null && server.realtime.client(6115).location != null
                && server.realtime.client(6115).location.get("lat").getAsDouble() == 10.77);
        // While the trip runs, each reported location carries its id as tripID.
        assertEquals(6155, server.realtime.client(6115).location.get("tripID").getAsLong());

        // Setting status 15 on the server and cycling pause/resume makes main reload, hide the
        // running item and report later locations with tripID 0.
        trip.addProperty("status", 15);
        controller.pause().resume();
        waitUntil(() -> !drawer(main).getMenu().getItem(0).isVisible());
        fix(10.78, 106.71);
        runServices();
        waitUntil(() -> server.realtime.client(6115).location.get("lat").getAsDouble() == 10.78);
        assertEquals(0, server.realtime.client(6115).location.get("tripID").getAsLong());
    }

    @Test
    public void onlineSwitchDrivesTheRealtimeServiceAndReportsLocation() {
        newDriver(6016, "Trương Văn Bình", 1);
        MainActivity main = launchMain();
        SwitchCompat online = header(main, R.id.switchOnOff);
        // Turning the switch on queues the realtime service; it only connects after runServices.
        online.performClick();
        runServices();
        waitUntil(() -> server.realtime.client(6016) != null);

        fix(21.03, 105.85);
        // A location is first saved to the locations table over HTTP, and reaches the realtime
        // client only after the services run.
        waitUntil(() -> server.store.find("locations", "uid", 6016) != null);
        assertEquals(21.03, server.store.find("locations", "uid", 6016).get("lat").getAsDouble(), 0);
        runServices();
        waitUntil(() -> server.realtime.client(6016).location != null
                && server.realtime.client(6016).location.get("lng").getAsDouble() == 105.85);
        // A positive lastPing shows the realtime client has sent at least one ping.
        assertTrue(server.realtime.client(6016).lastPing > 0);

        // A second click turns the driver offline, and after the services run the realtime client
        // disconnects.
        online.performClick();
        assertEquals("Offline", online.getText().toString());
        runServices();
        waitUntil(() -> server.realtime.client(6016) == null);
    }

    @Test
    public void theHomeSwitchGoesOnlineThroughTheMainScreen() {
        newDriver(6116, "Trương Thị Yến", 1);
        MainActivity main = launchMain();
        // switchOnOff1 belongs to home; clicking it checks the header switch too, so both reflect
        // one online state.
        waitUntil(() -> main.findViewById(R.id.switchOnOff1) != null);
        main.findViewById(R.id.switchOnOff1).performClick();
        assertTrue(((SwitchCompat) header(main, R.id.switchOnOff)).isChecked());
        runServices();
        waitUntil(() -> server.realtime.client(6116) != null);
    }

    @Test
    public void signingOutOfARestoredOnlineSessionGoesOffline() {
        newDriver(6216, "Lâm Văn Phúc", 1);
        // Starting from a saved online state, main reconnects to realtime without a click on the
        // switch.
        saveOnline();
        MainActivity main = launchMain();
        runServices();
        waitUntil(() -> server.realtime.client(6216) != null);
        select(main, R.id.nav_logout);
        runServices();
        waitUntil(() -> server.realtime.client(6216) == null);
        // Sign-out also opens LoginWith and clears the logged-in state.
        assertEquals(LoginWith.class.getName(), screen(nextStartedActivity()));
        assertFalse(UserConfigs.getInstance().isLoggedIn());
    }

    @Test
    public void drawerOpensEveryScreenItNames() {
        newDriver(6017, "Võ Thị Lan", 1);
        MainActivity main = launchMain();
        waitUntil(() -> "19001234".equals(DriverSettingConfigs.getInstance(main).getConfigs().hotline));
        // items and screens are parallel arrays: items[i] must open screens[i], and the last one
        // opened is SupportActivity.
        int[] items = {R.id.nav_notification, R.id.nav_wallet, R.id.nav_invite, R.id.nav_list_coming_trip, R.id.nav_support};
        Class<?>[] screens = {NotificationActivity.class, WalletActivity.class, InviteActivity.class, TripActivity.class,
                SupportActivity.class};
        Intent opened = null;
        for (int i = 0; i < items.length; i++) {
            select(main, items[i]);
            opened = nextStartedActivity();
            assertEquals(screens[i].getName(), screen(opened));
        }
        // The support screen shows the hotline taken from the driver settings.
        SupportActivity support = start(opened);
        assertEquals("19001234", ((TextView) support.findViewById(R.id.tvHotline)).getText().toString());

        // History and home are fragments inside main, found by tag; history also sets the toolbar
        // title.
        select(main, R.id.nav_history_trip);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("FragmentTrip") != null);
        assertEquals("Lịch sử chuyến", main.toolbar.getTitle().toString());
        select(main, R.id.nav_home);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("FragmentHome") != null);
        // Tapping the drawer header opens the driver info screen.
        drawer(main).getHeaderView(0).performClick();
        assertEquals(InfoDriverActivity.class.getName(), screen(nextStartedActivity()));
    }

    @Test
    public void aPushTappedInTheTrayOpensItsScreen() {
        newDriver(6019, "Hồ Văn Sơn", 1);
        // Extras arrive as strings, as a tray tap hands them over; the launcher starts main, and
        // main then starts the offer screen.
        start(launcherIntent().putExtra("type", "2").putExtra("tripId", "6190").putExtra("uid", "6019"));
        start(nextStartedActivity());
        Intent offer = nextStartedActivity();
        assertEquals(PendingTripActivity.class.getName(), screen(offer));
        assertEquals(6190, offer.getLongExtra("trip_id", 0));
    }

    @Test
    public void launchExtrasRouteByType() {
        newDriver(6119, "Hồ Thị Vân", 1);
        // Each start copies this intent, so every launch carries only uid plus its own type
        // extras.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("uid", "6119");
        start(new Intent(main).putExtra("type", "3").putExtra("tripId", "6191").putExtra("trip_type", "shared"));
        Intent shared = nextStartedActivity();
        assertEquals(DetailTripActivity.class.getName(), screen(shared));
        assertEquals(6191, shared.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));

        // A trip_type other than "shared", here "Private", opens PickupDropoffPrivateActivity.
        start(new Intent(main).putExtra("type", "3").putExtra("tripId", "6192").putExtra("trip_type", "Private"));
        Intent own = nextStartedActivity();
        assertEquals(PickupDropoffPrivateActivity.class.getName(), screen(own));
        assertEquals(6192, own.getLongExtra("trip_id", 0));

        // Type "0" carries its text in bigtext, which becomes the content extra of
        // DefaultNotificationActivity.
        start(new Intent(main).putExtra("type", "0").putExtra("tripId", "0").putExtra("bigtext", "Lịch nghỉ lễ"));
        Intent message = nextStartedActivity();
        assertEquals(DefaultNotificationActivity.class.getName(), screen(message));
        assertEquals("Lịch nghỉ lễ", message.getStringExtra("content"));
    }
}
