/*
 * Wraps one public message string; the no-argument constructor leaves it null.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.eventbus;

public class EventPickupDropoff {

    public String msg;

    public EventPickupDropoff(String msg)
    {
        this.msg = msg;
    }
    public EventPickupDropoff(){}


}
