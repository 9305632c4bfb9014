/*
 * Tests what the app does once the driver goes online. MainHarness helpers seed a driver and
 * server rows. goOnline flips the drawer switch and runs the services until the server's realtime
 * side has a client for that uid. Each test then watches what the app starts, or what it reports
 * over that connection, for a pending offer, a scheduled trip and a passenger's message.
 */
package vn.com.quadeno.uod.driver.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.google.gson.JsonObject;

import org.junit.Test;

import vn.com.quadeno.uod.driver.ChatMess.Chat;
import vn.com.quadeno.uod.driver.MainHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripActivity;

/** The realtime stream the online switch opens. */
public class RealtimeTest extends MainHarness {

    /** Launches the main screen and turns the drawer's switch on; the service is online on the server. */
    private void goOnline(long uid) {
        // The switch only takes effect once runServices has run. The wait then holds until the
        // server has registered this uid, so later steps can rely on the connection.
        MainActivity main = launchMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.switchOnOff).performClick();
        runServices();
        waitUntil(() -> server.realtime.client(uid) != null);
    }

    @Test
    public void goingOnlineOpensTheTripOfferedToTheDriver() {
        newDriver(6020, "Mai Văn Tiến", 1);
        // Only trip 6200 is still pending for this driver. 6201 is already accepted, and the offer
        // screen must open for 6200.
        add("pending_trips", "{'trip_id': 6200, 'driver_id': 6020, 'status': 'pending'}");
        add("pending_trips", "{'trip_id': 6201, 'driver_id': 6020, 'status': 'accepted'}");
        goOnline(6020);
        Intent offer = nextStartedActivity();
        assertEquals(PendingTripActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(6200, offer.getLongExtra("trip_id", 0));
        // The offer has to be started in a new task.
        assertTrue((offer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theScheduledTripGoesWithLaterLocations() {
        newDriver(6120, "Mai Thị Hạnh", 1);
        add("trips", "{'id': 6205, 'driver_id': 6120, 'status': 10, 'trip_type': 1, 'start_time': 0}");
        goOnline(6120);
        // The periodic report carries the trip the server named, with no trip id from the screen.
        waitUntil(() -> {
            // tick is called on every poll so the periodic report gets a chance to fire. location
            // stays null until the first report reaches the server.
            tick();
            JsonObject location = server.realtime.client(6120).location;
            return location != null && location.get("tripID").getAsLong() == 6205;
        });
    }

    @Test
    public void aTextMessageOpensTheChat() {
        newDriver(6121, "Mai Văn Lộc", 1);
        goOnline(6121);
        // Passenger 6321 messages driver 6121 about trip 6210. The chat opened must carry those
        // ids, and its name must be built from the passenger id. The finally block closes the
        // passenger connection even when an assertion fails.
        Passenger passenger = new Passenger(6321);
        try {
            passenger.send(6121, 6210, "Anh ơi em đứng ở cổng số 2");
            Intent chat = nextStartedActivity();
            assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
            assertEquals(6210, chat.getLongExtra("idTrip", 0));
            assertEquals(6321, chat.getLongExtra("idPassenger", 0));
            assertEquals("Hành khách 6321", chat.getStringExtra("namePassenger"));
        } finally {
            passenger.close();
        }
    }
}
