/*
 * Opens the day's-trips screen with a START_TIME extra, as the month calendar does, for a new
 * driver who has three trips. The screen must list only the two trips on that day, under a title
 * built from the date. Tapping each row must open a different screen for each kind of trip,
 * carrying that trip's id.
 */
package vn.com.quadeno.uod.driver.trip.tripofday.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class TripsOfDayActivityTest extends AppHarness {
    @Test
    public void aCalendarDayListsItsTripsAndOpensThem() {
        long driver = TripData.newDriver();
        // Midnight starting tomorrow, in local epoch seconds.
        long day = TripData.today(0) + 86400;
        JsonObject shared = TripData.trip(103, driver, day + 8 * 3600);
        JsonObject ownCar = TripData.trip(104, driver, day + 15 * 3600);
        // A third copy on the day after must not appear, which is why the count awaited below is
        // 2.
        TripData.trip(103, driver, day + 86400 + 8 * 3600);
        // as the month calendar opens a day with trips
        TripsOfDayActivity trips = start(new Intent(RuntimeEnvironment.getApplication(), TripsOfDayActivity.class)
                .putExtra("START_TIME", day));
        assertEquals("Chuyến ngày " + ScheduleUtils.getDateStringFromSecond(day), trips.getSupportActionBar().getTitle());
        RecyclerView list = trips.findViewById(R.id.list);
        // The wait covers both the count and a bound holder for row 1, because both rows are
        // clicked below.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        // Row 0 is the 08:00 copy of seed 103; it opens the detail screen with the id inside a
        // bundle, while the 15:00 copy of seed 104 opens the private pickup screen with a plain
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStartedActivity();
        assertEquals(DetailTripActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shared.get("id").getAsLong(), detail.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent own = nextStartedActivity();
        assertEquals(PickupDropoffPrivateActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(ownCar.get("id").getAsLong(), own.getLongExtra("trip_id", 0));
    }
}
