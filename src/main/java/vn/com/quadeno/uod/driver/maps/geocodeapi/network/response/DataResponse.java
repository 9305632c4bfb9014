/*
 * Gson target for a geocode reply: a status and results carrying formatted addresses.
 */
package vn.com.quadeno.uod.driver.maps.geocodeapi.network.response;

import java.util.ArrayList;

public class DataResponse {

    public String status;

    public ArrayList<Address> results;

    public class Address {

        public String formatted_address;

    }

}
