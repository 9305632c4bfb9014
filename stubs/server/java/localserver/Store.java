/*
 * The local server's in-memory state: the seed file's JSON, read once and changed by the requests.
 * Each top-level member of the seed is a list of records (accounts, trips, bookings, ...) or an object of
 * settings; the records carry the field names the app's Gson models read.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class Store {
    public final JsonObject data;

    Store(Path seed) throws IOException {
        data = LocalServer.GSON.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), JsonObject.class);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The first record of the list whose field has the value (compared as text), or null. */
    public JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject require(String list, String field, Object value, int code, String message) {
        JsonObject o = find(list, field, value);
        if (o == null) throw new LocalServer.ApiError(code, message);
        return o;
    }

    /** One more than the largest value of the field in the list. */
    public long nextId(String list, String field) {
        long max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, o.get(field).getAsLong());
        }
        return max + 1;
    }

    /** A deep copy of a stored record, to answer or keep apart from the store. */
    @SuppressWarnings("unchecked")
    public static <T extends JsonElement> T copy(T record) {
        return (T) LocalServer.GSON.fromJson(LocalServer.GSON.toJson(record), record.getClass());
    }

    public JsonObject accountBySession(String sessionKey) {
        return sessionKey == null || sessionKey.isEmpty() ? null : find("accounts", "sessionkey", sessionKey);
    }
}
