/*
 * Tests sign-up through Facebook for an account the server does not yet know. Four system
 * properties supply the token, id, name and email for the sign-in, and all four are cleared after
 * the test. After the result returns to LoginWith, RegisterWithSocial asks for a phone while the
 * email field is not focusable. Registering opens verification and stores an account with that
 * fid, the phone and status 0.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;

public class RegisterWithSocialTest extends AppHarness {
    /**
     * Paired by index with the values array in the test, so the two arrays must keep the same
     * order and length.
     */
    private static final String[] FACEBOOK = {"uod.facebook.token", "uod.facebook.id", "uod.facebook.name", "uod.facebook.email"};

    @After
    public void noFacebookAccount() {
        for (String setting : FACEBOOK) System.clearProperty(setting);
    }

    @Test
    public void newFacebookAccountFinishesSignUpWithAPhone() {
        String[] values = {"fb-token-3001", "fb-3001", "Bùi Văn Mới", "moi.fb@example.com"};
        for (int i = 0; i < FACEBOOK.length; i++) System.setProperty(FACEBOOK[i], values[i]);
        start(launcherIntent());
        LoginWith loginWith = start(nextStartedActivity());
        loginWith.findViewById(R.id.fb).performClick();
        Intent request = nextStartedActivity();
        returnResult(loginWith, request, start(request));
        RegisterWithSocial screen = start(nextStartedActivity());
        // The email field cannot be focused, so the sign-in's email stays as given.
        assertFalse(screen.findViewById(R.id.edtEmail).isFocusable());
        ((EditText) screen.findViewById(R.id.edtsdt)).setText("0912000022");
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals(VerifyAccountActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The account is found by fid, which shows the id from the sign-in was stored.
        JsonObject account = server.store.find("accounts", "fid", "fb-3001");
        assertEquals("0912000022", account.get("phone").getAsString());
        assertEquals(0, account.get("status").getAsInt());
    }
}
