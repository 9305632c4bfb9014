/*
 * Month-calendar presenter contract: save one schedule, or load schedules from a month start or
 * for a start-to-end range.
 */
package vn.com.quadeno.uod.driver.schedule.v2.presenter;

import vn.com.quadeno.uod.driver.schedule.network.v2.body.SetScheduleBody;

/**
 * Use for month calendar
 */

public interface MonthCalendarPresenter {
    void setScheduleAPI(SetScheduleBody body);
    void getScheduleByMonthAPI(long time);
    void getScheduleByMonthRangeAPI(long timeStart, long timeEnd);
}
