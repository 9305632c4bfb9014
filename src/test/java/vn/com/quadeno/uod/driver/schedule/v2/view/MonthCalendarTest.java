/*
 * Taps days of the month calendar and checks the mark drawn for each day and the schedule record
 * kept in the server store.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.trip.tripofday.ui.TripsOfDayActivity;

public class MonthCalendarTest extends ScheduleHarness {
    @Test
    public void tapMarksWorkingDayThenDayOff() {
        long day = ownDay(3);
        MonthCalendarFragment month = openCalendar();
        // Tapping an empty day stores one working window and draws the working-day circle with a
        // success toast.
        tapDay(month.widget, day);
        waitUntil(() -> marked(month.widget, day, R.drawable.calendar_circle_day_on));
        assertEquals(1, stored(day).size());
        assertEquals("Đặt lịch chạy thành công!", ShadowToast.getTextOfLatestToast());
        tapDay(month.widget, day);
        // The second tap empties the day's windows and removes the mark; the record stays, since
        // stored returns null only for a day with no record.
        waitUntil(() -> stored(day).size() == 0 && !marked(month.widget, day, R.drawable.calendar_circle_day_on));
    }

    @Test
    public void dayWithTripsOpensItsTrips() {
        long day = ownDay(4);
        // One 8–12 h window holding 2 trips marks the day as having trips.
        storeDay(day, 8, 12, 2);
        MonthCalendarFragment month = openCalendar();
        waitUntil(() -> marked(month.widget, day, R.drawable.calendar_circle_have_trip));
        // A day with trips opens its trip list at the day's midnight in seconds, and the tap
        // leaves the stored window untouched.
        tapDay(month.widget, day);
        Intent trips = nextStartedActivity();
        assertEquals(TripsOfDayActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals(day, trips.getLongExtra("START_TIME", 0));
        assertEquals(1, stored(day).size());
    }

    @Test
    public void sameMonthNextYearShowsThatYearsDays() {
        // A year ahead, dayView turns the calendar to that month before the mark is read.
        long day = ownDay(365);
        storeDay(day, 8, 12, 0);
        MonthCalendarFragment month = openCalendar();
        waitUntil(() -> marked(month.widget, day, R.drawable.calendar_circle_day_on));
    }
}
