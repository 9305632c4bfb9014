/*
 * Declares the two Retrofit GET endpoints that GoogleMapAPI calls: directions by origin,
 * destination, mode and key, and reverse geocoding by latlng and key.
 */
package vn.com.quadeno.uod.driver.maps.direction.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import vn.com.quadeno.uod.driver.maps.geocodeapi.network.response.DataResponse;

public interface GoogleMapAPIService {

    /**
     * Because these paths begin with a slash, Retrofit resolves them from the host root and drops
     * any path in the base URL.
     */
    @GET("/maps/api/directions/json")
    Call<vn.com.quadeno.uod.driver.maps.direction.network.response.DataResponse> getMapRouter(
            @Query("origin") String origin,
            @Query(value = "destination") String destination,
            @Query(value = "mode") String mode,
            @Query(value = "key") String key
    );

    /**
     * The bare DataResponse here is the imported geocode type; the directions call names its own
     * DataResponse in full.
     */
    @GET("/maps/api/geocode/json")
    Call<DataResponse> getGeoCode(
            @Query(value = "latlng") String latlng,
            @Query(value = "key") String key
    );
}
