/*
 * Tests the launcher screen (StartupActivity): it fetches settings and then routes to sign-in or
 * to the main screen. The failure cases remove the server's non_auth_config entry from
 * server.store.data and restore it in a finally block, so later tests always get settings back. A
 * retry snackbar shows only when no settings have been stored before. With stored settings, a
 * failed call still moves on, and it does so exactly once.
 */
package vn.com.quadeno.uod.driver.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;

public class StartupActivityTest extends AppHarness {
    @Test
    public void signedOutStartFetchesSettingsThenOpensSignIn() {
        start(launcherIntent());
        assertEquals(LoginWith.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInDriverLandsOnMain() {
        signIn("0901234567");
        start(launcherIntent());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutSettingsAFailedCallOffersARetry() {
        // Without this entry the settings call fails. The removed value is kept so the finally
        // block can put it back even if the wait fails.
        JsonElement settings = server.store.data.remove("non_auth_config");
        StartupActivity screen;
        try {
            screen = start(launcherIntent());
            // The retry is the snackbar action, so its view appearing means the failure has been
            // handled.
            waitUntil(() -> screen.findViewById(android.support.design.R.id.snackbar_action) != null);
        } finally {
            server.store.data.add("non_auth_config", settings);
        }
        assertEquals(screen.getString(R.string.msg_cannot_init),
                ((TextView) screen.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // The entry has been restored by now, so the retry succeeds and leads to sign-in.
        screen.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(LoginWith.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withStoredSettingsAFailedCallOpensTheNextScreenOnce() {
        // The first launch succeeds and stores settings. Its started activity is taken so that it
        // does not count against the second launch.
        start(launcherIntent());
        nextStartedActivity();
        JsonElement settings = server.store.data.remove("non_auth_config");
        try {
            start(launcherIntent());
            assertEquals(LoginWith.class.getName(), nextStartedActivity().getComponent().getClassName());
            // Two extra seconds of the main looper let any delayed second navigation run. The
            // later assertNull then shows the next screen was started only once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            server.store.data.add("non_auth_config", settings);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anAnswerOfSessionExpiredSignsOutToTheSignInScreen() {
        signIn("0912000010");
        // The server-side sign-in for the same phone makes the app's stored session stale.
        server.signIn("0912000010"); // a sign-in elsewhere ends this session
        start(launcherIntent());
        // Starting MainActivity makes calls with the stale session. The expired answer must sign
        // the driver out and open LoginWith.
        start(nextStartedActivity());
        assertEquals(LoginWith.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(UserConfigs.getInstance().isLoggedIn());
    }
}
