/*
 * Feeds Firebase push messages to FCMReceiveMessagingService and checks what the driver then sees.
 * deliver builds a message, keeps a copy of the notifications already showing, passes the message
 * to the service and returns only the notifications that are new. push requires exactly one of
 * those, and tap fires a notification's intent and returns the screen it opens above MainActivity.
 * The token tests set the uod.push.token system property before the main screen starts, then run
 * the queued services and look for the device row in the local server's store.
 */
package vn.com.quadeno.uod.driver.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.driver.ChatMess.Chat;
import vn.com.quadeno.uod.driver.MainHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.notification.ui.DefaultNotificationActivity;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class PushTest extends MainHarness {

    /**
     * Created on the first delivery in a test and reused by every later delivery in that test.
     */
    private FCMReceiveMessagingService service;

    /** Hands a push to the app's messaging service (one instance, as Firebase keeps it) and answers the notifications it shows. */
    private List<Notification> deliver(String type, String tripId, String... more) {
        // Title and body are the same for every push; only the data map (type, tripId and the
        // extra pairs) changes the outcome.
        RemoteMessage.Builder message = new RemoteMessage.Builder("server").setNotification("Chuyến mới", "Bạn có một chuyến mới")
                .addData("type", type).addData("tripId", tripId);
        // more is read as key/value pairs, so it must have an even length; a lone trailing key
        // would index past the end.
        for (int i = 0; i < more.length; i += 2) {
            message.addData(more[i], more[i + 1]);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The copy taken before delivery lets removeAll remove every notification that was already
        // showing, so that only those this message posted are left.
        List<Notification> shown = new ArrayList<>(shadowOf(manager).getAllNotifications());
        // Built lazily, so each test's pushes all go through one service instance.
        if (service == null) {
            service = Robolectric.buildService(FCMReceiveMessagingService.class).create().get();
        }
        service.onMessageReceived(message.build());
        List<Notification> added = new ArrayList<>(shadowOf(manager).getAllNotifications());
        added.removeAll(shown);
        return added;
    }

    /**
     * Used where a type must show exactly one notification; a type that shows none goes through
     * deliver instead.
     */
    private Notification push(String type, String tripId, String... more) {
        List<Notification> added = deliver(type, tripId, more);
        assertEquals(1, added.size());
        return added.get(0);
    }

    /** What a tap on the notification opens: its target, above the main screen. */
    private static Intent tap(Notification notification) throws Exception {
        // Sending the content intent is expected to start two activities, MainActivity and the
        // target, in either order.
        notification.contentIntent.send();
        Intent one = nextStartedActivity();
        Intent other = nextStartedActivity();
        // If the first is MainActivity the target is the second; otherwise the second must be
        // MainActivity, and the assertion fails when neither is.
        boolean mainFirst = MainActivity.class.getName().equals(one.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), (mainFirst ? one : other).getComponent().getClassName());
        return mainFirst ? other : one;
    }

    @Test
    public void eachPushBecomesANotificationThatOpensItsTrip() throws Exception {
        newDriver(6030, "Kiều Văn Hải", 1);
        // Type "2" is a trip offer, which opens PendingTripActivity with trip_id as a long extra.
        Notification first = push("2", "6300");
        Notification second = push("2", "6304");
        assertEquals("Chuyến mới", first.extras.getString(Notification.EXTRA_TITLE));
        Intent offer = tap(first);
        assertEquals(PendingTripActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(6300, offer.getLongExtra("trip_id", 0));
        // Tapping the second push still gives 6304, so the two notifications keep separate intents
        // and the later one doesn't replace the earlier.
        assertEquals(6304, tap(second).getLongExtra("trip_id", 0));
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        newDriver(6130, "Kiều Thị Nga", 1);
        // For type "3", trip_type picks the screen: "shared" opens DetailTripActivity with the id
        // inside the BUNDLE_TRIP_ITEM bundle, and "return" opens PickupDropoffPrivateActivity with
        // a plain trip_id extra.
        Intent shared = tap(push("3", "6301", "trip_type", "shared"));
        assertEquals(DetailTripActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals(6301, shared.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
        Intent own = tap(push("3", "6302", "trip_type", "return"));
        assertEquals(PickupDropoffPrivateActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(6302, own.getLongExtra("trip_id", 0));
        // Type "0" is a plain message; its bigtext data arrives as the content extra.
        Intent message = tap(push("0", "0", "bigtext", "Nghỉ lễ 30/4"));
        assertEquals(DefaultNotificationActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("Nghỉ lễ 30/4", message.getStringExtra("content"));
        // Type "9" is chat: tripId becomes idTrip and senderid becomes idPassenger, both read as
        // longs.
        Intent chat = tap(push("9", "6303", "senderid", "6330", "sender_name", "Hành khách 6330"));
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals(6303, chat.getLongExtra("idTrip", 0));
        assertEquals(6330, chat.getLongExtra("idPassenger", 0));
    }

    @Test
    public void aTripPushWithoutItsTypeOpensTheTripAndAnUnknownTypeShowsNothing() throws Exception {
        newDriver(6032, "Kiều Văn Tâm", 1);
        // With no trip_type, a type "3" push takes the same route as "shared".
        Intent trip = tap(push("3", "6305"));
        assertEquals(DetailTripActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(6305, trip.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
        // deliver is used here instead of push because push would fail on the empty result for
        // type "5".
        assertEquals(0, deliver("5", "6306").size());
    }

    @Test
    public void thePushTokenIsRegisteredAtStartAndRemovedAtSignOut() {
        // The token must be set before the driver and main screen exist, since registration runs
        // when main starts.
        System.setProperty("uod.push.token", "token-6031");
        newDriver(6031, "Kiều Văn Phong", 1);
        MainActivity main = launchMain();
        // Registration reaches the server only once the queued services have run.
        runServices();
        assertEquals(6031, server.store.find("devices", "device_token", "token-6031").get("uid").getAsLong());

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Sign-out's unregistration also runs as a service, so the queue is run again before the
        // row is checked.
        runServices();
        assertNull(server.store.find("devices", "device_token", "token-6031"));
    }

    @Test
    public void aRefreshedTokenReplacesTheOldOne() {
        System.setProperty("uod.push.token", "token-6131");
        newDriver(6131, "Kiều Thị Thu", 1);
        launchMain();
        runServices();
        // A fresh service instance receives the new token, as Firebase would deliver it after a
        // refresh.
        Robolectric.buildService(FCMReceiveMessagingService.class).create().get().onNewToken("token-6131-new");
        runServices();
        // The old token's row is gone and the new token is bound to the same driver id.
        assertNull(server.store.find("devices", "device_token", "token-6131"));
        assertEquals(6131, server.store.find("devices", "device_token", "token-6131-new").get("uid").getAsLong());
    }

    /** The job the registration schedules registers again (every other run, see RegistrationIntentService). */
    @Test
    public void theRestartJobRegistersAgain() {
        System.setProperty("uod.push.token", "token-6231");
        newDriver(6231, "Kiều Văn Long", 1);
        launchMain();
        runServices();
        // Removing the row means that only a registration done by the job can bring it back.
        server.store.list("devices").remove(server.store.find("devices", "device_token", "token-6231"));
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job id 1 is the one the first registration left pending.
        assertNotNull(jobs.getPendingJob(1));
        // Two runs cover the alternation, whichever of the two runs is the one that registers.
        for (int run = 0; run < 2; run++) {
            // The job is started directly with null parameters rather than through the scheduler.
            Robolectric.buildService(RestartService.class).create().get().onStartJob(null);
            // Work the job posts to the main looper runs first, then the services it queued.
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
        }
        assertEquals(6231, server.store.find("devices", "device_token", "token-6231").get("uid").getAsLong());
    }
}
