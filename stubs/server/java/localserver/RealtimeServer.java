/*
 * The local server's realtime service (stubs/proto/uodrealtime.proto) for grpcservicePartner, over TLS.
 * The certificate is stubs/server/realtime.p12 (self-signed for 127.0.0.1 and localhost), made once with
 *   keytool -genkeypair -alias realtime -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=localhost"
 *     -ext "SAN=ip:127.0.0.1,dns:localhost" -keystore stubs/server/realtime.p12 -storetype PKCS12
 *     -storepass uodlocal -keypass uodlocal
 * The app's client keeps its TLS; the tests and the start trust this file as the JVM's trust store
 * (-Djavax.net.ssl.trustStore=stubs/server/realtime.p12 -Djavax.net.ssl.trustStorePassword=uodlocal).
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;

import uodrealtime.UODRealTimeServiceGrpc;
import uodrealtime.Uodrealtime.LocationMessage;
import uodrealtime.Uodrealtime.Request;
import uodrealtime.Uodrealtime.Response;
import uodrealtime.Uodrealtime.TextMessage;
import uodrealtime.Uodrealtime.TripMessage;

public class RealtimeServer extends UODRealTimeServiceGrpc.UODRealTimeServiceImplBase {
    static final String KEYSTORE_PASSWORD = "uodlocal";

    /**
     * What the service keeps of a signed-in user: the open stream, the last ping and the last location
     * (lat, lng, address, tripID; JSON, as tests read it from another class loader).
     */
    public static class Client {
        public final long uid;
        final StreamObserver<Response> stream;
        public volatile long lastPing;
        public volatile JsonObject location;

        Client(long uid, StreamObserver<Response> stream) {
            this.uid = uid;
            this.stream = stream;
        }
    }

    private final Store store;
    private final Server server;
    private final Map<Long, Client> clients = new ConcurrentHashMap<>();

    RealtimeServer(Store store, Path keystore) throws IOException {
        this.store = store;
        KeyManagerFactory kmf;
        try (InputStream in = Files.newInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0),
                        TlsServerCredentials.newBuilder().keyManager(kmf.getKeyManagers()).build())
                .addService(this).build().start();
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }

    /** The signed-in user with an open stream, or null. */
    public Client client(long uid) {
        return clients.get(uid);
    }

    @Override
    public StreamObserver<Request> openStream(final StreamObserver<Response> stream) {
        return new StreamObserver<Request>() {
            Client me;

            @Override
            public void onNext(Request request) {
                // One request at a time over the shared state, so each stream is written by one thread at a time.
                synchronized (store) {
                    if (request.hasAuth()) {
                        JsonObject account = store.accountBySession(request.getAuth().getSessionkey());
                        if (account == null || account.get("uid").getAsLong() != request.getAuth().getUserId()) {
                            stream.onError(Status.UNAUTHENTICATED.withDescription("Phiên đăng nhập đã hết hạn").asRuntimeException());
                            return;
                        }
                        me = new Client(request.getAuth().getUserId(), stream);
                        clients.put(me.uid, me);
                        pushDriverTrips(me);
                    } else if (me == null) {
                        stream.onError(Status.UNAUTHENTICATED.withDescription("Chưa xác thực").asRuntimeException());
                    } else if (request.hasPing()) {
                        me.lastPing = System.currentTimeMillis();
                    } else if (request.hasSendLocation()) {
                        me.location = location(request.getSendLocation());
                    } else if (request.hasTextMsg()) {
                        text(request.getTextMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                synchronized (store) {
                    clients.remove(me == null ? 0 : me.uid, me);
                }
            }

            @Override
            public void onCompleted() {
                synchronized (store) {
                    clients.remove(me == null ? 0 : me.uid, me);
                    stream.onCompleted();
                }
            }

            /** The sender is the signed-in user; the message joins its trip's chat and goes on to an online receiver. */
            private void text(TextMessage msg) {
                TextMessage sent = msg.toBuilder().setSender(me.uid).build();
                JsonObject record = new JsonObject();
                record.addProperty("sender", sent.getSender());
                record.addProperty("receiver", sent.getReceiver());
                record.addProperty("senderName", sent.getSenderName());
                record.addProperty("content", sent.getContent());
                record.addProperty("tripID", sent.getTripID());
                record.addProperty("time", System.currentTimeMillis() / 1000);
                store.list("chat_messages").add(record);
                Client receiver = clients.get(sent.getReceiver());
                if (receiver != null) {
                    receiver.stream.onNext(Response.newBuilder().setTextMsg(sent).build());
                }
            }
        };
    }

    private static JsonObject location(LocationMessage msg) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", msg.getLat());
        location.addProperty("lng", msg.getLng());
        location.addProperty("address", msg.getAddress());
        location.addProperty("tripID", msg.getTripID());
        return location;
    }

    /**
     * After sign-in: each trip offer the server holds for the driver (pending_trips, status "pending") as a
     * newTrip event, and the driver's running trip (trips, status 10) as the scheduled trip its locations
     * belong to.
     */
    private void pushDriverTrips(Client driver) {
        for (JsonElement e : store.list("pending_trips")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("driver_id") && p.get("driver_id").getAsLong() == driver.uid && "pending".equals(UserApi.string(p, "status"))) {
                driver.stream.onNext(Response.newBuilder()
                        .setNewTrip(TripMessage.newBuilder().setTripId(p.get("trip_id").getAsLong())).build());
            }
        }
        JsonObject running = MainApi.runningTrip(store, driver.uid);
        if (running != null) {
            driver.stream.onNext(Response.newBuilder()
                    .setScheduledTrip(TripMessage.newBuilder().setTripId(MainApi.tripId(running))).build());
        }
    }
}
