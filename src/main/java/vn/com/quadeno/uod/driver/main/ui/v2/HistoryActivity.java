/*
 * Shows trip history by placing a TripFragment in the activity's fragment holder when the activity
 * is created, then applying the Roboto regular typeface to the main view. The fragment is created
 * with status 1 and a true last argument, and taps on its list items reach
 * onListFragmentInteraction, which does nothing. The options menu is inflated from menu_history,
 * and every selection falls through to the superclass.
 */
package vn.com.quadeno.uod.driver.main.ui.v2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripFragment;

public class HistoryActivity extends AbstractActivity implements TripFragment.OnListFragmentInteractionListener {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(1);
        setFont();
    }

    private void addFragment(int status) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (transaction != null) {
            TripFragment fragment = TripFragment.newInstance(1, 0L, status, true);
            if (fragment != null) {
                // Using replace rather than add means a repeated call swaps out whatever sits in
                // the holder instead of stacking a second fragment, and the tag lets the fragment
                // be found by name later.
                transaction.replace(R.id.main_fragment_holder, fragment, "FragmentHistoryTrip");
                // commitAllowingStateLoss lets the commit go ahead even after the activity's state
                // has been saved, at the cost that this transaction may be lost when the state is
                // restored.
                transaction.commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onListFragmentInteraction(Trips item) {
    }

    private void setFont() {
        Typeface font = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(findViewById(R.id.mainView), font);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
