/*
 * Tests notifications: the drawer's notification list with its read marking, and a push message
 * opened from the system notification. The list test reads seeded rows from the local server and
 * checks that the tap starts DefaultNotificationActivity with the row's title and content. It then
 * waits for the server's status to change. The push test delivers a RemoteMessage straight to
 * FCMReceiveMessagingService. It takes the last notification posted and starts the last intent
 * saved in its content PendingIntent, which is the screen a tap would open.
 */
package vn.com.quadeno.uod.driver.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.fcm.FCMReceiveMessagingService;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

public class NotificationActivityTest extends AppHarness {

    @Test
    public void drawerOpensListAndTapOpensMessageMarkingItRead() {
        signIn("0901234567");
        start(launcherIntent());
        MainActivity main = start(nextStartedActivity());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        NotificationActivity screen = start(nextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.list);
        // The seeded data for this driver yields three rows. Waiting on the child count holds
        // until the adapter has bound them all.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Cập nhật phí nhận chuyến", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        list.getChildAt(0).performClick();
        Intent message = nextStartedActivity();
        assertEquals(DefaultNotificationActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("Cập nhật phí nhận chuyến", message.getStringExtra("title"));
        assertEquals("Từ tuần sau phí nhận chuyến tại Hà Nội là 15% giá chuyến.", message.getStringExtra("content"));
        // Opening the message marks notification 1101 in the store with status 1. The wait is
        // needed because the app sends that change asynchronously.
        waitUntil(() -> server.store.find("notifications", "id", 1101).get("status").getAsInt() == 1);
    }

    @Test
    public void pushMessageOpensOneMessage() {
        signIn("0901234567");
        // Type "0" carries its full text in bigtext. The opened screen must show that text rather
        // than the notification body.
        Robolectric.buildService(FCMReceiveMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("server").addData("type", "0").addData("bigtext", "Hệ thống bảo trì lúc 23:00 tối nay.")
                        .setNotification("Thông báo", "Hệ thống bảo trì").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // A PendingIntent can hold several intents. The last one is the activity that ends up on
        // top when it is tapped.
        Intent[] tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntents();

        DefaultNotificationActivity screen = start(tap[tap.length - 1]);
        assertEquals("Hệ thống bảo trì lúc 23:00 tối nay.", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());
    }
}
