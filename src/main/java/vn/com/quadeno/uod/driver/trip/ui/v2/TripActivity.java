/*
 * Hosts two tabs in a ViewPager linked to a TabLayout: upcoming trips (TripFragment) and history
 * (TripHistoryFragment). Page changes keep isHistory in step with the visible tab. The sort menu
 * uses that flag to post a sticky EventSort or EventSortHistory on the default EventBus, so a
 * subscriber that registers later still gets the latest request. A tapped trip opens the detail
 * screen after 500 ms or, when its type is above 1, the pickup/dropoff screen. Trips with status
 * 16 are ignored.
 */
package vn.com.quadeno.uod.driver.trip.ui.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.trip.eventbus.EventSort;
import vn.com.quadeno.uod.driver.trip.eventbus.EventSortHistory;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class TripActivity extends AbstractActivity implements TripFragment.OnListFragmentInteractionListener,
        ViewPager.OnPageChangeListener{

    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Starts false because page 0, upcoming trips, is shown first.
     */
    private boolean isHistory = false;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_trip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabLayout and viewPager must already be bound when super.onCreate returns, or these
        // calls fail on null.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Registers this activity so onPageSelected can update isHistory.
        viewPager.setOnPageChangeListener(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // This tab order sets the page mapping in onPageSelected: 0 is upcoming and any other
        // position is history. Reordering these calls would send sort requests to the wrong event
        // type.
        adapter.addFragment(TripFragment.newInstance(1, 0, 0, false), "Sắp chạy");
        adapter.addFragment(TripHistoryFragment.newInstance(1, 0), "Lịch sử");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onListFragmentInteraction(final Trips tripItem) {
        if(tripItem.getStatus() != 16){ //if status = 16, it is not clickable
            if (tripItem.getTrip_type() <= 1) {
                // The trip's isHistory value is passed on as isGetHistory, so the detail screen
                // receives 0 or 1 for each trip.
                gotoTripDetailActivity(tripItem.getId(), tripItem.getIsHistory());
            } else {
                startActivity(new Intent(TripActivity.this, PickupDropoffPrivateActivity.class).putExtra("trip_id", tripItem.getId()));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two pages, any position other than 0 means history.
        if(position == 0) isHistory = false;
        else isHistory = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fragments and titles are kept in two parallel lists. addFragment appends to both, so the
     * same index finds a page and its tab title.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trip, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_time_desc) {
            // The two event types use opposite numbers for the same menu item: time_desc posts
            // EventSortHistory(0) for history but EventSort(false, 1) for upcoming trips. Time_asc
            // posts 1 and 0. In the else branch isHistory is always false.
            if(isHistory){
                EventBus.getDefault().postSticky(new EventSortHistory(0));
            }
            else{
                EventBus.getDefault().postSticky(new EventSort(isHistory, 1));
            }

            // Returning true marks the item as handled, so it is not passed to the superclass.
            return true;
        }
        else if(id == R.id.action_time_asc){
            if(isHistory){
                EventBus.getDefault().postSticky(new EventSortHistory(1));
            }
            else{
                EventBus.getDefault().postSticky(new EventSort(isHistory, 0));
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void gotoTripDetailActivity(final long tripId, final int isHistory) {
        // The Handler is tied to the calling thread's looper, and the detail screen is started 500
        // ms after the tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putLong("trip_id", tripId);
                bundle.putInt("isGetHistory", isHistory); //0 - trips, 1 - history
                Intent intent = new Intent(TripActivity.this, DetailTripActivity.class);
                intent.putExtra("BUNDLE_TRIP_ITEM", bundle);
                startActivity(intent);
            }
        }, 500);
    }
}
