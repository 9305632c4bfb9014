/*
 * The local server's calls for the notifications, wallet, pending trips, fee, app settings, invitations (jobs 47-52).
 */
package localserver;

class MiscApi {
    static void register(LocalServer server) {
    }
}
