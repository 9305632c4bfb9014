/*
 * Tests Google sign-in from LoginWith. A system property gives the account id, which the test
 * server links to phone 0912000008, and the property is cleared after the test. The request
 * LoginWith starts is run and its result returned, and then MainActivity opens with that user
 * saved.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

public class LoginWithTest extends AppHarness {
    @After
    public void noGoogleAccount() {
        // The account id lives in a JVM-wide property, so it must not carry over into other tests.
        System.clearProperty("uod.google.account.id");
    }

    @Test
    public void googleSignInOfALinkedAccountOpensMain() {
        System.setProperty("uod.google.account.id", "google-1001");
        start(launcherIntent());
        LoginWith screen = start(nextStartedActivity());
        screen.findViewById(R.id.gg).performClick();
        Intent request = nextStartedActivity();
        // Returning the result to LoginWith makes it sign in with that account.
        returnResult(screen, request, start(request));
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("0912000008", UserConfigs.getInstance().getUser().getPhone());
    }
}
