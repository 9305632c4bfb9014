/*
 * The local server's calls for the trips: lists, detail, start/finish, pick-up/drop-off, private trips, cancel, bills (jobs 31-40).
 */
package localserver;

class TripApi {
    static void register(LocalServer server) {
    }
}
