/*
 * Checks the reminder that AlarmHelper sets for a trip two days ahead. The test schedules the
 * reminder, reads the next alarm from the shadow AlarmManager and checks its trigger time. It then
 * fires the alarm's PendingIntent, drains the main looper and checks the notification that was
 * posted: its title, its text with the formatted start time, and that a tap opens MainActivity.
 */
package vn.com.quadeno.uod.driver.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.com.quadeno.uod.driver.MainHarness;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

/** Nothing in the app schedules a reminder yet; this is what AlarmHelper does when called. */
public class AlarmTest extends MainHarness {

    @Test
    public void aTripTwoDaysAheadIsRemindedOneDayBefore() throws Exception {
        newDriver(6040, "Lý Văn Đạt", 1);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 2);
        start.set(Calendar.HOUR_OF_DAY, 15);
        start.set(Calendar.MINUTE, 30);
        // startAlarm takes the start time in whole seconds, so the milliseconds are cut off here.
        long startTime = start.getTimeInMillis() / 1000;
        Context app = RuntimeEnvironment.getApplication();
        new AlarmHelper(app).startAlarm(startTime, 6400);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm is due one day (24 * 3600 = 86400 seconds) before the start, converted back to
        // milliseconds. A start at second 1,000,000 gives a trigger at (1,000,000 - 86,400) * 1000
        // ms.
        assertEquals((startTime - 24 * 3600) * 1000, alarm.getTriggerAtMs());
        alarm.operation.send();
        // send only queues the broadcast, so the looper must run before the notification exists.
        shadowOf(Looper.getMainLooper()).idle();

        // The notification id is the 6400 that was passed to startAlarm as its second argument.
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6400);
        assertEquals("Thông báo có chuyến sắp chạy", reminder.extras.getString(Notification.EXTRA_TITLE));
        // The expected text uses the same pattern and the default zone on the truncated start
        // time, so seconds and millis don't matter.
        assertEquals("Vào lúc: " + new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date(startTime * 1000)),
                reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
