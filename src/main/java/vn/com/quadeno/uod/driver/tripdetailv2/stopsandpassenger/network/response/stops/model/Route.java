/*
 * Plain data holder for one stop on a trip, filled either by the full constructor or by setting
 * fields after the empty one.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops.model;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.ArriveTime;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Location;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Passenger;

public class Route {
    public ArriveTime arrive_time;
    public boolean is_shared_request;
    public Location location;
    public int number_passenger;
    /**
     * The list and number_passenger are stored independently; nothing keeps the count equal to the
     * size of the list.
     */
    public ArrayList<Passenger> passengers;
    public long request_id;
    /**
     * Kept separate from arrive_time, although both have the ArriveTime shape.
     */
    public RequiredPickupTime required_pickup_time;
    /**
     * TripDetail.analyseRoute treats 1 as a pick-up and 2 as a drop-off, and ignores any other
     * value.
     */
    public int stop_type;

    public Route(ArriveTime arrive_time, boolean is_shared_request, Location location, int number_passenger, ArrayList<Passenger> passengers, long request_id, RequiredPickupTime required_pickup_time, int stop_type) {
        this.arrive_time = arrive_time;
        this.is_shared_request = is_shared_request;
        this.location = location;
        this.number_passenger = number_passenger;
        this.passengers = passengers;
        this.request_id = request_id;
        this.required_pickup_time = required_pickup_time;
        this.stop_type = stop_type;
    }

    public Route() {
    }
}
