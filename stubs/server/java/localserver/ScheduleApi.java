/*
 * The local server's calls for the work schedule (jobs 41-46).
 */
package localserver;

class ScheduleApi {
    static void register(LocalServer server) {
    }
}
