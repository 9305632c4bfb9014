/*
 * Tests ChangePasswordActivity for a signed-in driver. submit signs in 0901234567, enters the old
 * password and the new one twice, and taps change. One test expects the server to refuse a wrong
 * old password with an error toast and to keep the stored password. The other expects the form to
 * flag a three-character new password on its field, with no toast and the screen still open.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;

public class ChangePasswordActivityTest extends AppHarness {

    private ChangePasswordActivity submit(String oldPass, String newPass) {
        // Every call signs in the same account before the screen opens.
        signIn("0901234567");
        ChangePasswordActivity change = start(new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        ((EditText) change.findViewById(R.id.edtOldPass)).setText(oldPass);
        ((EditText) change.findViewById(R.id.edtPass)).setText(newPass);
        ((EditText) change.findViewById(R.id.edtPassAgain)).setText(newPass);
        change.findViewById(R.id.tvChangePwd).performClick();
        return change;
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        ChangePasswordActivity change = submit("khongphai", "matkhau789");
        // The toast follows the server's answer, so the test waits for it before checking the
        // message with code 2004.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Lỗi đổi mật khẩu (2004)", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // The stored password is still 123456.
        assertEquals("123456", server.store.find("accounts", "phone", "0901234567").get("password").getAsString());
    }

    @Test
    public void shortNewPasswordIsRefusedBeforeSending() {
        ChangePasswordActivity change = submit("123456", "abc");
        assertEquals("Mật khẩu phải chứa ít nhất 6 ký tự",
                ((EditText) change.findViewById(R.id.edtPass)).getError().toString());
        // Runs all queued main-thread work, so a late toast would show up before the test asserts
        // there is none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }
}
