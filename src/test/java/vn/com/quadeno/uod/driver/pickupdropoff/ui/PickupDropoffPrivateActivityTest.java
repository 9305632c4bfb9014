/*
 * Runs the private-trip screen through its bottom-button steps, its call, map and chat shortcuts
 * and its cancel dialog, checking trip and booking statuses in the shared TripData store. open
 * starts the screen and waits until it holds a trip detail and its card fragment. step taps the
 * button once it shows the expected title, then waits for the step's toast and for the reloaded
 * detail to match a predicate. Cancelling depends on the store's allow_cancel_trip setting, which
 * tests change under the store lock and the @After hook sets back to true.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import vn.com.quadeno.uod.driver.ChatMess.Chat;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.view.BillingActivity;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivityTest;

public class PickupDropoffPrivateActivityTest extends AppHarness {

    @After
    public void restoreSettings() {
        synchronized (TripData.store()) {
            TripData.store().object("driver_app_config").addProperty("allow_cancel_trip", true); // the seeded value
        }
    }

    /** The screen as a trip list row or a push opens a private trip. */
    static PickupDropoffPrivateActivity open(JsonObject trip) {
        // Granting fine location before the start lets the screen take the position fixes a test
        // feeds it, as the maps-link test needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PickupDropoffPrivateActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), PickupDropoffPrivateActivity.class)
                .putExtra("trip_id", trip.get("id").getAsLong()));
        // Both must hold: the detail drives the button titles, and the fragment in place_holder is
        // the trip card that tests click into.
        waitUntil(() -> shown(screen) != null && screen.getSupportFragmentManager().findFragmentById(R.id.place_holder) != null);
        return screen;
    }

    /** The trip detail the screen acts on (it refreshes it after each step). */
    static TripDetail shown(PickupDropoffPrivateActivity screen) {
        try {
            // Reads the private tripdetails field by reflection, so renaming that field breaks
            // every helper built on shown.
            Field f = PickupDropoffPrivateActivity.class.getDeclaredField("tripdetails");
            f.setAccessible(true);
            return (TripDetail) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the bottom button once it reads the title, and waits for the step's toast and the refreshed detail. */
    static void step(PickupDropoffPrivateActivity screen, String title, String toast, Predicate<TripDetail> refreshed) {
        Button button = screen.findViewById(R.id.btnStartTrip);
        // Matching the title first makes step fail by timeout, rather than tap the wrong step,
        // when the screen has not advanced.
        waitUntil(() -> title.equals(button.getText().toString()));
        button.performClick();
        DetailTripActivityTest.waitToast(toast);
        // The toast can come before the reload; waiting on the detail keeps the next step from
        // reading a stale status.
        waitUntil(() -> refreshed.test(shown(screen)));
    }

    static Predicate<TripDetail> status(int status) {
        return d -> d.getStatus() == status;
    }

    static Predicate<TripDetail> aboard(boolean returnLeg) {
        // Checks the first booking on the leg's route, taking the return route for the return leg;
        // booking status 10 follows the pick-up tap.
        return d -> (returnLeg ? d.getRouteReturnFrom() : d.getRouteFrom()).bookings.get(0).status == 10;
    }

    static void allowCancel(boolean allowed) {
        synchronized (TripData.store()) {
            TripData.store().object("driver_app_config").addProperty("allow_cancel_trip", allowed);
        }
    }

    @Test
    public void oneWayTripRunsFromStartToTheBill() {
        JsonObject trip = TripData.trip(104, TripData.newDriver(), TripData.today(23));
        PickupDropoffPrivateActivity screen = open(trip);
        // Start moves the trip to status 10, after which the pickup card is drawn with its
        // highlighted border and a primary-colour address.
        step(screen, "Bắt đầu chuyến đi", "Đã bắt đầu chuyến đi", status(10));
        assertEquals(10, TripData.status(trip));
        PDOneWayFragment card = (PDOneWayFragment) screen.getSupportFragmentManager().findFragmentById(R.id.place_holder);
        assertEquals(R.drawable.border_card_pickup_point, shadowOf(card.viewPickupPoint.getBackground()).getCreatedFromResId());
        assertEquals(screen.getResources().getColor(R.color.colorPrimary), card.tvAddressFrom.getCurrentTextColor());

        step(screen, "Đón khách", "Đón khách thành công", aboard(false));
        // The test waits on nothing after the last drop-off, so the predicate accepts any detail;
        // the trip and booking 1041 then both read 15.
        step(screen, "Trả khách", "Kết thúc chuyến đi thành công", d -> true);
        assertEquals(15, TripData.status(trip));
        assertEquals(15, TripData.bookingStatus(trip, 1041));
        // Finishing the trip sends the driver to the bill with trip_type -1 and closes this
        // screen.
        Intent bill = nextStartedActivity();
        assertEquals(BillingActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(-1, bill.getIntExtra("trip_type", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void roundTripWaitsForTheReturnLegAndBillsTheWaitingTime() {
        JsonObject trip = TripData.trip(105, TripData.newDriver(), TripData.today(6));
        PickupDropoffPrivateActivity screen = open(trip);
        step(screen, "Bắt đầu chuyến đi", "Đã bắt đầu chuyến đi", status(10));
        step(screen, "Đón khách lượt đi", "Đón khách lượt đi thành công", aboard(false));
        // Dropping off the outbound passenger puts the round trip at status 11, where the screen
        // counts the waiting time before the return leg.
        step(screen, "Trả khách lượt đi", "Trả khách lượt đi thành công", status(11));
        TextView waiting = screen.findViewById(R.id.tvWatingTime);
        waitUntil(() -> waiting.getText().toString().startsWith("Đã chờ: "));
        // Starting the return leg moves the trip to status 12.
        step(screen, "Bắt đầu lượt về", "Đã bắt đầu chuyến lượt về", status(12));
        step(screen, "Đón khách lượt về", "Đón khách lượt về thành công", aboard(true));
        step(screen, "Trả khách lượt về", "Trả khách lượt về thành công", d -> true);
        assertEquals(15, TripData.status(trip));

        BillingActivity bill = start(nextStartedActivity());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.viewWaitingTime).getVisibility());
        // A round trip's bill shows the waiting time counted between the legs, ending with its
        // seconds unit.
        assertTrue(((TextView) bill.findViewById(R.id.tvWatingTime)).getText().toString().endsWith("giây"));
    }

    @Test
    public void passengerCanBeCalledGuidedToAndChattedWith() {
        JsonObject trip = TripData.trip(104, TripData.newDriver(), TripData.today(23));
        PickupDropoffPrivateActivity screen = open(trip);
        screen.findViewById(R.id.ivCall).performClick();
        // The call icon dials the passenger's number through a tel: intent.
        assertEquals("tel:0912000203", nextStartedActivity().getDataString());

        // Feeds a position fix, which the maps link uses as saddr; the pickup point becomes daddr.
        DetailTripActivityTest.fix(10.78, 106.7);
        waitUntil(() -> screen.getCurrent_location() != null);
        ((PDOneWayFragment) screen.getSupportFragmentManager().findFragmentById(R.id.place_holder)).viewPickupPoint.performClick();
        assertEquals("http://maps.google.com/maps?saddr=10.78,106.7&daddr=10.7731,106.7004", nextStartedActivity().getDataString());

        screen.findViewById(R.id.ivChat).performClick();
        // Chat is refused with a toast while the static online flag is off.
        assertEquals("Cần bật trạng thái online để gửi tin nhắn!", ShadowToast.getTextOfLatestToast());
        // MainActivity.checkonline is static, so it stays set after this test.
        MainActivity.checkonline = true; // as the online switch leaves it
        screen.findViewById(R.id.ivChat).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        // The chat gets passenger 203 and this trip's id.
        assertEquals(203, chat.getLongExtra("idPassenger", 0));
        assertEquals(trip.get("id").getAsLong(), chat.getLongExtra("idTrip", 0));
    }

    /** Cancels through the dialog's button (a reason) and waits for the server's answer. */
    static void cancel(PickupDropoffPrivateActivity screen, int button, List<String> calls) {
        Button cancel = screen.findViewById(R.id.btnStoptrip);
        waitUntil(() -> cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The cancel reaches the server as a DELETE. The list holds every watched call, so callers
        // clear it between cancels to make the wait meet a new DELETE.
        waitUntil(() -> calls.stream().anyMatch(c -> c.startsWith("DELETE ")));
    }

    @Test
    public void cancelWhenTheSettingsAllowIt() {
        allowCancel(true);
        long driver = TripData.newDriver();
        JsonObject byPassenger = TripData.trip(104, driver, TripData.today(23));
        // Two trips of one driver, a day apart (86 400 s), so that each cancel has its own trip.
        JsonObject otherDriver = TripData.trip(104, driver, TripData.today(23) + 86400);
        List<String> calls = TripData.watchApi();
        cancel(open(byPassenger), DialogInterface.BUTTON_POSITIVE, calls);
        DetailTripActivityTest.waitToast("Huỷ chuyến thành công");
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The positive dialog button ends the trip with status 16.
        assertEquals(16, TripData.status(byPassenger));

        calls.clear();
        cancel(open(otherDriver), DialogInterface.BUTTON_NEGATIVE, calls);
        // The negative button also returns to MainActivity with the success toast, and the store
        // then shows the trip with driver_id 0.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName()); // answered
        assertEquals("Huỷ chuyến thành công", ShadowToast.getTextOfLatestToast());
        synchronized (TripData.store()) {
            assertEquals(0, otherDriver.get("driver_id").getAsLong());
        }
    }

    /** Whether the screen has applied the driver settings' answer (it logs its decision). */
    static boolean settingsApplied(int screens) {
        // The log entries build up across the screens opened within a test, so the count equals
        // the number of screens that have applied the settings.
        return ShadowLog.getLogsForTag("canceltrip123").size() == screens;
    }

    /** Settings that forbid cancelling hide the button; a cancel they forbid once the screen is open is refused. */
    @Test
    public void cancelIsRefusedWhenTheSettingsForbidIt() {
        allowCancel(false);
        long driver = TripData.newDriver();
        PickupDropoffPrivateActivity hidden = open(TripData.trip(104, driver, TripData.today(23)));
        // Waiting for the log makes sure the screen has applied the forbidding setting before the
        // button visibility is read.
        waitUntil(() -> settingsApplied(1));
        assertEquals(View.GONE, hidden.findViewById(R.id.btnStoptrip).getVisibility());
        // Only the cancel button hides; the step button stays visible.
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.btnStartTrip).getVisibility());

        allowCancel(true);
        JsonObject trip = TripData.trip(104, driver, TripData.today(23) + 86400);
        List<String> calls = TripData.watchApi();
        PickupDropoffPrivateActivity screen = open(trip);
        waitUntil(() -> settingsApplied(2));
        // The setting is forbidden only after this screen applied the allowing one, so the button
        // is still shown and the DELETE is still sent; the refusal comes back in its answer.
        allowCancel(false);
        cancel(screen, DialogInterface.BUTTON_POSITIVE, calls);
        waitUntil(() -> !ShadowLog.getLogsForTag("LoiHuyChuyen").isEmpty()); // the refusal has come
        // The refused trip keeps status 8, no success toast shows, and the screen stays open.
        assertEquals(8, TripData.status(trip));
        assertFalse("Huỷ chuyến thành công".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
