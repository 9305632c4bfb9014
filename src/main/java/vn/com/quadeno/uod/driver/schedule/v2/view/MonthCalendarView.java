/*
 * Callbacks for the month-calendar screen: show a month's schedules, and react after a schedule is
 * saved.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;

public interface MonthCalendarView {
    void showScheduleMonth(ArrayList<Schedule> schedules);
    void showCalendarAfterSetSchedule();
}
