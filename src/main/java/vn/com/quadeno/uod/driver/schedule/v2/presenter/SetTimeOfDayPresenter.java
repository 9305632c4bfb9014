/*
 * Contract for the time-of-day sheet: open a start or end time picker for a row, show a chosen
 * window, and save a day's windows.
 */
package vn.com.quadeno.uod.driver.schedule.v2.presenter;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;

public interface SetTimeOfDayPresenter {
    void pickTime(int startOrEnd, int position);
    void receiveDataSelected(TimeWindow timeWindow);
    void addNewTimeAPI(long time, ArrayList<TimeWindow> timeWindows);
}
