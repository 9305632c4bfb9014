/*
 * The local server's calls for the notifications, wallet, pending trips, fee, app settings, invitations.
 *
 * Seed sections: notifications (the app's Notification fields: receiver is the driver's uid, status 1 once read), transactions
 * (sender/receiver are uids), pending_trips (one record per trip offered to a driver: trip_id, driver_id, status
 * "pending" | "accepted" | "rejected" | "taken", and the fields PendingTripInfoResponse reads), app_value_config (the
 * settings object of /v2.5/settings), duty (fee zones: min/max lat/lng and the duty percent).
 * A seeded time below 10^9 is an offset in seconds from the server's start, so seeded data stays recent.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MiscApi {
    static final int SUCCESS = 5;      // TransactionConstants.SUCCESS
    static final int ACCEPT = 10;      // ReactionConstants
    static final int REJECT = 7;

    static void register(LocalServer server) {
        Store store = server.store;
        long now = System.currentTimeMillis() / 1000;
        String[][] times = {{"notifications", "creation_time"}, {"transactions", "creation_time"},
                {"transactions", "last_update"}, {"pending_trips", "creation_time"}, {"pending_trips", "start_time"},
                {"pending_trips", "last_notify_time"}};
        for (String[] t : times) {
            for (JsonElement e : store.list(t[0])) relative(e.getAsJsonObject(), t[1], now);
        }
        for (JsonElement e : store.list("pending_trips")) {
            for (JsonElement stop : e.getAsJsonObject().getAsJsonArray("route")) {
                JsonObject arrive = stop.getAsJsonObject().getAsJsonObject("arrive_time");
                relative(arrive, "start_time", now);
                relative(arrive, "end_time", now);
            }
        }

        // ---- notifications
        server.route("GET", "/v2.5/driver/notifications", call -> {
            List<JsonObject> mine = notificationsOf(store, MainApi.uid(call.account()));
            mine.sort(Comparator.comparingLong((JsonObject n) -> n.get("creation_time").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject n : mine) list.add(n);
            return UserApi.single("notifications", list);
        });
        server.route("GET", "/v2.5/passenger/notifications/unread", call -> {
            int count = 0;
            for (JsonObject n : notificationsOf(store, MainApi.uid(call.account()))) if (!read(n)) count++;
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return data;
        });
        server.route("POST", "/v2.5/driver/notifications/read/{id}", call -> {
            long uid = MainApi.uid(call.account());
            for (JsonObject n : notificationsOf(store, uid)) {
                if (n.get("id").getAsLong() == call.pathLong("id")) {
                    n.addProperty("status", 1);
                    return null;
                }
            }
            throw new LocalServer.ApiError(2005, "Không tìm thấy thông báo");
        });

        // ---- wallet
        server.route("GET", "/v2.5/money/check", call -> {
            long uid = MainApi.uid(call.account());
            long primary = 0, secondary = 0;
            for (JsonObject t : transactionsOf(store, uid)) {
                if (t.get("trans_status").getAsInt() != SUCCESS) continue;
                long amount = t.get("amount").getAsLong();
                if (t.get("receiver").getAsLong() == uid) {
                    if (t.get("target_type").getAsInt() == 1) primary += amount; else secondary += amount;
                }
                if (t.get("sender").getAsLong() == uid) {
                    if (t.get("source_type").getAsInt() == 1) primary -= amount; else secondary -= amount;
                }
            }
            JsonObject balance = new JsonObject();
            balance.addProperty("primary", primary);
            balance.addProperty("secondary", secondary);
            return UserApi.single("account_balance", balance);
        });
        server.route("GET", "/v2.5/money/transactions", call -> {
            long from = Long.parseLong(call.query("start_time")), to = Long.parseLong(call.query("end_time"));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject t : newestFirst(transactionsOf(store, MainApi.uid(call.account())))) {
                long time = t.get("creation_time").getAsLong();
                if (time >= from && time <= to) page.add(t);
            }
            return transactions(page, page.isEmpty() ? 0 : last(page), page.size());
        });
        // Paged by creation time: lastid is the newest time to include (the first page sends a time ahead of now,
        // later pages the previous last_id - 1); last_id answers the time of the page's last transaction.
        server.route("GET", "/v2.5/money/transactions/pages", call -> {
            long lastId = call.headerLong("lastid", Long.MAX_VALUE);
            long size = call.headerLong("pagesize", 20);
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject t : newestFirst(transactionsOf(store, MainApi.uid(call.account())))) {
                if (page.size() < size && t.get("creation_time").getAsLong() <= lastId) page.add(t);
            }
            return transactions(page, page.isEmpty() ? 0 : last(page), page.size());
        });

        // ---- pending trips, fee, settings
        server.route("GET", "/v2.5/ptrips/{tripId}", call ->
                pendingTripInfo(store, offer(store, call.pathLong("tripId"), MainApi.uid(call.account()))));
        server.route("POST", "/v2.5/drivers/ptrips/{tripId}", call -> {
            long uid = MainApi.uid(call.account());
            JsonObject body = call.json();
            if (!body.has("reaction")) throw new LocalServer.ApiError(1003, "Thiếu tham số");
            int reaction = body.get("reaction").getAsInt();
            long tripId = call.pathLong("tripId");
            JsonObject offer = offer(store, tripId, uid);
            if (!"accepted".equals(UserApi.string(offer, "status")) && taken(store, tripId)) {
                throw new LocalServer.ApiError(2041, "Chuyến đã được nhận bởi tài xế khác");
            }
            if ("pending".equals(UserApi.string(offer, "status"))) {
                offer.addProperty("driver_reaction", reaction);
                if (reaction == ACCEPT) {
                    offer.addProperty("status", "accepted");
                    for (JsonElement e : store.list("pending_trips")) {
                        JsonObject other = e.getAsJsonObject();
                        if (other != offer && other.get("trip_id").getAsLong() == tripId
                                && "pending".equals(UserApi.string(other, "status"))) {
                            other.addProperty("status", "taken");
                        }
                    }
                    store.list("trips").add(trip(offer, uid));
                } else if (reaction == REJECT) {
                    offer.addProperty("status", "rejected");
                }
            }
            return pendingTripInfo(store, offer);
        });
        server.route("GET", "/v2.5/driver/duty", call -> {
            call.account();
            double lat = Double.parseDouble(call.query("lat")), lng = Double.parseDouble(call.query("lng"));
            int duty = 0;
            for (JsonElement e : store.list("duty")) {
                JsonObject zone = e.getAsJsonObject();
                if (lat >= zone.get("min_lat").getAsDouble() && lat <= zone.get("max_lat").getAsDouble()
                        && lng >= zone.get("min_lng").getAsDouble() && lng <= zone.get("max_lng").getAsDouble()) {
                    duty = zone.get("duty").getAsInt();
                    break;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("duty", duty);
            return data;
        });
        server.route("GET", "/v2.5/settings", call -> {
            call.account();
            return UserApi.single("settings", store.object("app_value_config"));
        });

        // ---- invite pages (the driver settings' url_invite_indirect, url_invite_direct and url_invite_stats)
        server.route("GET", "/invite/friend/{code}", call -> html(call, "Lời mời tham gia",
                "<p>Bạn được mời trở thành tài xế. Hãy tải ứng dụng và đăng ký với mã giới thiệu:</p><h2>"
                        + escape(call.path("code")) + "</h2>"));
        server.route("GET", "/invite/phone/{code}", call -> html(call, "Mời qua số điện thoại", phoneForm("")));
        server.route("POST", "/invite/phone/{code}", call -> {
            String phone = form(call, "phone").trim();
            String code = call.path("code");
            if (!phone.matches("0\\d{9,10}")) return html(call, "Mời qua số điện thoại", phoneForm("Số điện thoại không hợp lệ"));
            for (JsonElement e : store.list("phone_invitations")) {
                JsonObject i = e.getAsJsonObject();
                if (code.equals(UserApi.string(i, "code")) && phone.equals(UserApi.string(i, "phone"))) {
                    return html(call, "Mời qua số điện thoại", phoneForm("Số điện thoại này đã được mời"));
                }
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("code", code);
            invite.addProperty("phone", phone);
            invite.addProperty("creation_time", System.currentTimeMillis() / 1000);
            store.list("phone_invitations").add(invite);
            return html(call, "Mời qua số điện thoại", phoneForm("Đã gửi lời mời tới " + phone));
        });
        // The driver's codes are read from the profile area's invitations records ({uid, invitation_code}).
        server.route("GET", "/invite/stats/{session}", call -> {
            JsonObject account = store.accountBySession(call.path("session"));
            if (account == null) return html(call, "Thống kê đã mời", "<p>Phiên đăng nhập đã hết hạn</p>");
            List<String> codes = new ArrayList<>();
            for (JsonElement e : store.list("invitations")) {
                JsonObject i = e.getAsJsonObject();
                if (i.has("uid") && i.get("uid").getAsLong() == MainApi.uid(account)) codes.add(UserApi.string(i, "invitation_code"));
            }
            StringBuilder rows = new StringBuilder();
            int count = 0;
            for (JsonElement e : store.list("phone_invitations")) {
                JsonObject i = e.getAsJsonObject();
                if (codes.contains(UserApi.string(i, "code"))) {
                    count++;
                    rows.append("<li>").append(escape(UserApi.string(i, "phone"))).append("</li>");
                }
            }
            return html(call, "Thống kê đã mời", "<p>Số người đã mời: <b>" + count + "</b></p><ul>" + rows + "</ul>");
        });
    }


    private static void relative(JsonObject o, String field, long now) {
        if (o != null && o.has(field) && Math.abs(o.get(field).getAsLong()) < 1000000000L) {
            o.addProperty(field, now + o.get(field).getAsLong());
        }
    }

    private static boolean read(JsonObject n) {
        return n.get("status").getAsInt() == 1;
    }

    private static List<JsonObject> notificationsOf(Store store, long uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.list("notifications")) {
            if (e.getAsJsonObject().get("receiver").getAsLong() == uid) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    private static List<JsonObject> transactionsOf(Store store, long uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.list("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("sender").getAsLong() == uid || t.get("receiver").getAsLong() == uid) mine.add(t);
        }
        return mine;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject t) -> t.get("creation_time").getAsLong()).reversed());
        return list;
    }

    private static long last(List<JsonObject> page) {
        return page.get(page.size() - 1).get("creation_time").getAsLong();
    }

    private static JsonObject transactions(List<JsonObject> page, long lastId, int pageSize) {
        JsonArray list = new JsonArray();
        for (JsonObject t : page) list.add(t);
        JsonObject data = new JsonObject();
        data.add("transactions", list);
        data.addProperty("last_id", lastId);
        data.addProperty("page_size", pageSize);
        return data;
    }

    /** The driver's record of the offered trip. */
    private static JsonObject offer(Store store, long tripId, long uid) {
        for (JsonElement e : store.list("pending_trips")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("trip_id").getAsLong() == tripId && o.get("driver_id").getAsLong() == uid) return o;
        }
        throw new LocalServer.ApiError(2005, "Không tìm thấy chuyến chờ nhận");
    }

    /** A trip is taken once a driver accepted its offer or the trips list gives it a driver. */
    private static boolean taken(Store store, long tripId) {
        for (JsonElement e : store.list("pending_trips")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("trip_id").getAsLong() == tripId && "accepted".equals(UserApi.string(o, "status"))) return true;
        }
        JsonObject trip = store.find("trips", "id", tripId);
        return trip != null && trip.has("driver_id") && !trip.get("driver_id").isJsonNull() && trip.get("driver_id").getAsLong() > 0;
    }

    /** The offer as PendingTripInfo: status 2 while it waits for a driver, 3 once it has one. */
    private static JsonObject pendingTripInfo(Store store, JsonObject offer) {
        JsonObject info = Store.copy(offer);
        info.addProperty("status", taken(store, offer.get("trip_id").getAsLong()) ? 3 : 2);
        return UserApi.single("pending_trip_info", info);
    }

    /** The accepted offer as a record of the trips list (the app's Trips/TripDetail fields). */
    private static JsonObject trip(JsonObject offer, long uid) {
        JsonObject trip = new JsonObject();
        trip.addProperty("id", offer.get("trip_id").getAsLong());
        trip.addProperty("driver_id", uid);
        trip.addProperty("status", 0);
        for (String f : new String[]{"trip_type", "start_time", "income", "discount_coin", "distance", "operator_id",
                "vehicle_type", "vehicle_capacity"}) {
            if (offer.has(f)) trip.add(f, offer.get(f));
        }
        trip.add("final_income", offer.get("income"));
        trip.add("total_passengers", offer.get("total_passenger"));
        trip.add("from", place(offer.getAsJsonObject("from")));
        trip.add("to", place(offer.getAsJsonObject("to")));
        JsonArray route = new JsonArray();
        for (JsonElement e : offer.getAsJsonArray("route")) {
            JsonObject stop = e.getAsJsonObject();
            JsonObject booking = new JsonObject();
            booking.addProperty("booking_id", stop.get("request_id").getAsLong());
            booking.addProperty("request_id", stop.get("request_id").getAsLong());
            booking.addProperty("status", 0);
            booking.addProperty("stop_type_of_booking", stop.get("stop_type").getAsInt());
            JsonArray bookings = new JsonArray();
            bookings.add(booking);
            JsonObject r = new JsonObject();
            r.add("arrive_time", stop.get("arrive_time"));
            r.add("location", place(stop.getAsJsonObject("location")));
            r.add("stop_type", stop.get("stop_type"));
            r.add("bookings", bookings);
            route.add(r);
        }
        trip.add("route", route);
        return trip;
    }

    private static JsonObject place(JsonObject location) {
        JsonObject p = new JsonObject();
        p.add("address", location.get("address"));
        p.add("lat", location.get("lat"));
        p.add("lng", location.get("lng"));
        return p;
    }

    private static String phoneForm(String message) {
        return (message.isEmpty() ? "" : "<p><b>" + escape(message) + "</b></p>")
                + "<form method=\"post\"><p>Số điện thoại người được mời:</p>"
                + "<input name=\"phone\" type=\"tel\"> <button type=\"submit\">Gửi lời mời</button></form>";
    }

    private static String form(LocalServer.Call call, String name) {
        for (String pair : new String(call.body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return "";
    }

    private static byte[] html(LocalServer.Call call, String title, String body) {
        call.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
