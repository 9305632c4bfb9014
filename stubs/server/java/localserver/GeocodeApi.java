/*
 * The local server's calls for the maps web API: geocode (GoogleMapAPI.getGeoCode).
 */
package localserver;

class GeocodeApi {
    static void register(LocalServer server) {
    }
}
