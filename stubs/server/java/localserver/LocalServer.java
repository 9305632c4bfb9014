/*
 * The local server: a small working replacement for what the driver app talks to over the network and
 * cannot have here (its REST API under /v2.5/, the image upload of ImageCloudAPI, the two maps web calls of
 * GoogleMapAPI, and the realtime gRPC stream). One process, in-memory state seeded from stubs/server/seed.json.
 * Every REST answer is the app's envelope {"error":{"code","message"},"data"}; HTTP status is always 200.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The server started for a test run, shared by every test in the JVM. */
    private static LocalServer sShared;

    public final Store store;
    public final RealtimeServer realtime;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    public LocalServer(Path seed, int port) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        UserApi.register(this);
        MainApi.register(this);
        ProfileApi.register(this);
        TripApi.register(this);
        DirectionsApi.register(this);
        ScheduleApi.register(this);
        GeocodeApi.register(this);
        MiscApi.register(this);
        http.start();
        realtime = new RealtimeServer(store, seed.resolveSibling("realtime.p12"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        realtime.stop();
    }

    /** Starts a session for the account with the phone, as a login does, and answers its user_info. */
    public JsonObject signIn(String phone) {
        synchronized (store) {
            return UserApi.startSession(store.require("accounts", "phone", phone, 2002, "no such account"));
        }
    }

    /** Points the app's settings at this server (JVM system properties read by the app). */
    public void pointAppHere() {
        System.setProperty("uod.api.url", url());
        System.setProperty("uod.image.url", url());
        System.setProperty("uod.maps.url", url());
        System.setProperty("uod.realtime.host", "127.0.0.1");
        System.setProperty("uod.realtime.port", String.valueOf(realtime.port()));
    }

    /**
     * Starts the server once per JVM on a free port with a fresh copy of the seed, and points the app at it.
     * Tests call this through the system class loader, so one server serves every Robolectric sandbox.
     */
    public static synchronized LocalServer shared() throws IOException {
        if (sShared == null) {
            sShared = new LocalServer(seedPath(), 0);
            sShared.pointAppHere();
        }
        return sShared;
    }

    static Path seedPath() {
        return Paths.get(System.getProperty("uod.server.seed", "stubs/server/seed.json"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LocalServer server = new LocalServer(seedPath(), port);
        System.out.println("Local server at " + server.url() + ", realtime at 127.0.0.1:" + server.realtime.port());
    }

    // ---- routing

    public interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** Adds a route; {name} in the path matches one path segment, read back with call.path("name"). */
    public void route(String method, String path, Handler handler) {
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        String regex = m.replaceAll("(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile("/?" + regex + "/?"), handler));
    }

    /** A failed request: answered as {"error":{"code":code,"message":message}}. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public class Call {
        public final HttpExchange exchange;
        final Matcher matcher;
        public final byte[] body;
        private final Map<String, String> query = new HashMap<>();

        Call(HttpExchange exchange, Matcher matcher, byte[] body) {
            this.exchange = exchange;
            this.matcher = matcher;
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }

        public String path(String name) {
            return matcher.group(name);
        }

        public long pathLong(String name) {
            return Long.parseLong(path(name));
        }

        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public long headerLong(String name, long fallback) {
            String value = header(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        }

        public JsonObject json() {
            JsonElement e = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (e == null || !e.isJsonObject()) throw new ApiError(1003, "Thiếu tham số");
            return e.getAsJsonObject();
        }

        public JsonElement jsonElement() {
            return GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
        }

        /** The account of the request's Sessionkey header; a missing or unknown key is session expiry 2003. */
        public JsonObject account() {
            JsonObject account = store.accountBySession(header("Sessionkey"));
            if (account == null) throw new ApiError(2003, "Phiên đăng nhập đã hết hạn");
            return account;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Object reply;
        try {
            reply = null;
            boolean found = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    found = true;
                    Object data;
                    synchronized (store) {
                        data = route.handler.handle(new Call(exchange, m, body));
                    }
                    if (data instanceof byte[]) {
                        send(exchange, 200, (byte[]) data, exchange.getResponseHeaders().containsKey("Content-Type")
                                ? exchange.getResponseHeaders().getFirst("Content-Type") : "application/octet-stream");
                        return;
                    }
                    reply = envelope(200, "OK", data);
                    break;
                }
            }
            if (!found) {
                send(exchange, 404, ("{\"error\":{\"code\":404,\"message\":\"Not found: " + path + "\"}}")
                        .getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(1001, "Lỗi máy chủ: " + e, null);
        }
        send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static JsonObject envelope(int code, String message, Object data) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        if (data != null) reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    private static void send(HttpExchange exchange, int status, byte[] data, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
