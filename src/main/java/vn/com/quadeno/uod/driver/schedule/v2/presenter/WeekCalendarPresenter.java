/*
 * Contract for the week calendar: switch between week and month layouts, load schedules for a
 * month or a day, save a day's windows, and forward item edits and time pickers.
 */
package vn.com.quadeno.uod.driver.schedule.v2.presenter;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;

public interface WeekCalendarPresenter {
    void changeWeekModeCalendar();
    void changeMonthModeCalendar();
    void getScheduleByMonthAPI(long firstDayOfWeek);
    void updateScheduleAPI(long time, ArrayList<TimeWindow> timeWindows);
    void editItem(TimeWindow timeWindowOld, TimeWindow timeWindowNew);
    void showPickTimeDialog(int start, int position);
    void getScheduleByDayAPI(long time);
}
