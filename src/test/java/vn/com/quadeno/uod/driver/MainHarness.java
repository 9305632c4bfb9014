package vn.com.quadeno.uod.driver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelProvider;
import io.grpc.stub.StreamObserver;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import localserver.LocalServer;

import uodrealtime.UODRealTimeServiceGrpc;
import uodrealtime.Uodrealtime;
import vn.com.quadeno.uod.driver.GrpcService.grpcservicePartner;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

/**
 * Test base for the main screen, realtime and push: drivers of the test's own, the services the app
 * starts run as Android runs them (one instance per service), the realtime service's periodic task
 * ticked by the test, and a passenger on the realtime service.
 */
public abstract class MainHarness extends AppHarness {
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    private Runnable periodicTask;

    /**
     * The driver has let the app use the location; the realtime service's statics are as a new process
     * has them, and its periodic task runs on tick().
     */
    @Before
    public void freshRealtimeService() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        grpcservicePartner._isInit = false;
        grpcservicePartner._isOnline = false;
        grpcservicePartner._networkOK = false;
        grpcservicePartner._scheduleTaskExecutor = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long delay, long period, TimeUnit unit) {
                periodicTask = task;
                return null;
            }
        };
    }

    @After
    public void closeRealtimeStream() throws Exception {
        ServiceController<?> realtime = services.get(grpcservicePartner.class);
        if (realtime != null) {
            realtime.withIntent(new Intent(MainActivity.GO_OFFLINE)).startCommand(0, 1);
        }
        System.clearProperty("uod.push.token");
    }


    /** A driver account of the test's own (a copy of the seeded driver), signed in on the app. */
    protected static String newDriver(long uid, String name, int operatorId) {
        String phone = newAccount(uid, name, operatorId);
        signIn(phone);
        return phone;
    }

    protected static String newAccount(long uid, String name, int operatorId) {
        String phone = String.format("096%07d", uid);
        synchronized (server.store) {
            JsonObject account = LocalServer.GSON.fromJson(server.store.find("accounts", "phone", "0901234567"), JsonObject.class);
            account.addProperty("uid", uid);
            account.addProperty("id", uid);
            account.addProperty("phone", phone);
            account.addProperty("uname", phone);
            account.addProperty("dplname", name);
            account.addProperty("OperatorID", operatorId);
            account.addProperty("sessionkey", "");
            server.store.list("accounts").add(account);
        }
        return phone;
    }

    /** Adds a record to a section of the server's state. */
    protected static JsonObject add(String section, String json) {
        JsonObject record = LocalServer.GSON.fromJson(json, JsonObject.class);
        synchronized (server.store) {
            server.store.list(section).add(record);
        }
        return record;
    }

    /** From the launcher to the main screen, for the signed-in driver. */
    protected static MainActivity launchMain() {
        start(launcherIntent());
        return start(nextStartedActivity());
    }

    /** The driver was online when the app last closed, so the main screen goes online again. */
    protected static void saveOnline() {
        RuntimeEnvironment.getApplication().getSharedPreferences("checklastOnline", Context.MODE_PRIVATE)
                .edit().putBoolean("checkonline", true).commit();
    }

    /** Runs the services the app has started since the last call, as Android would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService((Class) type, intent).create().handleIntent().destroy();
                } else {
                    ServiceController<?> service = services.get(type);
                    if (service == null) {
                        services.put(type, service = Robolectric.buildService(type).create());
                    }
                    service.withIntent(intent).startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One run of the realtime service's periodic task (every 11 s on a device). */
    protected void tick() {
        periodicTask.run();
    }

    /** A passenger on the realtime service, as the passenger app would be; keeps what it receives. */
    protected static class Passenger {
        public final long uid;
        public final List<Uodrealtime.Response> received = new CopyOnWriteArrayList<>();
        private final ManagedChannel channel;
        private final StreamObserver<Uodrealtime.Request> requests;

        public Passenger(long uid) {
            this.uid = uid;
            String session = server.signIn(newAccount(uid, "Hành khách " + uid, 0)).get("sessionkey").getAsString();
            channel = new OkHttpChannelProvider().builderForAddress("127.0.0.1", server.realtime.port())
                    .sslSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault()).build();
            requests = UODRealTimeServiceGrpc.newStub(channel).openStream(new StreamObserver<Uodrealtime.Response>() {
                @Override
                public void onNext(Uodrealtime.Response response) {
                    received.add(response);
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                }
            });
            requests.onNext(Uodrealtime.Request.newBuilder().setAuth(Uodrealtime.AuthMessage.newBuilder()
                    .setUserId(uid).setUserType(Uodrealtime.UserType.PASSENGER).setSessionkey(session)).build());
            waitUntil(() -> server.realtime.client(uid) != null);
        }

        public void send(long driver, long tripId, String content) {
            requests.onNext(Uodrealtime.Request.newBuilder().setTextMsg(Uodrealtime.TextMessage.newBuilder()
                    .setSender(uid).setSenderName("Hành khách " + uid).setReceiver(driver).setTripID(tripId)
                    .setContent(content)).build());
        }

        public void close() {
            channel.shutdownNow();
        }
    }
}
