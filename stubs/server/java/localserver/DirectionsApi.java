/*
 * The local server's calls for the maps web API: directions (GoogleMapAPI.getMapRouter).
 */
package localserver;

class DirectionsApi {
    static void register(LocalServer server) {
    }
}
