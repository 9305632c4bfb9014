/*
 * Checks that the schedule's first-use guides show in month view and change as the driver taps a
 * day and opens the add-window sheet. It also checks that they do not come back when the views are
 * switched again.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import vn.com.quadeno.uod.driver.R;

public class CalendarTourTest extends ScheduleHarness {
    @Test
    public void toursShowOnFirstUseOnly() {
        long day = ownDay(8);
        // A stored 8–10 h window with no trips marks the day as a working day, which the wait
        // below checks.
        storeDay(day, 8, 10, 0);
        MonthCalendarFragment month = openCalendar();
        assertTrue(guides().contains("Bạn hãy bấm vào 1 ngày để đặt lịch làm việc"));
        waitUntil(() -> marked(month.widget, day, R.drawable.calendar_circle_day_on));
        // Tapping any day, here one with nothing stored, dismisses the month guide.
        tapDay(month.widget, ownDay(9));
        assertEquals("", guides());

        shadowOf(main).clickMenuItem(R.id.action_switch_mode_calendar);
        WeekCalendarFragment week = fragment("FragmentCalendarWeek");
        assertTrue(guides().contains("Bạn hãy bấm vào 1 ngày để đặt các khung giờ"));
        tapDay(week.widget, day);
        assertTrue(guides().contains("Bạn hãy bấm vào để thêm khung giờ làm việc"));
        // Closing the add-window sheet clears the last week guide.
        click(openSheet(week), R.id.btnClose);
        assertEquals("", guides());

        // Switching to month and back to week again must show no guide.
        shadowOf(main).clickMenuItem(R.id.action_switch_mode_calendar);
        fragment("FragmentCalendarMonth");
        shadowOf(main).clickMenuItem(R.id.action_switch_mode_calendar);
        fragment("FragmentCalendarWeek");
        assertEquals("", guides());
    }
}
