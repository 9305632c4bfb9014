/*
 * The local server's settings and account calls: non-auth settings, sign-in, registration, OTP, password
 * reset and the driver's profile.
 */
package localserver;

class UserApi {
    static void register(LocalServer server) {
        Store store = server.store;
        server.route("GET", "/v2.5/settings/non_auth/driver", call -> store.object("settings").get("non_auth_config") == null
                ? null : single("non_auth_config", store.object("settings").get("non_auth_config")));
    }

    static com.google.gson.JsonObject single(String name, com.google.gson.JsonElement value) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.add(name, value);
        return o;
    }
}
