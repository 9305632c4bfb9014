package vn.com.quadeno.uod.driver.user.model;

import vn.com.quadeno.uod.driver.trip.network.v2.model.From;

/**
 * The driver's default (start) location, sent and received as default_location.
 */
public class DefaultLocation extends From {

    public DefaultLocation(String address, Double lat, Double lng) {
        super(address, lat, lng);
    }
}
