/*
 * Describes one time window of a schedule: a depot point, a time range, a type code and a trip
 * count. The no-argument constructor fills in an empty point and range, so those two fields start
 * non-null; the four-argument one stores whatever it is passed.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.model;

import java.util.Comparator;

public class TimeWindow implements Comparator<TimeWindow> {
    public DeportPoint deport_point;
    public TimeRange time_range;
    public int timewindow_type;
    public int trip_count;

    public TimeWindow(DeportPoint deport_point, TimeRange time_range,
                      int timewindow_type, int trip_count) {
        this.deport_point = deport_point;
        this.time_range = time_range;
        this.timewindow_type = timewindow_type;
        this.trip_count = trip_count;
    }

    public TimeWindow() {
        deport_point = new DeportPoint();
        time_range = new TimeRange();
    }


    /**
     * Orders windows by ascending start time from the sign of the difference, e.g. starts 9 and 7
     * give 1, equal starts give 0, and 7 against 9 gives -1.
     */
    @Override
    public int compare(TimeWindow o1, TimeWindow o2) {
        if (o1.time_range.getStart_time() - o2.time_range.getStart_time() > 0){
            return 1;
        }else if (o1.time_range.getStart_time() - o2.time_range.getStart_time() == 0 ){
            return 0;
        }else {
            return -1;
        }
    }
}
