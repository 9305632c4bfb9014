// Stand-in for the Google sign-in screen of Google Play services (play-services-auth). It shows
// nothing: it hands back the account named by the settings uod.google.account.id (required),
// uod.google.account.email, uod.google.account.name and uod.google.account.id_token, or a
// cancelled result when uod.google.account.id is not set.
// Written for this project; not Google's code.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GoogleSignInActivity extends Activity {

    static final String EXTRA_ID = "uod.google.account.id";
    static final String EXTRA_EMAIL = "uod.google.account.email";
    static final String EXTRA_NAME = "uod.google.account.name";
    static final String EXTRA_ID_TOKEN = "uod.google.account.id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty(EXTRA_ID);
        if (id == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_ID, id);
            result.putExtra(EXTRA_EMAIL, System.getProperty(EXTRA_EMAIL));
            result.putExtra(EXTRA_NAME, System.getProperty(EXTRA_NAME));
            result.putExtra(EXTRA_ID_TOKEN, System.getProperty(EXTRA_ID_TOKEN));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
