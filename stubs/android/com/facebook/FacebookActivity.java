// Stand-in for the Facebook SDK's login screen (facebook-core). It shows nothing: it hands back
// the access token named by the setting uod.facebook.token (and the user id uod.facebook.id),
// granting the permissions asked for, or a cancelled result when uod.facebook.token is not set.
// Written for this project; not Facebook's code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "uod.facebook.permissions";
    static final String EXTRA_TOKEN = "uod.facebook.token";
    static final String EXTRA_USER_ID = "uod.facebook.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = System.getProperty(EXTRA_TOKEN);
        if (token == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_TOKEN, token);
            result.putExtra(EXTRA_USER_ID, System.getProperty(EXTRA_USER_ID));
            result.putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
