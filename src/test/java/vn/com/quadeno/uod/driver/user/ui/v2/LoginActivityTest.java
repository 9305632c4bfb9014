/*
 * Tests LoginActivity against the test server and gives other tests openLogin and signIn. The
 * cases are the launcher path to MainActivity with the session saved, an unverified account sent
 * to verification, and a locked account returned to login and signed out. Two more cover field
 * errors that block sign-in and server errors shown as toasts. Each case depends on how the
 * server's data sets up that phone number.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

public class LoginActivityTest extends AppHarness {
    /** LoginActivity as LoginWith's phone button opens it. */
    public static LoginActivity openLogin() {
        // Starts the screen directly, without going through the launcher or LoginWith.
        return start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types the phone and password and taps sign-in. */
    public static void signIn(LoginActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.edtPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.edtPassWord)).setText(password);
        screen.findViewById(R.id.tvLoginAction).performClick();
    }

    @Test
    public void phoneAndPasswordFromTheSignInScreenOpenMain() {
        // The launcher opens LoginWith, whose phone button leads to the login screen.
        start(launcherIntent());
        LoginWith loginWith = start(nextStartedActivity());
        loginWith.findViewById(R.id.sign_in_mobilenumber).performClick();
        signIn(start(nextStartedActivity()), "0901234567", "123456");
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The session saved in UserConfigs must equal the sessionkey the server holds for the
        // account.
        assertEquals(server.store.find("accounts", "phone", "0901234567").get("sessionkey").getAsString(),
                UserConfigs.getInstance().getSession());
    }

    @Test
    public void unverifiedAccountGoesToVerification() {
        signIn(openLogin(), "0912000002", "123456");
        Intent next = nextStartedActivity();
        assertEquals(VerifyAccountActivity.class.getName(), next.getComponent().getClassName());
        // The verification intent must carry SEND_CODE_ON_INIT set to true.
        assertTrue(next.getBooleanExtra("SEND_CODE_ON_INIT", false));
    }

    @Test
    public void lockedAccountIsSignedOutAgain() {
        signIn(openLogin(), "0912000003", "123456");
        // A locked account reopens LoginActivity with a toast and leaves no session.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("Tài khoản đã bị khóa, vui lòng liên hệ HOT LINE để được tư vấn!", ShadowToast.getTextOfLatestToast());
        assertFalse(UserConfigs.getInstance().isLoggedIn());
    }

    @Test
    public void emptyFieldsAndBadPhoneAreFlagged() {
        LoginActivity screen = openLogin();
        EditText phone = screen.findViewById(R.id.edtPhone);
        EditText password = screen.findViewById(R.id.edtPassWord);
        // Each attempt fills one more field: an empty phone, then the five-digit 12345 that fails
        // the format check, then a valid phone with no password.
        signIn(screen, "", "");
        assertEquals("Chưa nhập số điện thoại", phone.getError().toString());
        waitUntil(() -> true);
        signIn(screen, "12345", "");
        assertEquals("Số điện thoại không hợp lệ", phone.getError().toString());
        waitUntil(() -> true);
        signIn(screen, "0901234567", "");
        assertEquals("Chưa nhập mật khẩu", password.getError().toString());
        // None of the three attempts started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordAndUnknownPhoneShowTheServersError() {
        LoginActivity screen = openLogin();
        signIn(screen, "0901234567", "000000");
        // The server's message arrives as a toast after the answer, so the test waits for it.
        waitUntil(() -> "Mật khẩu không đúng".equals(ShadowToast.getTextOfLatestToast()));
        signIn(screen, "0912999999", "123456");
        waitUntil(() -> "Tài khoản không tồn tại".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed sign-in leaves a session.
        assertFalse(UserConfigs.getInstance().isLoggedIn());
    }
}
