/*
 * Hosts a two-tab screen: stops on the first page and the trip's passengers on the second, built
 * by a FragmentPagerAdapter and linked to a TabLayout. onCreate installs the adapter, opens the
 * page named by the launching intent's "position" extra and hides the soft keyboard on each page
 * change. Back and the home button step from the passengers page to the stops page before leaving.
 * Activity results are handed to the passengers fragment, found by the tag the pager adapter gave
 * it. A ticket tap coming from that fragment starts a phone call to the passenger.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model.Ticket;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment.PassengersOfTripTabFragment;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment.StopsTabFragment;

public class StopsAndPassengerActivity extends AbstractActivity
        implements StopsTabFragment.OnListFragmentInteractionListener,
        PassengersOfTripTabFragment.OnListFragmentInteractionListener{
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    TabLayout tabLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stops_and_passenger;
    }

    /**
     * Looks up a page the adapter has already added, using resourceId as the page index.
     * findFragment(1) therefore returns the passengers tab, or null before that page exists.
     */
    private Fragment findFragment(int resourceId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentName = makeFragmentName(viewPager.getId(), (long)resourceId);
        Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentName);
        return existingFragment;
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives each page. For example, pager id 42 and index 1
     * give "android:switcher:42:1". The format must match exactly or findFragment finds nothing.
     */
    static public String makeFragmentName(int viewPagerId, long index) {
        return "android:switcher:" + viewPagerId + ":" + index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        tabLayout.setupWithViewPager(viewPager);

        if (getIntent() != null) {
            // The page index comes from the "bundle" extra and falls back to 0, the stops tab,
            // when no "position" key is set.
            int position = getIntent().getBundleExtra("bundle").getInt("position", 0);
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                // Hides any soft keyboard still attached to the focused view whenever a new page
                // is selected.
                public void onPageSelected(int arg0) {
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }
                }

                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }

    }

    /**
     * The order here fixes the indices that other code relies on: stops at 0 and passengers at 1,
     * as used by onBackPressed and findFragment(1).
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new StopsTabFragment(), getResources().getString(R.string.item_passenger_tab_stop));
        adapter.addFragment(new PassengersOfTripTabFragment(), getResources().getString(R.string.item_passenger_tab_passenger));

        viewPager.setAdapter(adapter);
    }

    /**
     * Called from the passengers tab with the tapped ticket; dials that ticket's passenger phone
     * number.
     */
    @Override
    public void onListFragmentInteraction(Ticket item) {
        CommonUtils.callPhone(this, item.passenger.getPhone());
    }

    @Override
    public void onBackPressed() {
        // On the passengers page (index 1), back returns to the stops page instead of closing. On
        // the stops page it falls through to the default behaviour.
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
            }
            else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PassengersOfTripTabFragment fragment = (PassengersOfTripTabFragment) findFragment(1);
        if (fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onListFragmentInteraction(Route item) {

    }



    /**
     * Keeps fragments and titles in two parallel lists, so one position indexes both. Each page
     * must be added before the adapter is set on the pager.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
