/*
 * Tests ActivationHubActivity, which sends the driver to a phone check and acts on the answer.
 * Before each test, non-auth settings with activation_method 1 are saved; after each test, the
 * property that sets the check's answer is cleared. checkPhone sets that property, starts the
 * request the hub sent and returns its result to the hub. Two tests reach the hub from sign-in or
 * forgot password and assert the next screen and the server's account record. The third starts the
 * hub with no extras.
 */
package vn.com.quadeno.uod.driver.user.activation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.quadeno.uod.configs.NonAuthConfigs;
import vn.com.quadeno.uod.configs.driversettings.network.response.NonAuthConfigsResponse;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginActivityTest;
import vn.com.quadeno.uod.driver.user.ui.v2.ResetPasswordActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.UpdateInfoSingleActivity;

public class ActivationHubActivityTest extends AppHarness {
    /** Settings of a server that checks phones with Account Kit (activation_method 1), as the start stores them. */
    @Before
    public void accountKitSettings() {
        NonAuthConfigsResponse.NonAuthConfig settings = new NonAuthConfigsResponse.NonAuthConfig();
        settings.activation_method = 1;
        // The settings are saved for the application, so screens started later in the test read
        // activation_method 1.
        NonAuthConfigs.getInstance(RuntimeEnvironment.getApplication()).saveNonAuthConfigs(settings);
    }

    @After
    public void noAccountKitCode() {
        // System properties are JVM-wide and outlive one test, so they are cleared after each
        // test.
        System.clearProperty("uod.accountkit.code");
    }

    /** Account Kit's phone check that the hub opened, answering with the code (the stand-in reads uod.accountkit.code). */
    private static void checkPhone(ActivationHubActivity hub, String code) {
        // The property is set before start(request) so that its value is in place while the check
        // screen runs.
        System.setProperty("uod.accountkit.code", code);
        Intent request = nextStartedActivity();
        // The hub receives the check's result and decides the next screen from it.
        returnResult(hub, request, start(request));
    }

    @Test
    public void accountKitCheckActivatesTheAccount() {
        LoginActivityTest.signIn(LoginActivityTest.openLogin(), "0912000006", "123456");
        // Signing in account 0912000006 leads to the hub, and the check answers with an activate
        // code for that phone.
        checkPhone(start(nextStartedActivity()), "AK-ACTIVATE-0912000006");
        assertEquals(UpdateInfoSingleActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Activation leaves the server's account with status 1.
        assertEquals(1, server.store.find("accounts", "phone", "0912000006").get("status").getAsInt());
    }

    @Test
    public void accountKitCheckLetsTheDriverSetANewPassword() {
        LoginActivityTest.openLogin().findViewById(R.id.btnForgetPassword).performClick();
        // With these settings, forgot password opens the hub, and a reset code lets the driver
        // choose a new password.
        checkPhone(start(nextStartedActivity()), "AK-RESET-0912000007");
        ResetPasswordActivity screen = start(nextStartedActivity());
        ((EditText) screen.findViewById(R.id.edtPass)).setText("246810");
        ((EditText) screen.findViewById(R.id.edtPassAgain)).setText("246810");
        screen.findViewById(R.id.tvResetPwd).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The server keeps the password as typed, so the check compares the plain string.
        assertEquals("246810", server.store.find("accounts", "phone", "0912000007").get("password").getAsString());
    }

    @Test
    public void withoutAnActivationTypeItOnlyGoesBackToLogin() {
        // With no extras, the hub only starts LoginActivity and then finishes.
        ActivationHubActivity hub = start(new Intent(RuntimeEnvironment.getApplication(), ActivationHubActivity.class));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
