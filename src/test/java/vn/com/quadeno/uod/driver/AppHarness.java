package vn.com.quadeno.uod.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import okhttp3.OkHttpClient;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.user.model.User;

/**
 * Shared test base: one local server for the whole run (loaded outside the Robolectric sandbox, see the
 * pom's argLine), helpers to wait for network answers on the main looper, and a reset of the app's static
 * state after each test, as a new process would have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static LocalServer server;

    private static final String[] STATEFUL = {
            "vn.com.quadeno.uod.configs.UserConfigs", "vn.com.quadeno.uod.configs.AppConfigs",
            "vn.com.quadeno.uod.configs.AppCache", "vn.com.quadeno.uod.configs.NonAuthConfigs",
            "vn.com.quadeno.uod.configs.AppValueConfigs", "vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs",
            "vn.com.quadeno.uod.configs.TimeWaitingConfigs", "vn.com.quadeno.uod.configs.TourGuideConfigs",
            "vn.com.quadeno.uod.configs.LocationDefaultConfigs", "vn.com.quadeno.uod.common.utils.PreferencesUtils",
            "vn.com.quadeno.uod.common.utils.GAUtils", "vn.com.quadeno.uod.common.utils.ToastUtil",
            "vn.com.quadeno.uod.driver.main.data.db.DBHelper", "vn.com.quadeno.uod.driver.main.ui.MainActivity",
            "vn.com.quadeno.uod.driver.home.view.HomeFragment", "vn.com.quadeno.uod.driver.FormRegister.FormRegister",
            "vn.com.quadeno.uod.driver.user.ui.v2.LoginActivity", "vn.com.quadeno.uod.driver.ChatMess.Chat",
            "org.greenrobot.eventbus.EventBus", "vn.com.quadeno.uod.driver.maps.LocationUtils",
            "vn.com.quadeno.uod.driver.main.network.v2.MAPI", "vn.com.quadeno.uod.common.avatar.network.ImageCloudAPI",
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.shared();
    }

    @After
    public void resetAppState() throws Exception {
        settleApiCalls();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
        // A click's debounce is lifted by a looper task that a test ending right after the click never runs.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        for (String name : STATEFUL) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                f.set(null, !t.isPrimitive() ? null : t == boolean.class ? (Object) false : t == int.class ? (Object) 0
                        : t == long.class ? (Object) 0L : t == double.class ? (Object) 0d : (Object) 0f);
            }
        }
    }

    /**
     * Lets the app's API calls still under way answer in this test: a late answer would otherwise run its callback
     * (toasts, logs, started screens) in the next test, which a new process never gets.
     */
    private static void settleApiCalls() throws Exception {
        Field instance = MAPI.class.getDeclaredField("mInstance");
        Field client = MAPI.class.getDeclaredField("mOkHttpClient");
        instance.setAccessible(true);
        client.setAccessible(true);
        Object api = instance.get(null);
        OkHttpClient http = api == null ? null : (OkHttpClient) client.get(api);
        long end = System.currentTimeMillis() + 5000;
        while (http != null && http.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper, moving its clock on in small steps, until the condition holds; network answers
     * arrive from OkHttp's threads in real time.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStartedActivity() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of the finished activity, started with the request intent, back to the caller, as the system does. */
    public static void returnResult(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the seeded driver with this phone in, as a finished login leaves the app: a session and the stored user. */
    public static User signIn(String phone) {
        User user = new Gson().fromJson(server.signIn(phone), User.class);
        UserConfigs.getInstance().setUser(user);
        return user;
    }

    /** The launcher's intent for the app, as a tap on its icon sends it. */
    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
