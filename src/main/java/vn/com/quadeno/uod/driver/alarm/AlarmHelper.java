/*
 * Schedules a wake-up reminder broadcast to AlarmReceiver before a trip that starts at a time
 * given in epoch seconds. The alarm fires one day before the start, or 30 minutes before when the
 * trip is less than a day away. A trip starting within 30 minutes gets no alarm.
 */
package vn.com.quadeno.uod.driver.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmHelper {
    private Context context;
    private final long TIME_30_MINUTES = 1800;
    private final long TIME_ONE_DAY = 24*60*60;
    /**
     * Fixed when the helper is constructed, in seconds; every startAlarm call compares against
     * this instant.
     */
    private final long TIME_CURRENT = Calendar.getInstance().getTimeInMillis() / 1000;

    public AlarmHelper(Context context) {
        this.context = context;
    }

    public void startAlarm(long startTime, long tripId) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra("time",startTime).putExtra("tripId",tripId);
        // The trip id, cast to int, is the request code, so scheduling the same trip again
        // replaces its earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), (int)tripId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // remind one day ahead, or 30 minutes ahead when the trip starts sooner
        if(startTime > TIME_CURRENT + TIME_ONE_DAY) {
            // Example: a start 2 days ahead fires at start minus 86400 s, times 1000 for
            // milliseconds.
            manager.set(AlarmManager.RTC_WAKEUP, (startTime - TIME_ONE_DAY) * 1000, pendingIntent);
        }
        else if(startTime > TIME_CURRENT + TIME_30_MINUTES) {
            manager.set(AlarmManager.RTC_WAKEUP, (startTime - TIME_30_MINUTES) * 1000, pendingIntent);
        }
    }
}
