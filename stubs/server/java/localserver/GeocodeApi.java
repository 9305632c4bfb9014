/*
 * The local server's calls for the maps web API: geocode (GoogleMapAPI.getGeoCode).
 * A reverse geocode of "lat,lng" answers the address of the nearest place of "places" within 500 m, else the
 * coordinate written out. The answer is Google's shape, not the REST envelope: {status, results[{formatted_address}]}.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

class GeocodeApi {
    static void register(LocalServer server) {
        Store store = server.store;
        server.route("GET", "/maps/api/geocode/json", call -> {
            JsonObject reply = new JsonObject();
            JsonArray results = new JsonArray();
            reply.add("results", results);
            double lat;
            double lng;
            try {
                String[] latlng = call.query("latlng").split(",");
                lat = Double.parseDouble(latlng[0].trim());
                lng = Double.parseDouble(latlng[1].trim());
            } catch (RuntimeException e) {
                reply.addProperty("status", "INVALID_REQUEST");
                return bytes(reply);
            }
            String address = String.format(Locale.US, "%.5f, %.5f", lat, lng);
            double nearest = 500;
            for (JsonElement e : store.list("places")) {
                JsonObject place = e.getAsJsonObject();
                double d = metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
                if (d <= nearest) {
                    nearest = d;
                    address = place.get("address").getAsString();
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", address);
            results.add(result);
            reply.addProperty("status", "OK");
            return bytes(reply);
        });
    }

    private static byte[] bytes(JsonObject reply) {
        return LocalServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
