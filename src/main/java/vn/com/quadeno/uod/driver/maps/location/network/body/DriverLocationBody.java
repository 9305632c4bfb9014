/*
 * Plain request body for a driver's position: coordinates, an address, a time value and an
 * optional tag, all public fields that can be set directly or through one of three constructors.
 */
package vn.com.quadeno.uod.driver.maps.location.network.body;

public class DriverLocationBody {
    public double lat;
    public double lng;
    public String address;
    public long time;
    public String tag;

    /**
     * Leaves tag null, which the five-argument constructor sets.
     */
    public DriverLocationBody(double lat, double lng, String address, long time) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.time = time;
    }

    public DriverLocationBody(double lat, double lng, String address, long time,String tag) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.time = time;
        this.tag = tag;
    }

    public DriverLocationBody() {

    }
}
