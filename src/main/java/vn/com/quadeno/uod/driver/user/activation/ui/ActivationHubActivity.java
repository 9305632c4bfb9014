/*
 * Runs a phone verification through Account Kit and then continues one of two flows, chosen by the
 * ACTIVATION_TYPE extra: account activation or password reset. onCreate reads the type and phone
 * from the intent, and callExternalActivationMethod starts Account Kit only when the configured
 * method is FB_ACTIVATION. Otherwise it sends the user to login. onActivityResult turns the
 * Account Kit result into an authorization code. onHaveAuthCode either sends that code to the
 * server through MAPI.verifyOTP, which answers through onVerifyOTPListener, or passes it to
 * ResetPasswordActivity. mActivationType is set once in onCreate and drives every later branch.
 */
package vn.com.quadeno.uod.driver.user.activation.ui;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.UserConstants;
import vn.com.quadeno.uod.driver.user.activation.ActivationUtils;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.VerifyOTPBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.VerifyOTPCallBack;
import vn.com.quadeno.uod.driver.user.ui.v2.ResetPasswordActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.UpdateInfoSingleActivity;

public class ActivationHubActivity extends AbstractActivity implements VerifyOTPCallBack.IVerifyOTPListener {

    /**
     * Values for the ACTIVATION_TYPE extra. 0 is left free to mean the extra was absent.
     */
    public static final int ACCOUNT_ACTIVATION = 1;
    public static final int RESET_PASS_ACTIVATION = 2;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    public static final String ACTIVATION_TYPE = "ACTIVATION_TYPE";
    public static final String PHONE = "PHONE";
    protected int mActivationType;
    protected String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra yields 0, which the check below treats as "no flow requested".
            mActivationType = getIntent().getIntExtra(ACTIVATION_TYPE, 0);
            mPhone = getIntent().getStringExtra(PHONE);
        } catch (Exception e) {

        }
        // Without a known flow there is nothing to verify for, so the activity hands off to login
        // and closes before any Account Kit screen opens.
        if (mActivationType == 0) {
            gotoLoginActivity();
            finish();
            return;
        }
        callExternalActivationMethod();
    }

    private void callExternalActivationMethod() {
        if (ActivationUtils.getActivationMethod(this) == ActivationUtils.FB_ACTIVATION) {
            callFBActivation(mPhone);
        } else {
            gotoLoginActivity();
        }
    }

    public static int FB_REQUEST_CODE = 99;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_activation_hub;
    }

    /**
     * Builds an Account Kit phone login that returns an authorization code rather than an access
     * token, with a custom UI manager and theme, and waits for the result under FB_REQUEST_CODE.
     */
    public void callFBActivation(String phone) {
        final FBAKAdvanceUIManager fbakAdvanceUIManager = new FBAKAdvanceUIManager(R.style.FBAKActivationTheme);
        Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.CODE);

        configurationBuilder.setUIManager(fbakAdvanceUIManager);
        // SMS delivery is limited to the country code "VN".
        String[] whiteLists = {"VN"};
        configurationBuilder.setSMSWhitelist(whiteLists);
        // Pre-fills the number only when one was passed, so an empty PHONE extra leaves the field
        // blank.
        if (!CommonUtils.isNullOrEmpty(phone))
            configurationBuilder.setInitialPhoneNumber(new PhoneNumber("VN", phone, "VN"));
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, FB_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FB_REQUEST_CODE) { // confirm that this response matches your request
            // Account Kit puts its result under this extra key.
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            // Error takes precedence over cancel, and a code is handled only when neither is set.
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
                showErrorActivity(loginResult.getError());
            } else if (loginResult.wasCancelled()) {
                toastMessage = "Login Cancelled";
                gotoLoginWithActivity();
            } else {
                if (loginResult.getAccessToken() != null) {
                    toastMessage = "Success:" + loginResult.getAccessToken().getAccountId();
                } else {
                    // The debug toast shows only the first ten characters of the code, for example
                    // "Success:AQBx1234ab...".
                    toastMessage = String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0, 10));
                }

                onHaveAuthCode(loginResult.getAuthorizationCode());
            }

            // Only shown in debug builds
            if (DebugUtils.isDebug())
                ToastUtil.showSimpleToast(this, toastMessage);
        }
    }

    /**
     * Any type other than the two known ones does nothing here.
     */
    void onHaveAuthCode(String code) {
        if (mActivationType == ACCOUNT_ACTIVATION) {
            checkAuthCode(code);
        } else if (mActivationType == RESET_PASS_ACTIVATION) {
            //reset password
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra(UserConstants.AUTH_CODE, code);
            startActivity(intent);
            finish();
        }
    }

    void checkAuthCode(String code) {
        // Starts empty, so if no stored user exists or the lookup throws, the request is sent with
        // an empty phone number.
        String msisdn = "";
        try {
            User user = UserConfigs.getInstance(this).getUser();
            msisdn = user.getPhone();
        } catch (Exception e) {
        }

        VerifyOTPBody body = new VerifyOTPBody(0, code, ActivationUtils.getActivationMethod(this));
        MAPI.instance().verifyOTP(msisdn, body, new VerifyOTPCallBack(this, this));
    }

    void showErrorActivity(AccountKitError error) {
        gotoLoginActivity();
    }

    /**
     * finish() is called first, but the following startActivity still launches
     * UpdateInfoSingleActivity for account activation. For a password reset the activity just
     * closes.
     */
    void onActivationSuccess() {
        finish();
        if (mActivationType == ACCOUNT_ACTIVATION) {
            //goto general info ui
            startActivity(new Intent(this, UpdateInfoSingleActivity.class));
        } else if (mActivationType == RESET_PASS_ACTIVATION) {
            //reset password

        } else {
            gotoLoginActivity();
        }

    }

    /**
     * The result code is not inspected, so every callback leads into onActivationSuccess.
     */
    @Override
    public void onVerifyOTPListener(int resultCode) {
        onActivationSuccess();

    }
}
