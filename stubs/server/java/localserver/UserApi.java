/*
 * The local server's settings and account calls: non-auth settings, sign-in, registration, OTP, password
 * reset and the driver's profile.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.UUID;

class UserApi {
    /** How long an SMS code stays good. */
    static final long OTP_LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(LocalServer server) {
        Store store = server.store;
        server.route("GET", "/v2.5/settings/non_auth/driver", call -> {
            JsonElement settings = store.data.get("non_auth_config");
            if (settings == null) throw new LocalServer.ApiError(1001, "Chưa có cấu hình");
            return single("non_auth_config", settings);
        });
        server.route("POST", "/v2.5/session/authen/login", call -> {
            JsonObject body = call.json();
            JsonObject account = store.require("accounts", "phone", string(body, "uname"), 2002, "Tài khoản không tồn tại");
            String password = string(account, "password");
            if (password.isEmpty() || !password.equals(string(body, "password"))) {
                throw new LocalServer.ApiError(2004, "Mật khẩu không đúng");
            }
            return single("user_info", startSession(account));
        });
        server.route("POST", "/v2.5/session/authen/register", call -> {
            JsonObject body = call.json();
            if (string(body, "password").isEmpty()) throw new LocalServer.ApiError(1003, "Thiếu tham số");
            JsonObject account = newAccount(store, string(body, "phone"), string(body, "email"));
            account.addProperty("password", string(body, "password"));
            account.addProperty("referrer_code", string(body, "invite_code"));
            return single("user_info", startSession(account));
        });
        server.route("POST", "/v2.5/session/authen/loginwithsocial", call -> {
            JsonObject body = call.json();
            JsonObject account = store.require("accounts", socialField(body), string(body, "sID"), 2002, "Tài khoản không tồn tại");
            return single("user_info", startSession(account));
        });
        server.route("POST", "/v2.5/session/authen/registerwithsocial", call -> {
            JsonObject body = call.json();
            requireFreeSocialId(store, body, null);
            JsonObject account = newAccount(store, string(body, "Phone").trim(), string(body, "Email"));
            account.addProperty("dplname", string(body, "Name"));
            account.addProperty(socialField(body), string(body, "sID"));
            account.addProperty("referrer_code", string(body, "InviteCode"));
            return single("user_info", startSession(account));
        });
        server.route("POST", "/v2.5/session/authen/connectwithsocial", call -> {
            JsonObject account = call.account();
            JsonObject body = call.json();
            requireFreeSocialId(store, body, account);
            account.addProperty(socialField(body), string(body, "sID"));
            return single("user_info", userInfo(account));
        });
        // An SMS code: printed here, as the SMS would carry it to the phone.
        server.route("GET", "/v2.5/otp/authen/{phone}", call -> {
            String phone = call.path("phone");
            store.require("accounts", "phone", phone, 2002, "Tài khoản không tồn tại");
            int code = 100000 + RANDOM.nextInt(900000);
            JsonObject otp = new JsonObject();
            otp.addProperty("phone", phone);
            otp.addProperty("code", code);
            otp.addProperty("expires_at", System.currentTimeMillis() + OTP_LIFETIME_MS);
            store.list("otps").add(otp);
            System.out.println("[SMS to " + phone + "] Mã xác thực UOD của bạn là " + code);
            return null;
        });
        // Checks an SMS code (verify_type 0) or an Account Kit code (1); a verified new account becomes status 1.
        server.route("POST", "/v2.5/otp/authen/{phone}", call -> {
            String phone = call.path("phone");
            JsonObject body = call.json();
            JsonObject account = store.require("accounts", "phone", phone, 2002, "Tài khoản không tồn tại");
            if (body.has("verify_type") && body.get("verify_type").getAsInt() == 1) {
                JsonObject checked = accountKitCheck(store, string(body, "auth_code"));
                if (!string(checked, "phone").equals(phone)) throw new LocalServer.ApiError(2016, "Số điện thoại không khớp");
                store.list("otps").remove(checked);
            } else {
                validOtp(store, phone, body);
            }
            if (account.get("status").getAsInt() == 0) account.addProperty("status", 1);
            return null;
        });
        server.route("POST", "/v2.5/session/authen/resetpass", call -> {
            JsonObject body = call.json();
            boolean accountKit = body.has("verify_type") && body.get("verify_type").getAsInt() == 1;
            JsonObject checked = accountKit ? accountKitCheck(store, string(body, "auth_code")) : null;
            String phone = accountKit ? string(checked, "phone") : string(body, "uname");
            JsonObject account = store.require("accounts", "phone", phone, 2002, "Tài khoản không tồn tại");
            if (string(body, "new_password").length() < 6) throw new LocalServer.ApiError(1003, "Mật khẩu không hợp lệ");
            store.list("otps").remove(accountKit ? checked : validOtp(store, phone, body));
            account.addProperty("password", string(body, "new_password"));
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

    /** Gives the account a new session key and answers its user_info (the account without its password). */
    static JsonObject startSession(JsonObject account) {
        account.addProperty("sessionkey", UUID.randomUUID().toString().replace("-", ""));
        return userInfo(account);
    }

    static JsonObject userInfo(JsonObject account) {
        JsonObject user = Store.copy(account);
        user.remove("password");
        return user;
    }

    /** A new driver account, not yet verified (status 0), with no profile yet. */
    static JsonObject newAccount(Store store, String phone, String email) {
        if (phone.isEmpty()) throw new LocalServer.ApiError(1003, "Thiếu tham số");
        if (store.find("accounts", "phone", phone) != null) {
            throw new LocalServer.ApiError(2001, "Số điện thoại đã được sử dụng");
        }
        long id = store.nextId("accounts", "id");
        JsonObject account = new JsonObject();
        account.addProperty("uid", id);
        account.addProperty("id", id);
        account.addProperty("phone", phone);
        account.addProperty("uname", phone);
        account.addProperty("status", 0);
        account.addProperty("type", 2);
        account.addProperty("dplname", "");
        account.addProperty("avatar", "");
        JsonArray emails = new JsonArray();
        if (!email.isEmpty()) emails.add(email);
        account.add("email", emails);
        account.addProperty("OperatorID", 0);
        store.list("accounts").add(account);
        return account;
    }

    /** The account field that holds the id of this social type: fid for Facebook, gid for Google. */
    static String socialField(JsonObject body) {
        String type = string(body, "SocialType");
        if (type.equals("facebook")) return "fid";
        if (type.equals("google")) return "gid";
        throw new LocalServer.ApiError(1003, "Loại tài khoản không hợp lệ");
    }

    static void requireFreeSocialId(Store store, JsonObject body, JsonObject owner) {
        if (string(body, "sID").isEmpty()) throw new LocalServer.ApiError(1003, "Thiếu tham số");
        JsonObject linked = store.find("accounts", socialField(body), string(body, "sID"));
        if (linked != null && linked != owner) throw new LocalServer.ApiError(2001, "Tài khoản đã được sử dụng");
    }

    /** The SMS code of the body (otp_code) the server issued to the phone: 2012 when none, 2013 when expired. */
    static JsonObject validOtp(Store store, String phone, JsonObject body) {
        long code = body.has("otp_code") ? body.get("otp_code").getAsLong() : 0;
        for (Iterator<JsonElement> it = store.list("otps").iterator(); it.hasNext(); ) {
            JsonObject otp = it.next().getAsJsonObject();
            if (phone.equals(string(otp, "phone")) && otp.has("code") && otp.get("code").getAsLong() == code) {
                if (otp.get("expires_at").getAsLong() < System.currentTimeMillis()) {
                    throw new LocalServer.ApiError(2013, "Mã xác thực đã hết hạn");
                }
                return otp;
            }
        }
        throw new LocalServer.ApiError(2012, "Mã xác thực không đúng");
    }

    /**
     * Account Kit's answer for an authorization code, as the server would get it from Facebook: the otps
     * record holding that auth_code and the phone it checked. A code serves once.
     */
    static JsonObject accountKitCheck(Store store, String authCode) {
        JsonObject record = authCode.isEmpty() ? null : store.find("otps", "auth_code", authCode);
        if (record == null) throw new LocalServer.ApiError(2014, "Mã xác thực không hợp lệ");
        return record;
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
