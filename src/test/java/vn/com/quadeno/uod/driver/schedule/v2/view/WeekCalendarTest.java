package vn.com.quadeno.uod.driver.schedule.v2.view;

import org.junit.Test;

import vn.com.quadeno.uod.driver.R;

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
        waitUntil(() -> text(row(week.list, 0), R.id.tvStartTime).equals("07:30"));
        row(week.list, 0).findViewById(R.id.btnSave).performClick();
        waitUntil(() -> start(stored(day), 0) == day + 7 * 3600 + 30 * 60);
        row(week.list, 1).findViewById(R.id.btnDelete).performClick();
        waitUntil(() -> stored(day).size() == 1);
        waitUntil(() -> week.list.getChildCount() == 1);
        row(week.list, 0).findViewById(R.id.tvEndTime).performClick();
        pickTime(11, 0);
        waitUntil(() -> text(row(week.list, 0), R.id.tvEndTime).equals("11:00"));
        row(week.list, 0).findViewById(R.id.btnClose).performClick();
        waitUntil(() -> text(row(week.list, 0), R.id.tvEndTime).equals("10:00"));
    }
}
