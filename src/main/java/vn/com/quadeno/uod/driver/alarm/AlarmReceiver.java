/*
 * Turns a trip reminder alarm into a notification showing the trip's start time, but only while a
 * user is logged in. Tapping the notification opens MainActivity. The trip id is the notification
 * id, so a later reminder for the same trip replaces the earlier one.
 */
package vn.com.quadeno.uod.driver.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.text.SimpleDateFormat;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        else {
            // Missing extras read as 0.
            long startTime = intent.getLongExtra("time", 0);
            long tripId = intent.getLongExtra("tripId", 0);
            if(UserConfigs.getInstance().isLoggedIn()) {
                addNotification(context, startTime, tripId);
            }
        }
    }

    private void addNotification(Context context, long startTime, long tripId){
        // The start time arrives in seconds and is multiplied by 1000, then passed as a string of
        // milliseconds to be shown in the form hour:minute day/month/year.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Thông báo có chuyến sắp chạy")
                .setAutoCancel(true)
                .setContentText("Vào lúc: "+CommonUtils.convertMilliSecondsToFormattedDate(String.valueOf(startTime*1000), "HH:mm dd/MM/yyyy", new SimpleDateFormat("HH:mm dd/MM/yyyy")));

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder share one PendingIntent,
        // which carries no extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the trip id truncated to int.
        notificationManager.notify((int)tripId, builder.build());
    }
}
