/*
 * Event carrying one message string, which the constructor sets.
 */
package vn.com.quadeno.uod.driver.trip.eventbus;

public class EventSetSchedule {
    public String msg;

    public EventSetSchedule(String msg)
    {
        this.msg = msg;
    }
}
