/*
 * Drives the main screen's trip list in Robolectric against the harness's local server. Each test
 * seeds a driver and trips through TripData, starts MainActivity, moves through the drawer or a
 * detail screen, and then polls with waitUntil until the fragment in main_fragment_holder reaches
 * the expected state. tripList is the wait shared by two tests. It hands the list back only when
 * the row count matches and the last row is bound, so callers can click rows right away.
 */
package vn.com.quadeno.uod.driver.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.schedule.v2.view.MonthCalendarFragment;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripFragment;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivityTest;

/** The trip list inside the main screen. */
public class MainTripListTest extends AppHarness {

    /**
     * Polls until the holder shows a TripFragment whose list has exactly rows items and a bound
     * view holder at position rows - 1. The one-element array carries the found view out of the
     * lambda, because a lambda can only capture effectively final locals.
     */
    static RecyclerView tripList(MainActivity main, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder);
            list[0] = f instanceof TripFragment && f.getView() != null ? f.getView().findViewById(R.id.list) : null;
            return list[0] != null && list[0].getAdapter().getItemCount() == rows && list[0].findViewHolderForAdapterPosition(rows - 1) != null;
        });
        return list[0];
    }

    @Test
    public void historyItemListsFinishedTripsThatOpenAsHistory() {
        long driver = TripData.newDriver();
        // This trip's time is 86400 below today(8), while trip 109's is 2 * 86400 below it. The
        // assertion on the opened detail expects row 0 to be this later-dated trip.
        JsonObject last = TripData.trip(106, driver, TripData.today(8) - 86400);
        TripData.trip(109, driver, TripData.today(8) - 2 * 86400);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history_trip, 0);

        // The click on row 0 has to do two things: keep the history title on the main screen and
        // start the detail screen in history mode, which is isGetHistory 1.
        tripList(main, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Lịch sử chuyến", main.getSupportActionBar().getTitle());
        Intent detail = nextStartedActivity();
        assertEquals(last.get("id").getAsLong(), detail.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
        assertEquals(1, detail.getBundleExtra("BUNDLE_TRIP_ITEM").getInt("isGetHistory"));
    }

    @Test
    public void aStartedTripBringsBackTheTripList() {
        long driver = TripData.newDriver();
        JsonObject trip = TripData.trip(103, driver, TripData.today(23));
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The trip is started from its own detail screen while MainActivity stays behind it.
        // Afterwards the main screen must show the one-row list again, and the server must hold
        // status 10 for the trip.
        DetailTripActivity detail = DetailTripActivityTest.open(trip, 0);
        detail.findViewById(R.id.viewStartStrip).performClick();

        tripList(main, 1);
        assertEquals("Danh sách chuyến", main.getSupportActionBar().getTitle());
        assertEquals(10, TripData.status(trip));
    }

    @Test
    public void anEmptyListLeadsToTheScheduleInPlace() {
        TripData.newDriver();
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history_trip, 0);
        // A new driver has no trips, so the history list must fall back to its visible
        // viewDataNone view. The array carries that view out of the wait.
        View[] none = new View[1];
        waitUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder);
            none[0] = f instanceof TripFragment && f.getView() != null ? f.getView().findViewById(R.id.viewDataNone) : null;
            return none[0] != null && none[0].getVisibility() == View.VISIBLE;
        });
        none[0].performClick();
        // The schedule must replace the list inside the same holder. The isFinishing check makes
        // sure the main screen did not close to get there.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder) instanceof MonthCalendarFragment);
        assertFalse(main.isFinishing());
    }
}
