/*
 * Tests the upcoming and history trip lists of the trip activity for a new driver. The tests cover
 * reaching the lists from the drawer, sorting, opening a trip, the empty-list link to the month
 * calendar, page-by-page loading with a retry row, a refresh during a page load, and showing the
 * cache when the server is down. Network failure is produced by pointing the API client at a
 * closed local port through TripData, and calls are counted with its watched client.
 */
package vn.com.quadeno.uod.driver.trip.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uicomponents.EndlessRecyclerViewWrapperAdapter;
import vn.com.quadeno.uod.common.data.InsertDBService;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.schedule.v2.view.MonthCalendarFragment;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class TripActivityTest extends AppHarness {

    /** The list of the fragment of this class in the activity, once it shows rows. */
    static RecyclerView list(android.support.v4.app.FragmentActivity activity, Class<? extends Fragment> type, int rows) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.list);
                // && binds tighter than ||: the wait ends once at least rows items exist and a
                // child is laid out, or, for rows 0, once the empty view is visible.
                waitUntil(() -> list.getAdapter().getItemCount() >= rows && list.getChildCount() > 0 || rows == 0
                        && f.getView().findViewById(R.id.viewDataNone).getVisibility() == View.VISIBLE);
                return list;
            }
        }
        throw new AssertionError("no " + type);
    }

    /**
     * Reads the row's tvLocEnd text; the tests compare it with a trip's "to" address.
     */
    static String from(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvLocEnd)).getText().toString();
    }

    @Test
    public void drawerItemOpensUpcomingAndHistoryTabsThatSortAndOpenTheTripScreens() {
        long driver = TripData.newDriver();
        JsonObject shared = TripData.trip(102, driver, TripData.today(20));
        JsonObject ownCar = TripData.trip(104, driver, TripData.today(20) + 86400);
        // Yesterday's trip is the only one in history, and today's and tomorrow's trips fill the
        // upcoming tab with 2 rows.
        TripData.trip(106, driver, TripData.today(8) - 86400);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_list_coming_trip, 0);
        TripActivity trips = start(nextStartedActivity());

        RecyclerView upcoming = list(trips, TripFragment.class, 2);
        // In the default order, today's 20:00 trip comes first.
        assertEquals("200 Nguyễn Văn Linh, Quận 7", from(upcoming, 0));
        assertEquals(1, list(trips, TripHistoryFragment.class, 1).getAdapter().getItemCount());
        // Sorting by time descending puts tomorrow's trip on top; the wait also covers the list
        // being rebound.
        shadowOf(trips).clickMenuItem(R.id.action_time_desc);
        waitUntil(() -> upcoming.findViewHolderForAdapterPosition(0) != null && from(upcoming, 0).equals(ownCar.getAsJsonObject("to").get("address").getAsString()));

        upcoming.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent own = nextStartedActivity();
        assertEquals(PickupDropoffPrivateActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(ownCar.get("id").getAsLong(), own.getLongExtra("trip_id", 0));
        upcoming.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStartedActivity();
        assertEquals(DetailTripActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shared.get("id").getAsLong(), detail.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
    }

    @Test
    public void emptyListsLeadToTheSchedule() {
        TripData.newDriver();
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        for (Class<? extends Fragment> tab : java.util.Arrays.asList(TripFragment.class, TripHistoryFragment.class)) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_list_coming_trip, 0);
            TripActivity trips = start(nextStartedActivity());
            // The fragment shown before the tap, so the wait below can tell that it has been
            // replaced.
            Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder);
            ((View) list(trips, tab, 0).getParent().getParent()).findViewById(R.id.viewDataNone).performClick();
            assertTrue(trips.isFinishing());
            waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder) != before
                    && main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder) instanceof MonthCalendarFragment);
        }
    }

    /** A local port nothing listens on. */
    public static String closedPort() {
        // Port 0 gives a free port; the socket is closed when the try ends, so connections to the
        // address are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the cache writes the lists asked for, as the system runs the started service. */
    static void runCacheService() {
        // Drains every started service intent but runs only the InsertDBService ones,
        // synchronously through handleIntent.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(InsertDBService.class.getName())) {
                Robolectric.buildIntentService(InsertDBService.class, i).create().handleIntent();
            }
        }
    }

    @Test
    public void longListsLoadPageByPageWithARetryRow() {
        long driver = TripData.newDriver();
        for (int day = 1; day <= 35; day++) TripData.trip(103, driver, TripData.today(8) + day * 86400L);
        TripActivity trips = start(new Intent(RuntimeEnvironment.getApplication(), TripActivity.class));
        RecyclerView upcoming = list(trips, TripFragment.class, 30);
        // 30 trips plus one more row after them: the first page holds 30 of the 35 trips.
        assertEquals(31, upcoming.getAdapter().getItemCount());

        // The next page request fails against the closed port, so row 30 becomes the retry row.
        TripData.pointApiAt(closedPort());
        upcoming.scrollToPosition(30);
        waitUntil(() -> upcoming.findViewHolderForAdapterPosition(30) instanceof EndlessRecyclerViewWrapperAdapter.RetryViewHolder);
        // The retry tapped next goes to the local server again, and all 35 trips load with no
        // extra row left.
        TripData.resetApi();
        upcoming.findViewHolderForAdapterPosition(30).itemView.performClick();
        waitUntil(() -> upcoming.getAdapter().getItemCount() == 35);
    }

    @Test
    public void aRefreshWhileAPageLoadsStartsAgainFromTheFirstPage() {
        long driver = TripData.newDriver();
        for (int day = 1; day <= 35; day++) TripData.trip(103, driver, TripData.today(8) + day * 86400L);
        // Watching starts before the activity, so the first page request is counted too.
        List<String> calls = TripData.watchApi();
        TripActivity trips = start(new Intent(RuntimeEnvironment.getApplication(), TripActivity.class));
        RecyclerView upcoming = list(trips, TripFragment.class, 30);
        String first = from(upcoming, 0);
        synchronized (server.store) {   // the server answers nothing meanwhile
            upcoming.scrollToPosition(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the second page is asked for
            for (Fragment f : trips.getSupportFragmentManager().getFragments()) {
                if (f instanceof TripFragment) ((TripFragment) f).refreshData();
            }
        }
        // The first page is asked for again once the second has come.
        waitUntil(() -> calls.stream().filter("GET /v2.5/driver/trips"::equals).count() >= 3);
        upcoming.scrollToPosition(0);
        waitUntil(() -> upcoming.findViewHolderForAdapterPosition(0) != null && from(upcoming, 0).equals(first));
    }

    @Test
    public void listsShowTheirCacheWhenTheServerIsDown() {
        long driver = TripData.newDriver();
        TripData.trip(102, driver, TripData.today(20));
        TripData.trip(103, driver, TripData.today(8) + 86400);
        list(start(new Intent(RuntimeEnvironment.getApplication(), TripActivity.class)), TripFragment.class, 2);
        // The first, online start asked for cache writes; running them here fills the cache the
        // offline start reads.
        runCacheService();

        TripData.pointApiAt(closedPort());
        TripActivity offline = start(new Intent(RuntimeEnvironment.getApplication(), TripActivity.class));
        RecyclerView cached = list(offline, TripFragment.class, 2);
        assertEquals(2, cached.getAdapter().getItemCount());
        // The cached rows come with a snackbar that reports the failed reload.
        assertEquals("Không thể tải dữ liệu mới nhất", ((TextView) offline.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }
}
