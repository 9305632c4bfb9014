/*
 * Shape of the set-location reply: data wraps user_location, which pairs a time value with a
 * Location of coordinates and address. The inner classes are non-static, so each instance belongs
 * to an enclosing response.
 */
package vn.com.quadeno.uod.driver.maps.location.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class DriverLocationResponse extends BaseResponse {
    public Data data;

    public class Data {
        public UserLocation user_location;
    }

    public class UserLocation {
        public long time;
        public Location location;
    }

    public class Location {
        public double lat;
        public double lng;
        public String address;
    }
}
