package vn.com.quadeno.uod.driver.trip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import java.lang.reflect.Field;

import vn.com.quadeno.uod.driver.AppHarness;

/**
 * Base of the trip tests. After each test, as a new process would: the main looper runs what is due (ButterKnife's
 * click debouncer re-enables itself there), the app's own API client is made again, and the screens left open stop
 * hearing events (a fresh default EventBus), so they cannot take the sticky events of the next test's screens.
 */
public abstract class TripHarness extends AppHarness {
    @After
    public void settle() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        TripData.resetApi();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
