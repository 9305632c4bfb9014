/*
 * The local server's calls for the work schedule.
 * A driver's schedule is one record per day in "schedules": {uid, day, timewindows}; day is the local midnight
 * (JVM default time zone, as the app's calendars use) in epoch seconds. An empty window list is a day off: it is
 * kept, but lists leave it out. trip_count of a window is the number of trips booked in it; the month calendar
 * marks a day with trips by its first window's count.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ScheduleApi {
    static void register(LocalServer server) {
        Store store = server.store;
        // Fromdate alone: the days from the one holding Fromdate to the end of its month; with Todate: to the
        // day holding Todate.
        server.route("GET", "/v2.5/driver/schedules", call -> {
            long uid = call.account().get("uid").getAsLong();
            long from = dayOf(call.headerLong("Fromdate", System.currentTimeMillis() / 1000));
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(from * 1000);
            if (call.header("Todate") != null) {
                end.setTimeInMillis(dayOf(call.headerLong("Todate", from)) * 1000);
                end.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                end.set(Calendar.DAY_OF_MONTH, 1);
                end.add(Calendar.MONTH, 1);
            }
            List<JsonObject> days = new ArrayList<>();
            for (JsonElement e : store.list("schedules")) {
                JsonObject s = e.getAsJsonObject();
                long day = s.get("day").getAsLong();
                if (s.get("uid").getAsLong() == uid && day >= from && day < end.getTimeInMillis() / 1000
                        && s.getAsJsonArray("timewindows").size() > 0) {
                    days.add(s);
                }
            }
            days.sort((a, b) -> Long.compare(a.get("day").getAsLong(), b.get("day").getAsLong()));
            JsonArray schedules = new JsonArray();
            for (JsonObject s : days) schedules.add(answer(s));
            return UserApi.single("schedules", schedules);
        });
        // One day's windows, replacing those it had.
        server.route("POST", "/v2.5/driver/schedules", call -> {
            long uid = call.account().get("uid").getAsLong();
            return UserApi.single("schedule", answer(save(store, uid, call.json())));
        });
        // Several days at once: the body is a bare array of {day, timewindows}.
        server.route("POST", "/v2.5/driver/schedules/v2_0_1", call -> {
            long uid = call.account().get("uid").getAsLong();
            JsonElement body = call.jsonElement();
            if (body == null || !body.isJsonArray()) throw new LocalServer.ApiError(1003, "Thiếu tham số");
            JsonArray schedules = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) schedules.add(answer(save(store, uid, e.getAsJsonObject())));
            return UserApi.single("schedules", schedules);
        });
    }

    /** Local midnight of the day holding the instant, in seconds. */
    static long dayOf(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static JsonObject save(Store store, long uid, JsonObject body) {
        if (!body.has("day") || !body.has("timewindows") || !body.get("timewindows").isJsonArray()) {
            throw new LocalServer.ApiError(1003, "Thiếu tham số");
        }
        long day = dayOf(body.get("day").getAsLong());
        JsonObject record = null;
        for (JsonElement e : store.list("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("uid").getAsLong() == uid && s.get("day").getAsLong() == day) record = s;
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("uid", uid);
            record.addProperty("day", day);
            store.list("schedules").add(record);
        }
        record.add("timewindows", Store.copy(body.get("timewindows")));
        return record;
    }

    /** The record as the app reads a Schedule: day and timewindows. */
    private static JsonObject answer(JsonObject record) {
        JsonObject s = new JsonObject();
        s.add("day", record.get("day"));
        s.add("timewindows", Store.copy(record.get("timewindows")));
        return s;
    }
}
