/*
 * Event object that carries a Location in a public, mutable field.
 */
package vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.eventbus;

import vn.com.quadeno.uod.driver.maps.data.model.Location;

public class EventGetAddress {
    public Location location;

    public EventGetAddress(Location mLocation) {
        this.location = mLocation;
    }
}
