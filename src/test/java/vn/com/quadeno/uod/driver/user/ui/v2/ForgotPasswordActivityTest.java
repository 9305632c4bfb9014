/*
 * Tests the SMS password reset that starts from the login screen. RECEIVE_SMS is granted before
 * each test. requestCode goes through forgot password and phone entry to ConfirmPhoneActivity and
 * waits for the code-sending toast. enterCode types a code and taps continue. One test enters the
 * code the server issued and sets a new password; the other enters 123 and then 111111 and waits
 * for each refusal toast.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;

public class ForgotPasswordActivityTest extends AppHarness {
    /** The driver let the app read SMS before, so the code screens ask nothing. */
    @Before
    public void smsAllowed() {
        // Granted on the application, so the code screen finds the permission already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    /** From the login screen's "forgot password" to the code screen, which asks the server for a code. */
    private static ConfirmPhoneActivity requestCode(String phone) {
        LoginActivityTest.openLogin().findViewById(R.id.btnForgetPassword).performClick();
        ForgotPasswordActivity forgot = start(nextStartedActivity());
        ((EditText) forgot.findViewById(R.id.edtPhone)).setText(phone);
        forgot.findViewById(R.id.btnConfirmPhoneAction).performClick();
        ConfirmPhoneActivity screen = start(nextStartedActivity());
        // Waiting for this toast means the code request has gone out before any code is typed.
        waitUntil(() -> "Mã xác thực đang được gửi".equals(ShadowToast.getTextOfLatestToast()));
        return screen;
    }

    private static void enterCode(ConfirmPhoneActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.edtCodeVerify)).setText(code);
        screen.findViewById(R.id.btnContinueResetPwd).performClick();
    }

    @Test
    public void smsCodeLetsTheDriverSetANewPassword() {
        ConfirmPhoneActivity confirm = requestCode("0912000004");
        // issuedCode returns the code the server holds for this phone, so no SMS is needed.
        enterCode(confirm, VerifyAccountActivityTest.issuedCode("0912000004"));
        Intent reset = nextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        ResetPasswordActivity screen = start(reset);
        ((EditText) screen.findViewById(R.id.edtPass)).setText("654321");
        ((EditText) screen.findViewById(R.id.edtPassAgain)).setText("654321");
        screen.findViewById(R.id.tvResetPwd).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The new password is stored on the server for that phone.
        assertEquals("654321", server.store.find("accounts", "phone", "0912000004").get("password").getAsString());
    }

    @Test
    public void wrongAndExpiredCodesAreRefused() {
        ConfirmPhoneActivity screen = requestCode("0912000012");
        // A three-digit code brings the wrong-code toast.
        enterCode(screen, "123");
        waitUntil(() -> "Mã xác thực không đúng".equals(ShadowToast.getTextOfLatestToast()));
        // 111111 must bring the expired-code toast.
        enterCode(screen, "111111");
        waitUntil(() -> "Mã xác thực đã hết hạn, vui lòng thực hiện lại thao tác".equals(ShadowToast.getTextOfLatestToast()));
    }
}
