/*
 * The local server's calls for the profile: statistics, rating, invite code, social link, password change, profile update, image upload (jobs 25-30).
 */
package localserver;

class ProfileApi {
    static void register(LocalServer server) {
    }
}
