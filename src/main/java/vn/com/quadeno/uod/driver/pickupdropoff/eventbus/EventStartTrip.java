/*
 * Sticky EventBus payload whose status makes PDOneWayFragment move the trip card highlight.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.eventbus;

public class EventStartTrip {
    public int status = 0;
    public int way = 0;

    public EventStartTrip(int status, int way) {
        this.status = status;
        this.way = way;
    }

    public EventStartTrip() {
    }
}
