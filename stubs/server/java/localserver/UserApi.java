/*
 * The local server's settings and account calls: non-auth settings, sign-in, registration, OTP, password
 * reset and the driver's profile.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class UserApi {
    static void register(LocalServer server) {
        Store store = server.store;
        server.route("GET", "/v2.5/settings/non_auth/driver", call -> single("non_auth_config", store.data.get("non_auth_config")));
        server.route("POST", "/v2.5/session/authen/login", call -> {
            JsonObject body = call.json();
            JsonObject account = store.require("accounts", "phone", string(body, "uname"), 2002, "Tài khoản không tồn tại");
            if (!string(account, "password").equals(string(body, "password"))) {
                throw new LocalServer.ApiError(2004, "Mật khẩu không đúng");
            }
            return single("user_info", startSession(account));
        });
    }

    /** Gives the account a new session key and answers its user_info (the account without its password). */
    static JsonObject startSession(JsonObject account) {
        account.addProperty("sessionkey", UUID.randomUUID().toString().replace("-", ""));
        return userInfo(account);
    }

    static JsonObject userInfo(JsonObject account) {
        JsonObject user = LocalServer.GSON.fromJson(LocalServer.GSON.toJson(account), JsonObject.class);
        user.remove("password");
        return user;
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject single(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }
}
