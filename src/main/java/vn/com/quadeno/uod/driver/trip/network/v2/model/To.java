/*
 * A destination point that reuses From's address, latitude and longitude constructor.
 */
package vn.com.quadeno.uod.driver.trip.network.v2.model;

public class To extends From {

    public To() {
    }

    public To(String address, Double lat, Double lng) {
        super(address, lat, lng);
    }
}
