package vn.com.quadeno.uod.driver.trip.network.v2.model;

/**
 * A point with its address, as the server sends it: {"address", "lat", "lng"}. Also the shape of
 * a route stop's location, a schedule's depot point and the driver's default location.
 */
public class From {
    public String address;
    public Double lat;
    public Double lng;

    public From() {
    }

    public From(String address, Double lat, Double lng) {
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
