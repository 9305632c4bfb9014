/*
 * Exercises the home fragment inside MainActivity against the local server. One test seeds trips
 * and checks that home lists only three of them, and that a tap routes by trip type. Another test
 * taps the wallet, support and schedule shortcuts. A third has a driver of operator 2 open the
 * operator form from the home link and send it. launchHome returns only after the home layout has
 * been inflated, so the views the tests look up can be found.
 */
package vn.com.quadeno.uod.driver.home.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.driver.FormRegister.FormRegMainActivity;
import vn.com.quadeno.uod.driver.MainHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;
import vn.com.quadeno.uod.driver.user.support.SupportActivity;
import vn.com.quadeno.uod.driver.wallet.wallet.view.WalletActivity;

public class HomeFragmentTest extends MainHarness {

    /**
     * viewWallet exists only once the home fragment's layout is in place, so waiting for it makes
     * later lookups non-null.
     */
    private static MainActivity launchHome() {
        MainActivity main = launchMain();
        waitUntil(() -> main.findViewById(R.id.viewWallet) != null);
        return main;
    }

    /**
     * Builds one trip row for the server store. start_time is in seconds, and every trip goes from
     * the same origin to the same destination with fixed income and passenger count.
     */
    private static String trip(long id, long driver, int status, int type, long startTime) {
        return "{'id': " + id + ", 'driver_id': " + driver + ", 'status': " + status + ", 'trip_type': " + type
                + ", 'start_time': " + startTime + ", 'income': 150000, 'total_passengers': 2"
                + ", 'from': {'address': 'Bến xe Miền Đông', 'lat': 10.81, 'lng': 106.71}"
                + ", 'to': {'address': 'Vũng Tàu', 'lat': 10.35, 'lng': 107.08}}";
    }

    @Test
    public void homeListsUpToThreeUpcomingTripsAndOpensOne() throws Exception {
        newDriver(6018, "Phan Văn Khoa", 1);
        long now = System.currentTimeMillis() / 1000;
        // Four status-8 trips start one to four hours ahead and one status-15 trip started an hour
        // ago; the list must settle at three items.
        add("trips", trip(6180, 6018, 8, 1, now + 3600));
        add("trips", trip(6181, 6018, 8, 2, now + 7200));
        add("trips", trip(6182, 6018, 8, 1, now + 10800));
        add("trips", trip(6183, 6018, 8, 1, now + 14400));
        add("trips", trip(6184, 6018, 15, 1, now - 3600));
        MainActivity main = launchHome();
        RecyclerView list = main.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        // Position 0 is trip 6180 of type 1, which opens DetailTripActivity with the id in the
        // BUNDLE_TRIP_ITEM bundle.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shared = nextStartedActivity();
        assertEquals(DetailTripActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals(6180, shared.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
        // Position 1 is trip 6181 of type 2, which opens PickupDropoffPrivateActivity with a plain
        // trip_id extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent own = nextStartedActivity();
        assertEquals(PickupDropoffPrivateActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(6181, own.getLongExtra("trip_id", 0));
    }

    @Test
    public void shortcutsOpenTheWalletTheScheduleAndSupport() {
        newDriver(6118, "Phan Thị Ngọc", 1);
        MainActivity main = launchHome();
        // The wallet shortcut opens WalletActivity only after the driver settings have loaded with
        // the wallet visible, so the click waits for that.
        waitUntil(() -> DriverSettingConfigs.getInstance(main).getConfigs().is_visible_wallet);
        main.findViewById(R.id.viewWallet).performClick();
        assertEquals(WalletActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.viewSupport).performClick();
        assertEquals(SupportActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.viewSetSchedule).performClick();
        // The schedule shortcut swaps in a fragment inside main rather than starting an activity,
        // so the test waits for its tag.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_CALENDAR_MONTH) != null);
    }

    /** A driver of an operator who never sent the form gets the link to it on home, not the dialog. */
    @Test
    public void operatorFormLinkSendsTheForm() throws Exception {
        // The last argument makes this driver one of operator 2.
        newDriver(6218, "Đỗ Văn Hùng", 2);
        MainActivity main = launchHome();
        // The nav_home reselection happens only after HomeFragment's static temp reaches 1, so the
        // link is looked up on a home view built after that point.
        waitUntil(() -> HomeFragment.temp == 1);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        // The link view can be missing or hidden while home rebuilds, so both conditions are
        // checked.
        waitUntil(() -> main.findViewById(R.id.tvUpdateForm) != null
                && main.findViewById(R.id.tvUpdateForm).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tvUpdateForm).performClick();
        FormRegMainActivity form = start(nextStartedActivity());
        ((EditText) form.findViewById(R.id.edtOperatorName)).setText("Nhà xe Hùng Cường");
        form.findViewById(R.id.btnSend).performClick();
        // Sending finishes the form; the server row is read only after that.
        waitUntil(form::isFinishing);
        // The profile saved for driver 6218 keeps operator_id 2, even though only the operator
        // name was typed.
        assertEquals(2, server.store.find("driverprofiles", "driverid", 6218).get("operator_id").getAsInt());
    }
}
