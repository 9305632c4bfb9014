/*
 * An ArriveTime subtype that adds nothing: both constructors pass straight to the parent, which
 * gives a stop's required pick-up window its own type.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops.model;

import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.ArriveTime;

public class RequiredPickupTime extends ArriveTime {


    public RequiredPickupTime() {
        super();
    }

    public RequiredPickupTime(long from_time, long to_time) {
        super(from_time, to_time);
    }
}
