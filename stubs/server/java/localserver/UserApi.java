/*
 * The local server's settings and account calls: non-auth settings, sign-in, registration, OTP, password
 * reset and the driver's profile.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
        server.route("GET", "/v2.5/driver", call -> single("driver_info", driverInfo(call.account())));
        server.route("PUT", "/v2.5/driver", call -> {
            JsonObject account = call.account();
            JsonObject body = call.json();
            if (body.has("avatar")) account.add("avatar", body.get("avatar"));
            if (body.has("dplname")) account.add("dplname", body.get("dplname"));
            if (body.has("default_location")) {
                JsonObject location = body.getAsJsonObject("default_location");
                account.add("address", location.get("address"));
                account.add("defaultLat", location.get("lat"));
                account.add("defaultLng", location.get("lng"));
            }
            return single("driver_info", driverInfo(account));
        });
    }

    /** The account as GetInfoResponse.DriverInfo: default location, vehicle and operator nested. */
    static JsonObject driverInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        copy(info, "id", account, "id");
        copy(info, "dplname", account, "dplname");
        copy(info, "phone", account, "phone");
        copy(info, "avatar", account, "avatar");
        copy(info, "status", account, "status");
        JsonObject location = new JsonObject();
        copy(location, "address", account, "address");
        location.addProperty("lat", number(account, "defaultLat"));
        location.addProperty("lng", number(account, "defaultLng"));
        info.add("default_location", location);
        JsonObject vehicle = new JsonObject();
        copy(vehicle, "id", account, "vehicleId");
        copy(vehicle, "license_plate", account, "vehiclePlate");
        copy(vehicle, "vehicle_type", account, "vehicleType");
        copy(vehicle, "model", account, "vehicleModel");
        info.add("vehicle", vehicle);
        JsonObject operator = new JsonObject();
        copy(operator, "id", account, "OperatorID");
        copy(operator, "name", account, "name");
        copy(operator, "desc", account, "des");
        copy(operator, "logo_url", account, "logo_url");
        info.add("operator", operator);
        return info;
    }

    private static void copy(JsonObject to, String toName, JsonObject from, String fromName) {
        JsonElement value = from.get(fromName);
        to.add(toName, value == null ? JsonNull.INSTANCE : value);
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

    static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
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
