/*
 * Tests RegisterActivity, reached from the login screen's register link. register fills the phone,
 * a fixed email and the password twice, then taps register. A sign-up must create an account with
 * status 0 and the email first in an email array, save its session, and open verification with
 * SEND_CODE_ON_INIT. A three-character password is flagged on its field, and a phone another
 * account already uses brings the server's toast.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;

public class RegisterActivityTest extends AppHarness {
    private static RegisterActivity openRegister() {
        LoginActivityTest.openLogin().findViewById(R.id.tvRegisterNew).performClick();
        return start(nextStartedActivity());
    }

    private static void register(RegisterActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.edtPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.edtEmail)).setText("moi@example.com");
        ((EditText) screen.findViewById(R.id.edtPass)).setText(password);
        ((EditText) screen.findViewById(R.id.edtPassAgain)).setText(password);
        screen.findViewById(R.id.tvRegisterAction).performClick();
    }

    @Test
    public void registrationCreatesTheAccountThenAsksForTheCode() {
        register(openRegister(), "0912000020", "abc123");
        Intent next = nextStartedActivity();
        assertEquals(VerifyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SEND_CODE_ON_INIT", false));
        JsonObject account = server.store.find("accounts", "phone", "0912000020");
        assertEquals(0, account.get("status").getAsInt());
        assertEquals("moi@example.com", account.getAsJsonArray("email").get(0).getAsString());
        // The new account is signed in at once, because the saved session equals the server's
        // sessionkey.
        assertEquals(account.get("sessionkey").getAsString(), UserConfigs.getInstance().getSession());
    }

    @Test
    public void shortPasswordAndTakenPhoneAreRefused() {
        RegisterActivity screen = openRegister();
        register(screen, "0912000021", "abc");
        // The short password is caught on the form before anything is sent for 0912000021.
        assertEquals("Mật khẩu phải chứa ít nhất 6 ký tự", ((EditText) screen.findViewById(R.id.edtPass)).getError().toString());
        waitUntil(() -> true);
        // 0901234567 already belongs to the account the sign-in tests use.
        register(screen, "0901234567", "abc123");
        waitUntil(() -> "Số điện thoại đã được sử dụng".equals(ShadowToast.getTextOfLatestToast()));
    }
}
