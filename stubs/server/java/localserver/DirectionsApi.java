/*
 * The local server's calls for the maps web API: directions (GoogleMapAPI.getMapRouter). The answer has the maps
 * API's own shape (not the app's envelope): one route of one leg from origin to destination, a straight line whose
 * polyline is encoded (Google's polyline encoding) from the two points, its length and a driving time at 30 km/h.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class DirectionsApi {
    static void register(LocalServer server) {
        server.route("GET", "/maps/api/directions/json", call -> {
            JsonObject answer = new JsonObject();
            JsonArray routes = new JsonArray();
            double[] from = point(call.query("origin"));
            double[] to = point(call.query("destination"));
            if (from == null || to == null) {
                answer.addProperty("status", "INVALID_REQUEST");
            } else {
                long[] a = {Math.round(from[0] * 1e5), Math.round(from[1] * 1e5)};
                long[] b = {Math.round(to[0] * 1e5), Math.round(to[1] * 1e5)};
                String points = encode(a[0], a[1]) + encode(b[0] - a[0], b[1] - a[1]);
                long meters = Math.round(distance(from, to));
                long seconds = Math.round(meters / (30 / 3.6));
                JsonObject step = new JsonObject();
                step.add("polyline", UserApi.single("points", new com.google.gson.JsonPrimitive(points)));
                step.add("distance", value(String.format("%.1f km", meters / 1000.0), meters));
                step.add("duration", value((seconds + 59) / 60 + " phút", seconds));
                JsonArray steps = new JsonArray();
                steps.add(step);
                JsonObject leg = new JsonObject();
                leg.add("distance", step.get("distance"));
                leg.add("duration", step.get("duration"));
                leg.add("steps", steps);
                JsonArray legs = new JsonArray();
                legs.add(leg);
                JsonObject route = new JsonObject();
                route.add("legs", legs);
                route.add("overview_polyline", step.get("polyline"));
                routes.add(route);
                answer.addProperty("status", "OK");
            }
            answer.add("routes", routes);
            return LocalServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        });
    }

    /** "lat,lng" as two numbers, or null. */
    static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonObject value(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    /** One point (or its difference from the previous one), in 1e-5 degrees, in the polyline encoding. */
    static String encode(long... values) {
        StringBuilder out = new StringBuilder();
        for (long v : values) {
            v = v < 0 ? ~(v << 1) : v << 1;
            while (v >= 0x20) {
                out.append((char) ((0x20 | (v & 0x1f)) + 63));
                v >>= 5;
            }
            out.append((char) (v + 63));
        }
        return out.toString();
    }

    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
