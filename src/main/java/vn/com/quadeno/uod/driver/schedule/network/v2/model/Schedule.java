/*
 * Holds one day's schedule: a day value and the list of time windows set for that day.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.model;

import java.util.ArrayList;

public class Schedule {
    public long day;
    public ArrayList<TimeWindow> timewindows;

    public Schedule(long day, ArrayList<TimeWindow> timewindows) {
        this.day = day;
        this.timewindows = timewindows;
    }
}
