/*
 * Depot point of a time window: From's address and coordinates plus compact_address, with setters
 * that write the inherited public fields. The three-argument constructor leaves compact_address
 * null, so callers set it separately.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.model;

import vn.com.quadeno.uod.driver.trip.network.v2.model.From;

/**
 * Start (depot) point of a time window: address, compact_address, lat, lng.
 */
public class DeportPoint extends From {
    public String compact_address;

    public DeportPoint() {
    }

    public DeportPoint(String address, Double lat, Double lng) {
        super(address, lat, lng);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompact_address(String compact_address) {
        this.compact_address = compact_address;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
