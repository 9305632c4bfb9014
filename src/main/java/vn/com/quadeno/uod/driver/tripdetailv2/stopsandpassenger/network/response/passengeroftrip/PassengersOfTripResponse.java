/*
 * Parsed shape of the passenger-list reply: the base response fields plus a data object that holds
 * the list of tickets.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model.Ticket;

public class PassengersOfTripResponse extends BaseResponse {

    public Data data;

    public class Data {

        public ArrayList<Ticket> tickets;

    }



}
