package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model;

import vn.com.quadeno.uod.driver.trip.network.v2.model.From;

/**
 * A stop's location: address, lat, lng.
 */
public class Location extends From {
}
