// Stand-in for Facebook Account Kit's phone-check screen (accountkit). It shows nothing: the phone
// counts as checked when the setting uod.accountkit.code names the authorization code to hand
// back; without it the result is cancelled, and without a configuration extra it is an error.
// Written for this project; not Facebook's code.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "uod.accountkit.configuration";

    public enum ResponseType {
        CODE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        String code = System.getProperty("uod.accountkit.code");
        AccountKitLoginResult result;
        if (configuration == null) {
            result = new AccountKitLoginResult(null, false, new AccountKitError(AccountKitError.Type.ARGUMENT_ERROR));
        } else if (code == null) {
            result = new AccountKitLoginResult(null, true, null);
        } else {
            result = new AccountKitLoginResult(code, false, null);
        }
        setResult(result.getAuthorizationCode() != null ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
