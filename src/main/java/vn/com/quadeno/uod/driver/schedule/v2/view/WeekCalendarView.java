/*
 * Lists the calls a presenter makes back into the week calendar screen: switching the calendar
 * mode, filling the day list and month markers, replacing an edited window, reloading after a
 * save, opening the time picker, and showing the date heading or the empty-state text.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;

/**
 *
 * Class mô tả: WeekCalendarView
 */
public interface WeekCalendarView {

    void setWeekModeCalendar();
    void setMonthModeCalendar();
    void showListTimeOfDay(ArrayList<TimeWindow> timeWindows);
    void showListTimeOfMonth(ArrayList<Schedule> schedules);
    void notifyListAfterEditItem(TimeWindow new_timewindow, TimeWindow old_timewindow);
    void showViewAfterUpdateSchedule(Schedule schedule);
    void showPickTimeDialog(int hour, int minute);
    void showTextDay(long selected_date);
    void showTextViewScheduleEmpty(boolean b);

}
