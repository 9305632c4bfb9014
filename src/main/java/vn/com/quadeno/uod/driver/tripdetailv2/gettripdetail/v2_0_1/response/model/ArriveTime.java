/*
 * Holds a window's two bounds as public epoch-second fields and is the base of TimeRange and Time;
 * the no-argument constructor leaves both bounds at zero.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model;

/**
 * A time window in epoch seconds: {"start_time", "end_time"}.
 */
public class ArriveTime {
    public long start_time;
    public long end_time;

    public ArriveTime() {
    }

    public ArriveTime(long start_time, long end_time) {
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
