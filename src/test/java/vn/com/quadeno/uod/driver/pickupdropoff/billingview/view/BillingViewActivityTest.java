/*
 * Opens the bill of the finished seeded round trip from the trip screen's menu and checks the
 * read-only bill view's total, waiting time and ticket price.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billingview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.AppHarness;

public class BillingViewActivityTest extends AppHarness {
    @Test
    public void aFinishedTripShowsItsBill() {
        signIn("0901234567");
        // the seeded round trip 108, finished, with its bill
        PickupDropoffPrivateActivity trip = start(new Intent(RuntimeEnvironment.getApplication(), PickupDropoffPrivateActivity.class)
                .putExtra("trip_id", 108L));
        Toolbar toolbar = trip.findViewById(R.id.toolbar);
        // The bill menu item exists and shows only after the trip has loaded, so the click waits
        // for both.
        waitUntil(() -> toolbar.getMenu().findItem(R.id.action_bill_view) != null && toolbar.getMenu().findItem(R.id.action_bill_view).isVisible());
        shadowOf(trip).clickMenuItem(R.id.action_bill_view);
        // The menu click only records the intent for the bill view; starting it here brings that
        // screen up.
        BillingViewActivity bill = start(nextStartedActivity());

        TextView total = bill.findViewById(R.id.tvTotal);
        waitUntil(() -> total.getText().toString().equals(CommonUtils.formatCurrency(360000, true)));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.viewWaitingTime).getVisibility());
        // The seeded waiting time is rendered as hours, minutes and seconds: 1 h 30 min 0 s.
        assertEquals("1 giờ, 30 phút, 0 giây", ((TextView) bill.findViewById(R.id.tvWatingTime)).getText().toString());
        // For this seeded bill the ticket price and the total both read 360 000.
        assertEquals(CommonUtils.formatCurrency(360000, true), ((TextView) bill.findViewById(R.id.tvPriceTicket)).getText().toString());
    }
}
