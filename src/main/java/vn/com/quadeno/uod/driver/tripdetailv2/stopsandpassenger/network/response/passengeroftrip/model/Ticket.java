/*
 * Plain data holder for one booking in the passenger-list reply, filled either by the full
 * constructor or field by field after the empty one.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model;

import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Passenger;

public class Ticket {

    public String booking_code;
    public long booking_id;
    public int booking_status;
    public String from_address;
    public boolean is_sharing;
    public int number_passenger;
    public Passenger passenger;
    /**
     * Holds the higher and lower cost pair for this booking.
     */
    public Price price;
    public long start_time;
    public String to_address;

    public Ticket(String booking_code, long booking_id, int booking_status, String from_address, boolean is_sharing, int number_passenger, Passenger passenger, Price price, long start_time, String to_address) {
        this.booking_code = booking_code;
        this.booking_id = booking_id;
        this.booking_status = booking_status;
        this.from_address = from_address;
        this.is_sharing = is_sharing;
        this.number_passenger = number_passenger;
        this.passenger = passenger;
        this.price = price;
        this.start_time = start_time;
        this.to_address = to_address;
    }

    /**
     * Leaves every field at its default value: null for references, 0 for numbers, false for
     * is_sharing.
     */
    public Ticket() {
    }

}
