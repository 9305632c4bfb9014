/*
 * Gson target for a directions reply; only its routes list is read.
 */
package vn.com.quadeno.uod.driver.maps.direction.network.response;

import java.util.List;

public class DataResponse {

    public List<Router> routes;
}
