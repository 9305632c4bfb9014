/*
 * Builds notifications with the support-library builder and posts them through the system
 * NotificationManager. Callers build a Notification with getBigTextNotification (expandable text,
 * the app's raw sound, a two-activity back stack) or getDefaultNotification (opens MainActivity
 * with the default notification sound), then hand it to showNotification with an id. Both builders
 * set auto-cancel off, so a tap leaves the notification shown.
 */
package vn.com.quadeno.uod.common.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

public class NotificationUtils {

    public static void showNotification(Context context, int cancelId, final Notification notification) {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again under the same cancelId replaces the notification already shown with that
        // id, and that id is also what cancels it.
        mNotifyMgr.notify(cancelId, notification);
    }

    public static Notification getBigTextNotification(Context context, int resultCode, Intent fromIntent, Intent toIntent, String contentTitle, String contentText,
                                                      String bigTitle, String bigText) {

        // A tap starts both intents as a back stack: toIntent is shown on top and Back returns to
        // fromIntent. resultCode serves as the request code, and FLAG_UPDATE_CURRENT makes an
        // existing matching PendingIntent take these intents' extras.
        PendingIntent contentIntent = PendingIntent.getActivities(context, resultCode, new Intent[]{fromIntent, toIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(bigTitle);
        bigTextStyle.bigText(bigText);

        // Points at the raw sound resource inside this app's own package, built from the package
        // name and the resource id.
        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.app_notification);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        // From API 21 only the small notification icon is set; older versions use the launcher
        // icon and also decode it as the large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and newer
            notificationBuilder.setSmallIcon(R.drawable.ic_small_notification);
        } else {
            // Older than Lollipop
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        }

        notificationBuilder
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(false)
                .setSound(alarmSound)
                .setContentIntent(contentIntent)
                .setStyle(bigTextStyle);

        return notificationBuilder.build();
    }

    public static Notification getDefaultNotification(Context context, String title, String message) {
        Intent intent = new Intent(context, MainActivity.class);

        // Request code 0 and the same MainActivity intent on every call, so all default
        // notifications share one PendingIntent whose extras are refreshed.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        notificationBuilder
                .setSmallIcon(R.drawable.ic_small_notification)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(false)
                .setSound(alarmSound)
                .setContentIntent(contentIntent);
        return notificationBuilder.build();
    }

}
