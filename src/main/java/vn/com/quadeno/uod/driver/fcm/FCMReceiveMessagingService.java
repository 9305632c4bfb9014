/*
 * Handles incoming Firebase messages and token refreshes. A new token is passed to UserConfigs for
 * device registration. For a message with a data payload, sendNotification reads the type, trip
 * id, sender and text fields and picks the activity that matches the type. When the user is logged
 * in, it shows a big-text notification built by NotificationUtils, passing a MainActivity home
 * intent along with the target. Notification ids come from one atomic counter shared by all
 * messages. The nested InnerService enters the foreground and stops itself at once.
 */
package vn.com.quadeno.uod.driver.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.NotificationUtils;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.ChatMess.Chat;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.notification.ui.DefaultNotificationActivity;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class FCMReceiveMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCMReceive";
    private static final int TYPE_BOOKING_NOTHING = 0;
    private static final int TYPE_BOOKING_STATUS_CONFIRMED = 1;
    private static final int TYPE_BOOKING_STATUS_CANCELED = 2;
    private static final int TYPE_CHAT = 9;
    private static final int MSG_TYPE_BOOKING = 1;
    private static final int MSG_TYPE_GENERAL = 0;
    /**
     * Seeded from the clock cast to int; incrementAndGet gives each notification in the process a
     * new id and wraps silently on overflow.
     */
    private static final AtomicInteger NOTIFICATION_ID = new AtomicInteger((int) System.currentTimeMillis());
    /**
     * These are fields, not locals. The intent is cleared for each message, so a type with no
     * branch below shows nothing.
     */
    PendingIntent pendingIntent = null;
    Intent intent = null;

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        UserConfigs.getInstance(this).registerDeviceIfNeccesary(this, token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        //It is optional
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        String body = "";
        String title = "";
        // Title and body stay "" when the message has no notification block.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        //Calling method to generate notification
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // A message without data fields produces no notification here.
            sendNotification(title, body, remoteMessage.getData());
        }
    }

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();

            // On Android O and later, a service started with startForegroundService, as
            // RestartService does, must call startForeground promptly. It uses id 7777 and the
            // shared low-importance notification, then stopSelf ends it right away.
            startForeground(7777, getNotification(this));
            stopSelf();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
    //This method is only generating push notification
    private void sendNotification(String title, String messageBody, Map<String, String> dataPayload) {
        DebugUtils.d(TAG, "data: " + dataPayload);
        intent = null;
        String content = CommonUtils.valueOrDefault(dataPayload.get("bigtext"), "");
        // A non-numeric type or tripId throws NumberFormatException out of onMessageReceived.
        int typeBooking= Integer.parseInt(CommonUtils.valueOrDefault(dataPayload.get("type"), "0"));
        long tripId = Long.parseLong(CommonUtils.valueOrDefault(dataPayload.get("tripId"),"0"));
        // A missing senderid becomes 0.
        Long senderId = Long.parseLong(CommonUtils.valueOrDefault(dataPayload.get("senderid"),"0"));
        String senderName = CommonUtils.valueOrDefault(dataPayload.get("sender_name"),"");
        // Defaults to "" and is used only when the type is 3.
        String tripType = CommonUtils.valueOrDefault(dataPayload.get("trip_type"), "");
        // Private and return trips, matched case-insensitively, open pickup/dropoff; any other
        // trip type opens trip detail.
        if(typeBooking == FCMConstants.TRIP_HAVE_DRIVER){
            if(tripType.toLowerCase().equals(FCMConstants.PRIVATE) || tripType.toLowerCase().equals(FCMConstants.RETURN)) {
                intent = new Intent(this, PickupDropoffPrivateActivity.class);
                intent.putExtra("trip_id",tripId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            else {
                intent = new Intent(this, DetailTripActivity.class);
                Bundle bdTrip = new Bundle();
                bdTrip.putLong("trip_id",tripId);
                bdTrip.putInt("isGetHistory",0);
                // Trip detail takes the trip id inside a bundle under "BUNDLE_TRIP_ITEM" with
                // isGetHistory 0. The other targets take trip_id directly.
                intent.putExtra("BUNDLE_TRIP_ITEM", bdTrip);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        else if (typeBooking == FCMConstants.PENDING_TRIP){
            // Type 2 opens the pending-trip screen for the trip id.
            intent = new Intent(this, PendingTripActivity.class).putExtra("trip_id",tripId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if(typeBooking == FCMConstants.MESSAGE){
            // Type 0 shows the "bigtext" content in a plain notification screen.
            intent = new Intent(this, DefaultNotificationActivity.class);
            intent.putExtra("content",content);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if(typeBooking == TYPE_CHAT){
            // Type 9, a constant local to this class, opens chat with the sender's id and name and
            // the trip id.
            intent = new Intent(this, Chat.class);
            intent.putExtra("idPassenger",senderId);
            intent.putExtra("idTrip",tripId);
            intent.putExtra("namePassenger",senderName);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Nothing is shown to a logged-out user, or when this message has set no intent.
        if (UserConfigs.getInstance().isLoggedIn()&&intent!=null) {

            // The home intent needs FLAG_ACTIVITY_NEW_TASK because it is started from a service
            // context.
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notification id is also the request code, so each notification opens its own target.
            int notificationId = NOTIFICATION_ID.incrementAndGet();
            // The title is passed twice, messageBody is the collapsed text and content is the
            // expanded big text.
            NotificationUtils.showNotification(getBaseContext(), notificationId,
                 NotificationUtils.getBigTextNotification(getBaseContext(), notificationId, homeIntent, intent, title, messageBody, title, content));

        }

    }

    public static Notification getNotification(Context context) {
        // The notification needs a channel from Android O, which RegistrationIntentService creates.
        return RegistrationIntentService.getNotification(context);
    }
}
