/*
 * Registers the FCM token for a session with the server on the IntentService worker thread. The
 * last registered token is kept in the "GCM_STORAGE" preferences, and SENT_TOKEN_TO_SERVER records
 * whether the last attempt succeeded. Each intent must carry the session key and token. The token
 * is registered first; if it differs from the stored one, the old token is removed from the server
 * and the new one is saved. On Lollipop and later, every run also reschedules RestartService.
 * getNotification builds the ongoing low-importance notification used for foreground promotion
 * here and by FCMReceiveMessagingService.
 */
package vn.com.quadeno.uod.driver.fcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import vn.com.quadeno.uod.common.Constants;
import vn.com.quadeno.uod.common.errors.AppError;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

public class RegistrationIntentService extends IntentService {

	// Abbreviated tag name
	private static final String TAG = "RegistrationIntentService";

	public RegistrationIntentService() {
		super(TAG);
		// If the process dies before onHandleIntent returns, the intent is delivered again.
		setIntentRedelivery(true);
	}

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();

            // Uses the same id 6666 that onHandleIntent uses for startForeground.
            startForeground(6666, getNotification(this));
            stopSelf();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static Notification getNotification(Context context) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The channel id is TAG. Creating a channel that already exists keeps the existing
			// channel, so calling this repeatedly is allowed.
			manager.createNotificationChannel(new NotificationChannel(TAG, "Dịch vụ nền",
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, TAG);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.mipmap.ic_launcher_round);
		builder.setOngoing(true);
		return builder.build();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String token = null;
		String sessionKey = null;
		String currentToken  = null;
		try {

			// A null intent throws here, and the outer catch turns that into SENT_TOKEN_TO_SERVER
			// false.
			Bundle bd = intent.getExtras();
			DebugUtils.d(TAG, "Start to Register or checking");
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Rescheduling job id 1 replaces any pending run, so the job fires 1 to 5 minutes
				// after the latest registration attempt.
				RestartService.schedule(getBaseContext());
			}

			// check parameter send from other Class(Activity)
			if(bd != null && bd.containsKey(Constants.SESSIONKEY) && bd.containsKey(Constants.FCMTOKEN)) {
				sessionKey = bd.getString(Constants.SESSIONKEY);
				token = bd.getString(Constants.FCMTOKEN);

				if(!CommonUtils.isNullOrEmpty(sessionKey)) {
					DebugUtils.i(TAG, "FCM Registration Token: " + token);
					try {
						// Registration runs before the comparison, so the server is told about the
						// token even when it is unchanged. A failure here skips saving the token.
						sendRegistrationToServer(token,sessionKey);
						currentToken = PreferencesUtils.getInstance().getString(this, "GCM_STORAGE",
								"CURRENT_TOKEN");
						// Example: stored "A" and new "A" returns early, leaving the preferences
						// untouched and skipping the foreground steps at the end. A null token
						// throws, and the inner catch turns that into false.
						if(token.equals(currentToken)) {
							return;
						}
						if(!CommonUtils.isNullOrEmpty(currentToken)) {
							// A removal failure lands in the catch, so the old token stays stored
							// and the flag becomes false.
							sendRemoveTokenToServer(currentToken, sessionKey);
						}
						PreferencesUtils.getInstance().setString(this, "GCM_STORAGE",
								"CURRENT_TOKEN", token);
						PreferencesUtils.getInstance().setBoolean(this, "GCM_STORAGE",
								"SENT_TOKEN_TO_SERVER", true);
					}catch (Throwable e){
						DebugUtils.w(TAG, e.toString());
						PreferencesUtils.getInstance().setBoolean(this, "GCM_STORAGE",
								"SENT_TOKEN_TO_SERVER", false);
					}
				} else {
					PreferencesUtils.getInstance().setBoolean(this, "GCM_STORAGE",
							"SENT_TOKEN_TO_SERVER", false);
				}
			} else {
				PreferencesUtils.getInstance().setBoolean(this, "GCM_STORAGE",
						"SENT_TOKEN_TO_SERVER", false);
			}
		} catch (Throwable e) {
			DebugUtils.d(TAG, "Failed to complete token refresh", e);
			PreferencesUtils.getInstance().setBoolean(this, "GCM_STORAGE",
					"SENT_TOKEN_TO_SERVER", false);
		}

		// After the work, the service enters the foreground with id 6666. It then starts
		// InnerService, which uses the same id and stops itself.
		startForeground(6666, getNotification(this));
		startService(new Intent(this, InnerService.class));
	}

	/**
	 * Registers the device token on the server.
	 *
	 * @param token
	 *            The new token.
	 * @param sessionKey
	 */
	private void sendRegistrationToServer(String token, String sessionKey) throws Throwable{
		try {
			// A negative handled result is raised as an AppError carrying that code.
			int result = AbstractCallback.handleResponse(MAPI.instance().registerDeviceSync(sessionKey, token), "registerDeviceSync");
			if(result<0){
				throw new AppError(result);
			}
		} catch (Throwable e) {
			throw e;
		}
	}

	private void sendRemoveTokenToServer(String token, String sessionKey) throws Throwable{
		try {
			// Same result rule as registration: a negative code throws AppError.
			int result = AbstractCallback.handleResponse(MAPI.instance().removeDeviceSync(sessionKey, token), "removeDeviceSync");
			if(result<0){
				throw new AppError(result);
			}
		} catch (Throwable e) {
			throw e;
		}
	}
}
