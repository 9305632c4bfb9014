package vn.com.quadeno.uod.driver.trip;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;
import localserver.Store;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.network.v2.MAPIService;

/**
 * Trip data the trip tests own: a driver of their own (a driver runs one trip at a time) and copies of the seeded
 * trips moved to the times a test needs; and the app's API client pointed elsewhere or watched.
 */
public final class TripData {
    private static int sDrivers;

    private TripData() {
    }

    public static Store store() {
        try {
            return LocalServer.shared().store;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new signed-in driver (an account with no trips), as a login leaves the app. */
    public static long newDriver() {
        Store store = store();
        synchronized (store) {
            long uid = store.nextId("accounts", "uid") + 800;
            JsonObject account = new JsonObject();
            account.addProperty("uid", uid);
            account.addProperty("id", uid);
            account.addProperty("phone", "0988" + uid + (sDrivers++));
            account.addProperty("password", "123456");
            account.addProperty("status", 1);
            account.addProperty("dplname", "Tài xế " + uid);
            account.addProperty("sessionkey", "");
            store.list("accounts").add(account);
            AppHarness.signIn(account.get("phone").getAsString());
            return uid;
        }
    }

    /** A copy of a seeded trip for the driver, starting at the time (epoch seconds), stops moved with it. */
    public static JsonObject trip(long seedId, long driver, long start) {
        Store store = store();
        synchronized (store) {
            JsonObject trip = LocalServer.GSON.fromJson(store.find("trips", "id", seedId), JsonObject.class);
            long shift = start - trip.get("start_time").getAsLong();
            move(trip, shift);
            trip.addProperty("id", store.nextId("trips", "id"));
            trip.addProperty("driver_id", driver);
            store.list("trips").add(trip);
            return trip;
        }
    }

    private static void move(JsonElement e, long shift) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) move(c, shift);
        } else if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if ((m.getKey().equals("start_time") || m.getKey().equals("end_time")) && m.getValue().isJsonPrimitive()) {
                    m.setValue(new com.google.gson.JsonPrimitive(m.getValue().getAsLong() + shift));
                } else {
                    move(m.getValue(), shift);
                }
            }
        }
    }

    /** The trip's status as the server holds it now. */
    public static int status(JsonObject trip) {
        synchronized (store()) {
            return trip.get("status").getAsInt();
        }
    }

    /** Sets the trip's status and that of each of its bookings (-1: leave them). */
    public static JsonObject status(JsonObject trip, int status, int bookings) {
        synchronized (store()) {
            trip.addProperty("status", status);
            for (JsonElement stop : trip.getAsJsonArray("route")) {
                for (JsonElement b : stop.getAsJsonObject().getAsJsonArray("bookings")) {
                    if (bookings >= 0) b.getAsJsonObject().addProperty("status", bookings);
                }
            }
            return trip;
        }
    }

    /** The status of the trip's booking as the server holds it now. */
    public static int bookingStatus(JsonObject trip, long bookingId) {
        synchronized (store()) {
            for (JsonElement stop : trip.getAsJsonArray("route")) {
                for (JsonElement b : stop.getAsJsonObject().getAsJsonArray("bookings")) {
                    if (b.getAsJsonObject().get("booking_id").getAsLong() == bookingId) return b.getAsJsonObject().get("status").getAsInt();
                }
            }
            throw new AssertionError("no booking " + bookingId);
        }
    }

    /** Today at the hour, in epoch seconds (local time). */
    public static long today(int hour) {
        return java.time.LocalDate.now().atTime(hour, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** The app's API calls go to this address until the next test (MAPI is made again then). */
    public static void pointApiAt(String url) {
        MAPI api = new MAPI();
        set(api, "mMAPIService", new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                .build().create(MAPIService.class));
        set(null, "mInstance", api);
    }

    /** Records "METHOD path" of every API call the app makes from now on, once its answer is back. */
    public static List<String> watchApi() {
        List<String> calls = new CopyOnWriteArrayList<>();
        MAPI api = new MAPI();
        set(api, "mOkHttpClient", new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Response answer = chain.proceed(chain.request());
            calls.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return answer;
        }).build());
        set(null, "mInstance", api);
        return calls;
    }

    /** Drops the pointed or watched client, so the next call makes the app's own again. */
    public static void resetApi() {
        set(null, "mInstance", null);
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field f = MAPI.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
