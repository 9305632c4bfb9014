package vn.com.quadeno.uod.driver.trip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;

import vn.com.quadeno.uod.driver.AppHarness;

/** Base of the trip tests: after each test the main looper runs what is due (ButterKnife's click debouncer
 * re-enables itself there) and the app's own API client is made again. */
public abstract class TripHarness extends AppHarness {
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        TripData.resetApi();
    }
}
