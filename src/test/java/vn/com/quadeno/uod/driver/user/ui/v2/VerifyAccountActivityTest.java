/*
 * Tests the SMS code screen with RECEIVE_SMS granted before each test. One test signs in through
 * the login screen, reads the code the fake server stored in its otps list and submits it. It
 * expects UpdateInfoSingleActivity next and status 1 on both the server account and the local
 * user. The other feeds a raw SMS PDU straight to the screen and expects the code in the field.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HexFormat;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.R;

public class VerifyAccountActivityTest extends AppHarness {
    /** The driver let the app read SMS before, so the code screens ask nothing. */
    @Before
    public void smsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    /** The last SMS code the server issued to the phone, or null. */
    public static String issuedCode(String phone) {
        String code = null;
        // The loop goes over every OTP record in order and overwrites code on each match, so the
        // last match with a code wins. Other phones and records without a code are skipped, and no
        // match leaves null.
        for (JsonElement e : server.store.list("otps")) {
            JsonObject otp = e.getAsJsonObject();
            // has("code") skips records with no code, where get would return null and getAsString
            // would throw.
            if (phone.equals(otp.get("phone").getAsString()) && otp.has("code")) code = otp.get("code").getAsString();
        }
        return code;
    }

    @Test
    public void smsCodeAfterSignInVerifiesTheAccount() {
        LoginActivityTest.signIn(LoginActivityTest.openLogin(), "0912000005", "123456");
        VerifyAccountActivity screen = start(nextStartedActivity());
        // The toast marks that the code request went out; reading issuedCode before it could find
        // no code and put null in the field.
        waitUntil(() -> "Mã xác thực đang được gửi".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.edtCodeVerify)).setText(issuedCode("0912000005"));
        screen.findViewById(R.id.btnVerify).performClick();
        assertEquals(UpdateInfoSingleActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Status 1 on the server and in UserConfigs shows the verification both reached the server
        // and was copied locally.
        assertEquals(1, server.store.find("accounts", "phone", "0912000005").get("status").getAsInt());
        assertEquals(1, UserConfigs.getInstance().getUser().getStatus());
    }

    @Test
    public void anSmsCodeFillsTheFieldBeforeAnyCodeWasAskedFor() {
        signIn("0912000002");
        // Opened as the password reset of an unverified account opens it, with no code sent on start.
        VerifyAccountActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), VerifyAccountActivity.class));
        // An SMS from VNG reading "Ma xac thuc 246810".
        byte[] pdu = HexFormat.of().parseHex("000406D056E71100006221814000000012CD30081F1E83E8E8FA1824A3D9703118");
        // The intent mimics the system SMS broadcast, whose "pdus" extra holds an array of raw
        // PDUs; here the array has one.
        screen.processSMS(new Intent().putExtra("pdus", new byte[][]{pdu}));
        assertEquals("246810", ((EditText) screen.findViewById(R.id.edtCodeVerify)).getText().toString());
        // Resend is still enabled because no code was requested when the screen opened.
        assertTrue(screen.findViewById(R.id.btnResendCode).isEnabled());
    }
}
