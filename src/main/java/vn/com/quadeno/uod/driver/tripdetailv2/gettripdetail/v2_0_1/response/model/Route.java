/*
 * One stop in a trip's route: its arrival time, its location, the bookings at it and a stop_type.
 * TripDetail.analyseRoute scans stop_type to find the pickup and dropoff stops.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model;

import java.util.ArrayList;

public class Route {
	public ArriveTime arrive_time;
	public Location location;
	public ArrayList<Booking> bookings;
	public int stop_type;

	public Route() {

	}

	public Route(ArriveTime arrive_time, Location location, ArrayList<Booking> bookings, int stop_type) {
		this.arrive_time = arrive_time;
		this.location = location;
		this.bookings = bookings;
		this.stop_type = stop_type;
	}
}
