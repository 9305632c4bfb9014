/*
 * Removes the stored FCM token from the server for the session key in the intent extras.
 * Afterwards it always clears the stored token and sets SENT_TOKEN_TO_SERVER to false. Clearing
 * happens even when the session key or stored token is missing or the server call fails, because
 * every failure, including a null intent, is caught and logged first.
 */
package vn.com.quadeno.uod.driver.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import vn.com.quadeno.uod.common.Constants;
import vn.com.quadeno.uod.common.errors.AppError;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

public class UnregisterFCMIntentService extends IntentService {

	
	// Abbreviated tag name
	private static final String TAG = "UnregisterFCMIntentService";

	public UnregisterFCMIntentService() {
		super(TAG);
		
		
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String sessionKey = null;
		String currentToken = null;

		try {

			Bundle bd = intent.getExtras();
			if (bd != null) {
				// check parameter send from other Class(Activity)
				if (bd.containsKey(Constants.SESSIONKEY)) {
					sessionKey = bd.getString(Constants.SESSIONKEY);
				}
			}
			// Without a session key, no server call is made, but local state is still reset below.
			if (!CommonUtils.isNullOrEmpty(sessionKey)) {
				currentToken = PreferencesUtils.getInstance().getString(this, "GCM_STORAGE",
						"CURRENT_TOKEN");
				if (!CommonUtils.isNullOrEmpty(currentToken)) {
					sendRemoveTokenToServer(currentToken,sessionKey);
				}
			}
		} catch (Throwable e) {
			DebugUtils.d(TAG, "Failed to complete token remove", e);
		}
		// reset currentToken
		PreferencesUtils.getInstance().setString(this, "GCM_STORAGE",
				"CURRENT_TOKEN", "");
		// After this, the next registration sees no current token, so it removes nothing old from
		// the server.
		PreferencesUtils.getInstance().setBoolean(this, "GCM_STORAGE", 
				"SENT_TOKEN_TO_SERVER", false);
	}

	/**
	 * A negative handled result throws AppError, which onHandleIntent catches and logs.
	 */
	private void sendRemoveTokenToServer(String token, String sessionKey) throws Throwable{
		try {
			int result = AbstractCallback.handleResponse(MAPI.instance().removeDeviceSync(sessionKey, token), "removeDeviceSync");
			if(result<0){
				throw new AppError(result);
			}
		} catch (Throwable e) {
			throw e;
		}
	}


}
