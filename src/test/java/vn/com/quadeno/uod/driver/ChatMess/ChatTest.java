/*
 * Drives a trip chat end to end against the local server: a new driver with two stored messages,
 * the driver switched online so the realtime service connects, and a Passenger gRPC client on the
 * other side. It checks that the history loads, that a typed message reaches the passenger and is
 * stored with its sender and trip, and that a passenger reply is added to the open list without
 * starting another screen.
 */
package vn.com.quadeno.uod.driver.ChatMess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.driver.MainHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

/** The chat of a trip with its passenger, online. */
public class ChatTest extends MainHarness {

    @Test
    public void chatShowsTheHistorySendsAndReceives() {
        newDriver(6022, "Đinh Văn Quang", 1);
        // One stored message in each direction for trip 6220, so the list should start with two
        // items.
        add("chat_messages", "{'sender': 6322, 'receiver': 6022, 'senderName': 'Hành khách 6322', 'content': 'Xe tới chưa anh?', 'tripID': 6220, 'time': 1000}");
        add("chat_messages", "{'sender': 6022, 'receiver': 6322, 'senderName': 'Đinh Văn Quang', 'content': 'Sắp tới rồi', 'tripID': 6220, 'time': 2000}");
        Passenger passenger = new Passenger(6322);
        // The finally block shuts the passenger's channel even when an assertion fails.
        try {
            MainActivity main = launchMain();
            ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.switchOnOff).performClick();
            runServices();
            waitUntil(() -> server.realtime.client(6022) != null);

            // The extras are longs matching the seeded trip and passenger ids.
            Chat chat = start(new Intent(RuntimeEnvironment.getApplication(), Chat.class).putExtra("idTrip", 6220L)
                    .putExtra("idPassenger", 6322L).putExtra("namePassenger", "Hành khách 6322"));
            RecyclerView list = chat.findViewById(R.id.list);
            waitUntil(() -> list.getAdapter().getItemCount() == 2);

            ((EditText) chat.findViewById(R.id.edtMessage)).setText("Tôi tới cổng số 2");
            chat.findViewById(R.id.btnSend).performClick();
            // Sending goes through a started service, so it must be run before the passenger can
            // receive anything.
            runServices();
            waitUntil(() -> passenger.received.size() == 1);
            assertEquals("Tôi tới cổng số 2", passenger.received.get(0).getTextMsg().getContent());
            JsonObject sent = server.store.find("chat_messages", "content", "Tôi tới cổng số 2");
            assertEquals(6022, sent.get("sender").getAsLong());
            assertEquals(6220, sent.get("tripID").getAsLong());

            passenger.send(6022, 6220, "Dạ em thấy xe rồi");
            // Two history items plus the sent message plus this reply make four.
            waitUntil(() -> list.getAdapter().getItemCount() == 4);
            // The reply must be shown in place, with no new activity queued.
            assertNull(shadowOfApp().peekNextStartedActivity());
        } finally {
            passenger.close();
        }
    }

    private static org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }
}
