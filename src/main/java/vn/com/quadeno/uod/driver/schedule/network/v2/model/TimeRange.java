package vn.com.quadeno.uod.driver.schedule.network.v2.model;

import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.ArriveTime;

/**
 * Start and end of a time window in epoch seconds: start_time, end_time.
 */
public class TimeRange extends ArriveTime {

    public TimeRange() {
    }

    public TimeRange(long start_time, long end_time) {
        super(start_time, end_time);
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
