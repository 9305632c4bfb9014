/*
 * The local server's calls for the main screen, home, push devices, realtime chat history (jobs 12-24).
 */
package localserver;

class MainApi {
    static void register(LocalServer server) {
    }
}
