/*
 * Edits the windows of one day through the week calendar's rows: it changes a start and saves it,
 * deletes the second window, then changes an end and closes the row. Each step waits for the list
 * to be reloaded before it checks the server's store.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.adapter.TimeOfDayAdapter;

public class WeekCalendarTest extends ScheduleHarness {
    @Test
    public void editStartSaveDeleteReload() {
        long day = ownDay(5);
        storeDay(day, 8, 10, 0, 14, 16, 0);
        WeekCalendarFragment week = openWeek(day);
        tapDay(week.widget, day);
        row(week.list, 1);
        row(week.list, 0).findViewById(R.id.tvStartTime).performClick();
        pickTime(7, 30);
        // The edited start is shown in the row before anything is saved.
        waitUntil(() -> text(row(week.list, 0), R.id.tvStartTime).equals("07:30"));
        List<TimeWindow> shown = rows(week);
        row(week.list, 0).findViewById(R.id.btnSave).performClick();
        // The check compares identity and not contents, so it passes only once the adapter holds a
        // freshly loaded list.
        waitUntil(() -> rows(week) != shown);
        // 07:30 is day + 7 * 3600 + 30 * 60 = day + 27000 seconds.
        assertEquals(day + 7 * 3600 + 30 * 60, start(stored(day), 0));
        List<TimeWindow> saved = rows(week);
        row(week.list, 1).findViewById(R.id.btnDelete).performClick();
        waitUntil(() -> rows(week) != saved && week.list.getChildCount() == 1);
        assertEquals(1, stored(day).size());
        row(week.list, 0).findViewById(R.id.tvEndTime).performClick();
        pickTime(11, 0);
        waitUntil(() -> text(row(week.list, 0), R.id.tvEndTime).equals("11:00"));
        // Close drops the unsaved 11:00 end, and the row falls back to the stored 10:00.
        row(week.list, 0).findViewById(R.id.btnClose).performClick();
        waitUntil(() -> text(row(week.list, 0), R.id.tvEndTime).equals("10:00"));
    }

    /** The windows the list shows: a new list each time the day is loaded. */
    private static List<TimeWindow> rows(WeekCalendarFragment week) {
        return ((TimeOfDayAdapter) week.list.getAdapter()).getData();
    }
}
