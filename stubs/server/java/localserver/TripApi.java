/*
 * The local server's calls for the trips: lists, detail, start/finish, pick-up/drop-off, private trips, cancel, bills.
 * A trip record has the shape of the app's TripDetail (and Trips for the lists): id, driver_id, trip_type (1 shared,
 * 2 private, 3 round trip), status (0/8 waiting, 10 running, 11 waiting for the return leg, 12 return leg running,
 * 15 finished, 16 cancelled), start_time, income, from/to and route: stops with their bookings; a booking appears at
 * its pick-up stop (stop_type_of_booking 1) and its drop-off stop (2), with the same status at both.
 * The seed writes the times of "trips" as wall-clock times around its day 2020-01-01 (UTC epoch seconds); on start
 * they are moved by whole days so that this day is today in the local zone.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class TripApi {
    static final LocalDate SEED_DAY = LocalDate.of(2020, 1, 1);

    static void register(LocalServer server) {
        Store store = server.store;
        long days = ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now());
        for (JsonElement trip : store.list("trips")) moveTimes(trip, days);

        // Upcoming: the driver's trips not finished or cancelled; Ordertype 0 oldest first, 1 newest first.
        server.route("GET", "/v2.5/driver/trips", call -> page(call, trips(store, call.account(), false),
                call.headerLong("Ordertype", 0) == 1));
        // History: finished or cancelled; here Ordertype 0 is newest first (the app's "newest" sends 0).
        server.route("GET", "/v2.5/driver/trip_history", call -> page(call, trips(store, call.account(), true),
                call.headerLong("Ordertype", 0) == 0));
        // One day's trips, any status: the day starts at the given epoch second (local midnight).
        server.route("GET", "/v2.5/driver/trips/{day}", call -> {
            long from = call.pathLong("day");
            List<JsonObject> day = new ArrayList<>();
            for (JsonElement e : store.list("trips")) {
                JsonObject t = e.getAsJsonObject();
                long start = t.get("start_time").getAsLong();
                if (ownedBy(t, call.account()) && start >= from && start < from + 86400) day.add(t);
            }
            day.sort(Comparator.comparingLong(t -> t.get("start_time").getAsLong()));
            return list(day, 0, 0);
        });
        server.route("GET", "/v2.5/trips/{t}/v2_0_1", call -> UserApi.single("trip_detail", trip(store, call)));
        server.route("GET", "/v2.5/trips/{t}/passengers/v2_0_2", call -> {
            JsonArray tickets = new JsonArray();
            for (JsonObject b : bookings(trip(store, call)).values()) tickets.add(ticket(trip(store, call), b));
            return UserApi.single("tickets", tickets);
        });
        server.route("POST", "/v2.5/trips/{t}/status/{s}", call -> {
            setStatus(store, call.account(), trip(store, call), (int) call.pathLong("s"));
            return null;
        });
        server.route("POST", "/v2.5/trips/{t}/pickup/{b}", call -> move(trip(store, call), call, true));
        server.route("POST", "/v2.5/trips/{t}/dropoff/{b}", call -> move(trip(store, call), call, false));
        // Cancel: plain DELETE hands the trip back (the driver asks for another driver), with cancel_booking=true the
        // passenger cancelled it. Allowed only when the driver settings say so.
        server.route("DELETE", "/v2.5/trips/{t}", call -> {
            JsonObject trip = trip(store, call);
            JsonObject config = store.object("driver_app_config");
            if (config == null || !config.has("allow_cancel_trip") || !config.get("allow_cancel_trip").getAsBoolean()) {
                throw new LocalServer.ApiError(2005, "Bạn không được phép huỷ chuyến");
            }
            if (status(trip) >= 10) throw new LocalServer.ApiError(2024, "Chuyến đi đã bắt đầu hoặc đã kết thúc");
            if ("true".equals(call.query("cancel_booking"))) {
                trip.addProperty("status", 16);
            } else {
                trip.addProperty("driver_id", 0);
            }
            return null;
        });
        server.route("GET", "/v2.5/driver/trips/{t}/bill", call -> bill(store, trip(store, call)));
        server.route("PUT", "/v2.5/driver/trips/{t}/bill", call -> {
            JsonObject trip = trip(store, call);
            if (status(trip) != 15) throw new LocalServer.ApiError(2026, "Chuyến đi chưa kết thúc");
            JsonObject tripBill = call.json().getAsJsonObject("trip_bill");
            long sum = 0;
            for (JsonElement e : tripBill.getAsJsonArray("bill_lines")) {
                JsonObject line = e.getAsJsonObject();
                int type = line.get("bill_line_type").getAsInt();
                long total = line.get("total_price").getAsLong();
                if (total < 0) throw new LocalServer.ApiError(1003, "Số tiền không hợp lệ");
                sum += type == 1 || type == 3 ? total : type == 4 ? -total : 0;
            }
            if (sum != tripBill.get("total").getAsLong()) throw new LocalServer.ApiError(1003, "Tổng tiền không khớp");
            JsonObject bill = store.find("bills", "trip_id", trip.get("id").getAsLong());
            if (bill == null) {
                bill = new JsonObject();
                bill.addProperty("trip_id", trip.get("id").getAsLong());
                store.list("bills").add(bill);
            }
            bill.add("trip_bill", tripBill);
            return bill;
        });
    }

    static boolean ownedBy(JsonObject trip, JsonObject account) {
        return trip.get("driver_id").getAsLong() == account.get("uid").getAsLong();
    }

    static int status(JsonObject trip) {
        return trip.get("status").getAsInt();
    }

    /** The trip of the path's {t}, if it is the signed-in driver's. */
    static JsonObject trip(Store store, LocalServer.Call call) {
        JsonObject account = call.account();
        JsonObject trip = store.find("trips", "id", call.pathLong("t"));
        if (trip == null || !ownedBy(trip, account)) throw new LocalServer.ApiError(2022, "Không tìm thấy chuyến đi");
        return trip;
    }

    static List<JsonObject> trips(Store store, JsonObject account, boolean history) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("trips")) {
            JsonObject t = e.getAsJsonObject();
            if (ownedBy(t, account) && (status(t) >= 15) == history) found.add(t);
        }
        return found;
    }

    /** A page of the list in start-time order, after the trip whose id is Lastid, at most Minsize long. */
    static JsonObject page(LocalServer.Call call, List<JsonObject> trips, boolean newestFirst) {
        Comparator<JsonObject> order = Comparator.<JsonObject>comparingLong(t -> t.get("start_time").getAsLong())
                .thenComparingLong(t -> t.get("id").getAsLong());
        trips.sort(newestFirst ? order.reversed() : order);
        long lastId = call.headerLong("Lastid", 0);
        int size = (int) call.headerLong("Minsize", 30);
        int from = 0;
        for (int i = 0; lastId > 0 && i < trips.size(); i++) {
            if (trips.get(i).get("id").getAsLong() == lastId) from = i + 1;
        }
        List<JsonObject> page = trips.subList(Math.min(from, trips.size()), Math.min(from + size, trips.size()));
        return list(page, size, (int) call.headerLong("Ordertype", 0));
    }

    static JsonObject list(List<JsonObject> trips, int size, int order) {
        JsonArray array = new JsonArray();
        for (JsonObject t : trips) array.add(t);
        JsonObject meta = new JsonObject();
        meta.addProperty("last_id", trips.isEmpty() ? 0 : trips.get(trips.size() - 1).get("id").getAsLong());
        meta.addProperty("min_size", size);
        meta.addProperty("order_type", order);
        JsonObject data = UserApi.single("trips", array);
        data.add("meta", meta);
        return data;
    }

    /** Every booking of the trip by id (the record at its pick-up stop when it has one). */
    static Map<Long, JsonObject> bookings(JsonObject trip) {
        Map<Long, JsonObject> found = new java.util.LinkedHashMap<>();
        for (JsonElement stop : trip.getAsJsonArray("route")) {
            for (JsonElement e : stop.getAsJsonObject().getAsJsonArray("bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (!found.containsKey(b.get("booking_id").getAsLong()) || b.get("stop_type_of_booking").getAsInt() == 1) {
                    found.put(b.get("booking_id").getAsLong(), b);
                }
            }
        }
        return found;
    }

    /** The stop where the booking gets on (stopType 1) or off (2). */
    static JsonObject stopOf(JsonObject trip, long bookingId, int stopType) {
        for (JsonElement stop : trip.getAsJsonArray("route")) {
            for (JsonElement e : stop.getAsJsonObject().getAsJsonArray("bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("booking_id").getAsLong() == bookingId && b.get("stop_type_of_booking").getAsInt() == stopType) {
                    return stop.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject ticket(JsonObject trip, JsonObject b) {
        long id = b.get("booking_id").getAsLong();
        JsonObject from = stopOf(trip, id, 1);
        JsonObject to = stopOf(trip, id, 2);
        JsonObject t = new JsonObject();
        t.add("booking_code", b.get("booking_code"));
        t.addProperty("booking_id", id);
        t.add("booking_status", b.get("status"));
        t.add("is_sharing", b.get("is_sharing"));
        t.add("number_passenger", b.get("load"));
        t.add("passenger", b.get("passenger"));
        t.add("price", b.get("price_range"));
        t.add("from_address", from == null ? null : from.getAsJsonObject("location").get("address"));
        t.add("to_address", to == null ? null : to.getAsJsonObject("location").get("address"));
        t.add("start_time", from == null ? trip.get("start_time") : from.getAsJsonObject("arrive_time").get("start_time"));
        return t;
    }

    /**
     * Start (10), start of the return leg (12) or finish (15). A driver runs one trip at a time; a trip starts on its
     * own day only; a trip finishes with nobody left on board.
     */
    static void setStatus(Store store, JsonObject account, JsonObject trip, int next) {
        int now = status(trip);
        if (now == 16) throw new LocalServer.ApiError(2020, "Chuyến đi đã bị huỷ");
        if (next == 10 && now < 10) {
            for (JsonObject other : trips(store, account, false)) {
                if (status(other) >= 10) throw new LocalServer.ApiError(2021, "Có chuyến khác đang chạy");
            }
            LocalDate day = Instant.ofEpochSecond(trip.get("start_time").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            if (day.isAfter(LocalDate.now())) throw new LocalServer.ApiError(2023, "Chưa đến ngày của chuyến đi");
            if (day.isBefore(LocalDate.now())) throw new LocalServer.ApiError(2024, "Chuyến đi đã quá giờ");
        } else if (next == 12 && now == 11) {
            // the return leg of a round trip
        } else if (next == 15 && (now == 10 || now == 12)) {
            for (JsonObject b : bookings(trip).values()) {
                if (b.get("status").getAsInt() == 10) throw new LocalServer.ApiError(2025, "Còn khách chưa xuống xe");
            }
        } else if (now == 15) {
            throw new LocalServer.ApiError(2024, "Chuyến đi đã kết thúc");
        } else {
            throw new LocalServer.ApiError(1003, "Trạng thái chuyến không hợp lệ");
        }
        trip.addProperty("status", next);
    }

    /**
     * Pick-up (status 0..2 -> 10) or drop-off (10 -> 15) of a booking of a running trip; a private trip's call names
     * the booking's request_id. A round trip waits for its return leg (11) after the first drop-off and is finished
     * by the last one.
     */
    static Object move(JsonObject trip, LocalServer.Call call, boolean pickup) {
        long id = call.pathLong("b");
        JsonObject booking = bookings(trip).get(id);
        if (booking == null) throw new LocalServer.ApiError(2022, "Không tìm thấy vé");
        if (status(trip) != 10 && status(trip) != 12) throw new LocalServer.ApiError(1003, "Chuyến đi chưa bắt đầu");
        String requestId = call.query("request_id");
        if (requestId != null && booking.get("request_id").getAsLong() != Long.parseLong(requestId)) {
            throw new LocalServer.ApiError(1003, "Sai mã yêu cầu");
        }
        int now = booking.get("status").getAsInt();
        if (pickup ? now > 2 : now != 10) throw new LocalServer.ApiError(1003, pickup ? "Khách đã lên xe" : "Khách chưa lên xe");
        int to = pickup ? 10 : 15;
        for (JsonElement stop : trip.getAsJsonArray("route")) {
            for (JsonElement e : stop.getAsJsonObject().getAsJsonArray("bookings")) {
                if (e.getAsJsonObject().get("booking_id").getAsLong() == id) e.getAsJsonObject().addProperty("status", to);
            }
        }
        if (to == 15 && trip.get("trip_type").getAsInt() == 3) {
            boolean all = true;
            for (JsonObject b : bookings(trip).values()) all &= b.get("status").getAsInt() == 15;
            trip.addProperty("status", all ? 15 : 11);
        }
        return true;
    }

    /** The bill sent for the trip, or the one its fare and promotion make. */
    static JsonObject bill(Store store, JsonObject trip) {
        JsonObject bill = store.find("bills", "trip_id", trip.get("id").getAsLong());
        if (bill != null) return bill;
        long income = trip.get("income").getAsLong();
        long discount = trip.has("discount_coin") ? trip.get("discount_coin").getAsLong() : 0;
        JsonArray lines = new JsonArray();
        lines.add(line(3, "Giá vé", income));
        lines.add(line(4, "Khuyến mại", discount));
        JsonObject tripBill = new JsonObject();
        tripBill.addProperty("total", income - discount);
        tripBill.add("bill_lines", lines);
        JsonObject made = new JsonObject();
        made.addProperty("trip_id", trip.get("id").getAsLong());
        made.add("trip_bill", tripBill);
        return made;
    }

    static JsonObject line(int type, String title, long total) {
        JsonObject line = new JsonObject();
        line.addProperty("bill_line_type", type);
        line.addProperty("title", title);
        line.addProperty("desc", title);
        line.addProperty("part_price", total);
        line.addProperty("quantity", 1);
        line.addProperty("total_price", total);
        return line;
    }

    /** Moves every start_time / end_time under the element by whole days, keeping its wall-clock time. */
    static void moveTimes(JsonElement e, long days) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) moveTimes(c, days);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if ((m.getKey().equals("start_time") || m.getKey().equals("end_time")) && m.getValue().isJsonPrimitive()) {
                    LocalDateTime wall = LocalDateTime.ofEpochSecond(m.getValue().getAsLong(), 0, ZoneOffset.UTC).plusDays(days);
                    m.setValue(new com.google.gson.JsonPrimitive(wall.atZone(ZoneId.systemDefault()).toEpochSecond()));
                } else {
                    moveTimes(m.getValue(), days);
                }
            }
        }
    }
}
