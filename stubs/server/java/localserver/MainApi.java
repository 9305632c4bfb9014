/*
 * The local server's calls for the main screen, home, push devices, realtime chat history.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class MainApi {
    static final int TRIP_RUNNING = 10;

    static void register(LocalServer server) {
        Store store = server.store;
        server.route("GET", "/v2.5/settings/driver", call -> {
            call.account();
            // The invite pages (MiscApi) are this server's: their seeded paths are relative to it.
            JsonObject config = LocalServer.GSON.fromJson(store.object("driver_app_config"), JsonObject.class);
            for (String name : new String[]{"url_invite_direct", "url_invite_indirect", "url_invite_stats"}) {
                config.addProperty(name, server.url() + UserApi.string(config, name));
            }
            return UserApi.single("driver_app_config", config);
        });
        // data.trip_id 0 when the driver runs no trip.
        server.route("GET", "/v2.5/driver/trips/current", call -> {
            JsonObject running = runningTrip(store, uid(call.account()));
            JsonObject data = new JsonObject();
            data.addProperty("trip_id", running == null ? 0 : tripId(running));
            data.addProperty("trip_type", running == null || !running.has("trip_type") ? 0 : running.get("trip_type").getAsInt());
            return data;
        });
        server.route("POST", "/v2.5/locations", call -> {
            long uid = uid(call.account());
            JsonObject body = call.json();
            JsonObject record = new JsonObject();
            record.addProperty("uid", uid);
            for (String field : new String[]{"lat", "lng", "address", "time", "tag"}) {
                if (body.has(field)) record.add(field, body.get(field));
            }
            store.list("locations").add(record);
            JsonObject location = new JsonObject();
            location.add("lat", body.get("lat"));
            location.add("lng", body.get("lng"));
            location.add("address", body.get("address"));
            JsonObject userLocation = new JsonObject();
            userLocation.add("time", body.get("time"));
            userLocation.add("location", location);
            return UserApi.single("user_location", userLocation);
        });
        // A driver who has sent no registration form is in no operator (operator_id 0).
        server.route("GET", "/v2.5/driverprofile", call -> {
            call.account();
            JsonObject profile = store.find("driverprofiles", "driverid", call.query("driverid"));
            return profile != null ? profile : UserApi.single("operator_id", new JsonPrimitive(0));
        });
        // The operator registration form, kept as the driver's profile (the driver is the session's).
        server.route("POST", "/v2.5/driverprofile", call -> {
            long uid = uid(call.account());
            JsonObject body = call.json();
            if (UserApi.string(body, "name").isEmpty() || UserApi.string(body, "phone").isEmpty()
                    || UserApi.string(body, "operator_name").isEmpty()) {
                throw new LocalServer.ApiError(1003, "Thiếu tham số");
            }
            body.addProperty("driverid", uid);
            JsonObject old = store.find("driverprofiles", "driverid", uid);
            if (old != null) store.list("driverprofiles").remove(old);
            store.list("driverprofiles").add(body);
            return body;
        });
        server.route("POST", "/v2.5/devices", call -> {
            long uid = uid(call.account());
            JsonObject body = call.json();
            if (UserApi.string(body, "device_token").isEmpty()) throw new LocalServer.ApiError(1003, "Thiếu tham số");
            removeDevice(store, uid, UserApi.string(body, "device_token"));
            body.addProperty("uid", uid);
            store.list("devices").add(body);
            return null;
        });
        server.route("PUT", "/v2.5/devices", call -> {
            removeDevice(store, uid(call.account()), UserApi.string(call.json(), "device_token"));
            return null;
        });
        // Oldest first.
        server.route("GET", "/v2.5/chat/{tripID}/messages", call -> {
            call.account();
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement e : store.list("chat_messages")) {
                if (e.getAsJsonObject().get("tripID").getAsLong() == call.pathLong("tripID")) messages.add(e.getAsJsonObject());
            }
            messages.sort(Comparator.comparingLong(m -> m.get("time").getAsLong()));
            JsonArray list = new JsonArray();
            messages.forEach(list::add);
            return UserApi.single("messages", list);
        });
    }

    static long uid(JsonObject account) {
        return account.get("uid").getAsLong();
    }

    /** A trip record of section "trips" carries its id as id (the Trips model) or trip_id. */
    static long tripId(JsonObject trip) {
        return trip.has("id") ? trip.get("id").getAsLong() : trip.get("trip_id").getAsLong();
    }

    /** The driver's trip with status 10, or null. */
    static JsonObject runningTrip(Store store, long uid) {
        for (JsonElement e : store.list("trips")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("driver_id") && t.get("driver_id").getAsLong() == uid
                    && t.has("status") && t.get("status").getAsInt() == TRIP_RUNNING) {
                return t;
            }
        }
        return null;
    }

    private static void removeDevice(Store store, long uid, String token) {
        for (Iterator<JsonElement> it = store.list("devices").iterator(); it.hasNext(); ) {
            JsonObject d = it.next().getAsJsonObject();
            if (d.get("uid").getAsLong() == uid && token.equals(UserApi.string(d, "device_token"))) it.remove();
        }
    }
}
