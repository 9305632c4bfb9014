/*
 * Tests the trip detail screen against the local server. It covers the route on the map, starting
 * a trip, sending the driver's location, stepping through stops, finishing, and picking passengers
 * up and dropping them off, along with the cases the app or the server refuses. Helpers open the
 * screen with location permission granted, wait for the map, feed GPS fixes and pick popup menu
 * items; TripData makes each test's driver and trip copies and reads the statuses back from the
 * store.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.adapter.PassengerListFragment;

public class DetailTripActivityTest extends AppHarness {

    /** The screen for the trip, opened as the trip lists open it, with location allowed. */
    public static DetailTripActivity open(JsonObject trip, int isHistory) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Bundle bundle = new Bundle();
        bundle.putLong("trip_id", trip.get("id").getAsLong());
        bundle.putInt("isGetHistory", isHistory);
        DetailTripActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), DetailTripActivity.class)
                .putExtra("BUNDLE_TRIP_ITEM", bundle));
        // The screen's tripStatus stays -1 until the trip has loaded, so tests begin from a loaded
        // trip.
        waitUntil(() -> detail.tripStatus != -1);
        return detail;
    }

    static GoogleMap map(DetailTripActivity detail) {
        // An array lets the map callback pass the map out of the lambda; the wait covers the
        // callback arriving later.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    public static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks an item of the popup menu on screen. */
    static void pickPopupItem(DetailTripActivity detail, String title) {
        // The popup is the last view added to the window manager, and its items sit in the first
        // ListView found under it.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(detail.getWindowManager())).getViews();
        ListView items = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Every item with a matching title is clicked, not just the first.
            if (items.getAdapter().getItem(i).toString().equals(title)) items.performItemClick(null, i, i);
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: the view itself if it matches, otherwise its children in order; null when
        // nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tripFromTheListShowsItsRouteStartsReportsLocationBrowsesAndFinishes() {
        long driver = TripData.newDriver();
        JsonObject trip = TripData.trip(102, driver, TripData.today(23));
        List<String> calls = TripData.watchApi();
        DetailTripActivity detail = open(trip, 0);
        GoogleMap map = map(detail);
        // Three markers and two polylines mean the route has been drawn.
        waitUntil(() -> map.getMarkers().size() == 3 && map.getPolylines().size() == 2);

        detail.findViewById(R.id.viewStartStrip).performClick();
        waitToast("Bắt đầu chuyến");
        assertEquals(10, TripData.status(trip));
        // Child 1 of the switcher is shown once the trip has started.
        assertEquals(1, ((ViewSwitcher) detail.findViewById(R.id.viewSwitcher)).getDisplayedChild());
        fix(10.78, 106.70);
        // The fix sent while the trip runs shows up as a location POST.
        waitUntil(() -> calls.contains("POST /v2.5/locations"));

        detail.findViewById(R.id.viewNext).performClick();
        waitUntil(() -> "45 Điện Biên Phủ, Bình Thạnh".equals(((TextView) detail.findViewById(R.id.tvAddress)).getText().toString()));

        detail.findViewById(R.id.ivActionFinish).performClick();
        pickPopupItem(detail, "Kết thúc chuyến");
        waitToast("Kết thúc chuyến");
        assertEquals(15, TripData.status(trip));
    }

    @Test
    public void stepsTappedBeforeTheStopsAreOnTheMapAreRefused() {
        DetailTripActivity detail = open(TripData.trip(102, TripData.newDriver(), TripData.today(23)), 0);
        detail.findViewById(R.id.viewNext).performClick();
        // Before the markers are on the map, both steps are refused at once with a toast.
        assertEquals("Đã là điểm cuối cùng", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();   // the next tap is taken
        detail.findViewById(R.id.viewPrevious).performClick();
        assertEquals("Đã là điểm đầu tiên", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> map(detail).getMarkers().size() == 3);
        detail.findViewById(R.id.viewNext).performClick();
        waitUntil(() -> "45 Điện Biên Phủ, Bình Thạnh".equals(((TextView) detail.findViewById(R.id.tvAddress)).getText().toString()));
    }

    /** The pick-up / drop-off control of the first passenger of the stop shown, once it has this label. */
    static View passengerAction(DetailTripActivity detail, String label) {
        View[] action = new View[1];
        // Each piece can still be missing, so every lookup is guarded; the wait ends only when the
        // control exists and row 0's label matches.
        waitUntil(() -> {
            PassengerListFragment f = (PassengerListFragment) detail.getSupportFragmentManager().findFragmentByTag("FragmentPassengerOfStop");
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
            RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(0);
            action[0] = row == null ? null : row.itemView.findViewById(R.id.viewActionPickupDropoff);
            return action[0] != null && label.equals(((TextView) row.itemView.findViewById(R.id.tvActionPD)).getText().toString());
        });
        return action[0];
    }

    @Test
    public void passengersArePickedUpAndDroppedOffAtTheirStops() {
        long driver = TripData.newDriver();
        // The trip is set to status 10 and every booking to 0 before the screen opens.
        JsonObject trip = TripData.status(TripData.trip(103, driver, TripData.today(6)), 10, 0);
        DetailTripActivity detail = open(trip, 0);

        passengerAction(detail, "lên xe").performClick();
        waitToast("Đón khách thành công");
        assertEquals(10, TripData.bookingStatus(trip, 1031));
        // Waiting for the new label confirms the pick-up has been shown before the test moves to
        // the next stop.
        passengerAction(detail, "đã lên xe");
        detail.findViewById(R.id.viewNext).performClick();
        passengerAction(detail, "xuống xe").performClick();
        waitToast("Trả khách thành công");
        assertEquals(15, TripData.bookingStatus(trip, 1031));
        // The trip status changes on the server after the last drop-off, hence the wait.
        waitUntil(() -> TripData.status(trip) == 15);
    }

    @Test
    public void startBeforeTheTripsDayIsRefusedByTheServer() {
        JsonObject trip = TripData.trip(103, TripData.newDriver(), TripData.today(8) + 86400);
        open(trip, 0).findViewById(R.id.viewStartStrip).performClick();
        // The server refuses tomorrow's trip, and its status stays 0.
        waitToast("Đã có lỗi xảy ra, vui lòng thử lại sau. (2023)");
        assertEquals(0, TripData.status(trip));
    }

    @Test
    public void startAfterTheTripEndedIsRefused() {
        long driver = TripData.newDriver();
        JsonObject missed = TripData.trip(103, driver, TripData.today(8) - 86400);
        open(missed, 0).findViewById(R.id.viewStartStrip).performClick();
        // Asserted without waiting: this refusal's toast is already shown when the click returns.
        assertEquals("Chuyến đi đã quá giờ, không thể bắt đầu chuyến", ShadowToast.getTextOfLatestToast());
        // A trip from yesterday opened with isGetHistory 1 gets the other message.
        open(TripData.trip(106, driver, TripData.today(8) - 86400), 1).findViewById(R.id.viewStartStrip).performClick();
        assertEquals("Chuyến đi đã kết thúc, vui lòng chọn chuyến khác", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TripData.status(missed));
    }

    @Test
    public void aSecondRunningTripIsRefused() {
        long driver = TripData.newDriver();
        // The copy of seed 101 is running (status 10, as the finish test shows), so starting
        // another trip is refused.
        TripData.trip(101, driver, TripData.today(6));
        JsonObject next = TripData.trip(103, driver, TripData.today(23));
        open(next, 0).findViewById(R.id.viewStartStrip).performClick();
        waitToast("Không thể bắt đầu chuyến, có chuyến khác đang chạy");
        assertEquals(0, TripData.status(next));
    }

    @Test
    public void finishBeforeTheLastDropOffIsRefused() {
        JsonObject running = TripData.trip(101, TripData.newDriver(), TripData.today(6));
        DetailTripActivity detail = open(running, 0);
        detail.findViewById(R.id.ivActionFinish).performClick();
        pickPopupItem(detail, "Kết thúc chuyến");
        // The server refuses to finish the trip, and its status stays 10.
        waitToast("Đã có lỗi xảy ra, vui lòng thử lại sau. (2025)");
        assertEquals(10, TripData.status(running));
    }

    @Test
    public void locationIsSentOnceAfterThePermissionIsGranted() {
        JsonObject running = TripData.trip(101, TripData.newDriver(), TripData.today(6));
        List<String> calls = TripData.watchApi();
        Bundle bundle = new Bundle();
        bundle.putLong("trip_id", running.get("id").getAsLong());
        // Built by hand without a permission grant, so the grant can be given later through
        // onRequestPermissionsResult.
        ActivityController<DetailTripActivity> screen = Robolectric.buildActivity(DetailTripActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailTripActivity.class).putExtra("BUNDLE_TRIP_ITEM", bundle)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission result is delivered while the screen is paused, and the screen resumes
        // afterwards.
        screen.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.get().onRequestPermissionsResult(45, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        screen.resume();
        waitUntil(() -> screen.get().tripStatus == 10);
        fix(10.78, 106.70);
        waitUntil(() -> calls.contains("POST /v2.5/locations"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a further second of idling there is still exactly one location POST, so the grant
        // and the resume together send the fix only once.
        assertEquals(1, calls.stream().filter("POST /v2.5/locations"::equals).count());
    }
}
