/*
 * Tests the trip-offer screen a pending-trip push opens, against the local server's trips and
 * pending_trips lists. openFromPush signs in driver 0901234567, delivers a type "2" push with the
 * trip id and starts the last intent of the posted notification. Tests then press later, accept or
 * reject and check the offer row for driver 1 through offer(). Accepting needs a confirm dialog.
 * Only a confirmed accept on a still-open offer creates the trip row with this driver. If another
 * driver's offer is accepted first, the trip stays unassigned.
 */
package vn.com.quadeno.uod.driver.pendingtrip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.fcm.FCMReceiveMessagingService;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class PendingTripActivityTest extends AppHarness {

    @Test
    public void pushOpensOfferWithFeeAndTermsAndLaterLeavesItPending() {
        PendingTripActivity screen = openFromPush(9001);
        assertEquals("Số 1 Tràng Tiền, Hoàn Kiếm, Hà Nội", text(screen, R.id.tvAddressFrom));
        assertEquals("Cảng Hải Phòng, Ngô Quyền, Hải Phòng", text(screen, R.id.tvAddressFromReturn));
        ViewGroup stops = screen.findViewById(R.id.layout_stop_container);
        assertEquals("Quốc lộ 5, TP. Hải Dương", ((TextView) stops.getChildAt(0).findViewById(R.id.tv_stop_address)).getText().toString());
        assertEquals("150,010 VND", text(screen, R.id.tvPrice));
        assertEquals("130,010 VND", text(screen, R.id.tvMoney));
        // 15% in the Hà Nội zone: 22 501.5 rounds up to 22 502.
        assertEquals(CommonUtils.formatWalletCurrency(22502, false, true), text(screen, R.id.tvPercent));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewReaction).getVisibility());

        screen.findViewById(R.id.btnLater).performClick();
        waitUntil(screen::isFinishing);
        // Later only closes the screen. The offer row for driver 1 keeps its pending status.
        assertEquals("pending", offer(9001, 1).get("status").getAsString());
    }

    @Test
    public void acceptAfterConfirmationAssignsTheTripAndOpensIt() {
        PendingTripActivity screen = openFromPush(9002);
        screen.findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The trip row does not exist before confirming, so the assignment checked below must come
        // from the dialog's positive button.
        assertNull(server.store.find("trips", "id", 9002));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent detail = nextStartedActivity();
        assertEquals(DetailTripActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9002, detail.getBundleExtra("BUNDLE_TRIP_ITEM").getLong("trip_id"));
        assertTrue(ShadowToast.showedToast("Bạn đã nhận chuyến thành công"));
        assertEquals("accepted", offer(9002, 1).get("status").getAsString());
        // The accepted trip now exists in the store with driver_id 1, the same driver whose offer
        // rows these tests read.
        assertEquals(1, server.store.find("trips", "id", 9002).get("driver_id").getAsLong());
    }

    @Test
    public void tripTakenMeanwhileIsRefusedAndStaysUnassigned() {
        PendingTripActivity screen = openFromPush(9003);
        // Another driver's offer for the same trip is marked accepted under the store lock, before
        // this driver's accept reaches the server.
        synchronized (server.store) {
            offer(9003, 2).addProperty("status", "accepted");   // another driver was quicker
        }
        screen.findViewById(R.id.btnAccept).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The refusal comes back as a toast. Afterwards this driver's offer must stay pending and
        // no trip row may be created.
        waitUntil(() -> ShadowToast.showedToast("Chuyến đã được nhận bởi tài xế khác (2041)"));
        assertEquals("pending", offer(9003, 1).get("status").getAsString());
        assertNull(server.store.find("trips", "id", 9003));
    }

    @Test
    public void rejectIsRecordedAndCloses() {
        PendingTripActivity screen = openFromPush(9004);
        screen.findViewById(R.id.btnReject).performClick();
        waitUntil(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("Bạn đã từ chối chuyến này"));
        assertEquals("rejected", offer(9004, 1).get("status").getAsString());
        // Rejecting must record the rejection on the offer, close the screen and create no trip
        // row.
        assertNull(server.store.find("trips", "id", 9004));
    }

    /** Signs the driver in, delivers a pending-trip push and opens what tapping its notification opens. */
    private static PendingTripActivity openFromPush(long tripId) {
        // Type "2" pushes carry the trip id as a string in tripId. The screen is started from the
        // last saved intent of the newest notification, as a tap would open it.
        signIn("0901234567");
        Robolectric.buildService(FCMReceiveMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("server").addData("type", "2").addData("tripId", String.valueOf(tripId))
                        .setNotification("Có chuyến mới", "Bạn có một chuyến đang chờ nhận").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Intent[] tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntents();
        PendingTripActivity screen = start(tap[tap.length - 1]);
        // The screen fills tvPercent asynchronously. Waiting for it means the offer's details are
        // shown before tests read them.
        waitUntil(() -> text(screen, R.id.tvPercent).length() > 0);
        return screen;
    }

    private static String text(PendingTripActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Scans pending_trips for the row matching both the trip id and the driver id. It throws
     * AssertionError when none exists, so a missing seed fails with the trip id in the message.
     */
    private static JsonObject offer(long tripId, long driverId) {
        for (JsonElement e : server.store.list("pending_trips")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("trip_id").getAsLong() == tripId && o.get("driver_id").getAsLong() == driverId) return o;
        }
        throw new AssertionError("no offer " + tripId);
    }
}
