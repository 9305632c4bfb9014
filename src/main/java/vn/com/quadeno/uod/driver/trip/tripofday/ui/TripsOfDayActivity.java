/*
 * Shows the trips of one day. onCreate reads the START_TIME extra, places a TripFragment for that
 * start time into the holder and titles the action bar with the date, which ScheduleUtils converts
 * from seconds. A tapped trip comes back through onListFragmentInteraction, which opens the trip
 * detail screen after 500 ms when the trip type is 1 or lower and the pickup/dropoff screen
 * otherwise.
 */
package vn.com.quadeno.uod.driver.trip.tripofday.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripFragment;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class TripsOfDayActivity extends AbstractActivity implements TripFragment.OnListFragmentInteractionListener {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_trips_of_day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing the value is 0, so no fragment is added, the title is left
        // unchanged and only the font is applied.
        long start = getIntent().getLongExtra("START_TIME", 0L);
        DebugUtils.d("---START_TIME", "" + start);

        if(start > 0){
            addFragmentTrip(start);

            getSupportActionBar().setTitle(String.format("Chuyến ngày %s", ScheduleUtils.getDateStringFromSecond(start)));
        }

        setFont();
    }

    private void setFont() {
        Typeface myTypeface = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(findViewById(R.id.mainView), myTypeface);
    }

    private void addFragmentTrip(long start) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (ft != null) {
            TripFragment fragment = TripFragment.newInstance(1, start, -1, false);

            if (fragment != null) {
                // replace, not add, so calling this again swaps out whatever fragment is already
                // in the holder. commitAllowingStateLoss lets the commit run even after the state
                // has been saved, but the change can be lost on restore.
                ft.replace(R.id.trip_of_day_fragment_holder, fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onListFragmentInteraction(final Trips tripItem) {
        DebugUtils.d("--tripitem", "" + tripItem.getId());
        // private trips open the private pickup/dropoff screen
        if (tripItem.getTrip_type() <= 1) {
            // The history flag is always 0 here, whereas TripActivity passes on each trip's own
            // flag.
            gotoTripDetailActivity(tripItem.getId(), 0);
        } else {
            startActivity(new Intent(TripsOfDayActivity.this, PickupDropoffPrivateActivity.class).putExtra("trip_id", tripItem.getId()));
        }
    }

    private void gotoTripDetailActivity(final long tripId, final int isHistory) {
        // The Handler is tied to the looper of the thread that calls it, and the detail screen
        // starts 500 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putLong("trip_id", tripId);
                bundle.putInt("isGetHistory", isHistory); //0 - trips
                Intent intent = new Intent(TripsOfDayActivity.this, DetailTripActivity.class);
                // trip_id and isGetHistory reach DetailTripActivity inside a Bundle under
                // BUNDLE_TRIP_ITEM, not as top-level extras. The pickup/dropoff screen gets
                // trip_id directly.
                intent.putExtra("BUNDLE_TRIP_ITEM", bundle);
                startActivity(intent);
            }
        }, 500);
    }
}
