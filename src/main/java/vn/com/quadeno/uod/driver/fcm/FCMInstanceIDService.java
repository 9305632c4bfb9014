package vn.com.quadeno.uod.driver.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.configs.UserConfigs;

/**
 * Both this service and FCMReceiveMessagingService.onNewToken pass a refreshed token to the same
 * registration call.
 */
public class FCMInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "vn.com.quadeno.uod.driver.fcm.FCMInstanceIDService";

    /**
     * Called if the designated Instance ID for this app is updated.
     * <p/>
     */
    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        DebugUtils.d(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Registers the device with the given token if needed.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // UserConfigs decides whether the server is actually contacted.
        UserConfigs.getInstance(this).registerDeviceIfNeccesary(this, token);
    }
}
