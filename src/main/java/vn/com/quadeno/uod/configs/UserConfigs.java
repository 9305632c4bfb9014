/*
 * Holds the signed-in user and the device id for the process, both loaded from USER_CONFIG_STORAGE
 * preferences when the singleton is built. The user is kept as Gson JSON, and its session key
 * gates the push-token services. login stores the user and starts registration, while logout
 * starts unregistration and then clears the user. The device id is read from preferences or,
 * failing that, computed by SecureUtils and stored.
 */
package vn.com.quadeno.uod.configs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import vn.com.quadeno.uod.common.Constants;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.common.utils.SecureUtils;
import vn.com.quadeno.uod.driver.fcm.RegistrationIntentService;
import vn.com.quadeno.uod.driver.fcm.UnregisterFCMIntentService;
import vn.com.quadeno.uod.driver.user.model.User;

public class UserConfigs {

    private static final String TAG = UserConfigs.class.getName();

    /**
     * Single to manage configs
     */
    private static UserConfigs sInstance;

    /**
     * Cached for the life of the instance. It may hold a SecureUtils marker string when
     * computation failed, since such values are returned but not stored.
     */
    private String mDeviceId;

    private User mUser;

    /**
     * Default constructor of UserConfigs
     */
    public UserConfigs(Context context) {
        initialize(context);
    }

    public void initialize(Context context) {
        // initUser reads through the application context, so AppConfigs.setApplication must
        // already have run even when a context is passed in.
        initUser();
        initDeviceId(context);
    }

    public static UserConfigs getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new UserConfigs(context);
        }
        return sInstance;
    }

    public static UserConfigs getInstance() {
        if (null == sInstance) {
            sInstance = new UserConfigs(AppConfigs.getApplicationContext());
        }
        return sInstance;
    }

    protected void initDeviceId(Context context) {
        mDeviceId = PreferencesUtils.getInstance().getString(
                context, "USER_CONFIG_STORAGE", "KEY_DEVICE_ID");
        // First-launch path: an empty stored id triggers computation. Only a non-empty result that
        // is neither marker is written back, so a failed attempt is retried on the next start.
        if (CommonUtils.isNullOrEmpty(mDeviceId)) {
            mDeviceId = SecureUtils.calculateUniqueDeviceID(context);

            if (!CommonUtils.isNullOrEmpty(mDeviceId)
                    && !mDeviceId.equals("NULL_CONTEXT")
                    && !mDeviceId.equals("NULL_ALGORI")) {
                PreferencesUtils.getInstance().setString(
                        context, "USER_CONFIG_STORAGE", "KEY_DEVICE_ID",
                        mDeviceId);
            }
        }
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void clearUserInfo() {
        // Clears the whole storage group, including the stored device id and user JSON; the
        // in-memory mUser and mDeviceId keep their values.
        PreferencesUtils.getInstance().clear(AppConfigs.getApplicationContext(), "USER_CONFIG_STORAGE");
    }

    private void initUser() {
        String sj = PreferencesUtils.getInstance().getString(
                AppConfigs.getApplicationContext(), "USER_CONFIG_STORAGE", "KEY_USER_DATA");

        DebugUtils.d("~~~~~~~", "initUser, has data: " + !CommonUtils.isNullOrEmpty(sj));
        // An empty string, as written by saveUser for a null user, means no user.
        if (CommonUtils.isNullOrEmpty(sj)) mUser = null;
        else {
            Gson gson = new Gson();
            mUser = gson.fromJson(sj, User.class);
        }
    }

    public void registerDeviceIfNeccesary(Context context) {
        if (context == null) {
            context = AppConfigs.getApplicationContext();
        }
        final String session = getSession();
        // Nothing happens without a session key. When SENT_TOKEN_TO_SERVER is true, the service is
        // started with no extras; otherwise the Firebase token is fetched asynchronously and the
        // service gets both the session and the token.
        if (!CommonUtils.isNullOrEmpty(session)) {
            // Final copy so the anonymous listener can use the context.
            final Context ctx = context;
            if (PreferencesUtils.getInstance().getBoolean(AppConfigs.getApplicationContext(), "GCM_STORAGE", "SENT_TOKEN_TO_SERVER", false)) {
                context.startService(new Intent(context, RegistrationIntentService.class));
            } else {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                // A failed token request is only logged, so no registration starts
                                // for this call.
                                if (!task.isSuccessful()) {
                                    DebugUtils.w(TAG, "getInstanceId failed", task.getException());
                                    return;
                                }

                                // Get new Instance ID token
                                String fcmToken = task.getResult().getToken();
                                Intent itService = new Intent(ctx, RegistrationIntentService.class);
                                itService.putExtra(Constants.SESSIONKEY, session);
                                itService.putExtra(Constants.FCMTOKEN, fcmToken);
                                ctx.startService(itService);
                            }
                        });
            }
        }
    }

    /**
     * Variant for a caller that already has the token: it skips the Firebase lookup and the stored
     * flag, and starts registration with the session and token whenever a session exists.
     */
    public void registerDeviceIfNeccesary(Context context, String fcmToken) {
        if (context == null) {
            context = AppConfigs.getApplicationContext();
        }
        String session = getSession();
        if (!CommonUtils.isNullOrEmpty(session)) {
            Intent itService = new Intent(context, RegistrationIntentService.class);
            itService.putExtra(Constants.SESSIONKEY, session);
            itService.putExtra(Constants.FCMTOKEN, fcmToken);
            context.startService(itService);
        }
    }

    public void setUser(User user) {
        mUser = user;
        saveUser();
    }

    private void saveUser() {
        if (mUser != null) {
            Gson gson = new Gson();
            String sj = gson.toJson(mUser);
            PreferencesUtils.getInstance().setString(
                    AppConfigs.getApplicationContext(), "USER_CONFIG_STORAGE", "KEY_USER_DATA", sj);
        } else {
            PreferencesUtils.getInstance().setString(
                    AppConfigs.getApplicationContext(), "USER_CONFIG_STORAGE", "KEY_USER_DATA", "");
        }
    }

    public void login(Context context, User user) {
        if (context == null) {
            context = AppConfigs.getApplicationContext();
        }
        setUser(user);
        // The session comes from the user just set, so a user without a session key is stored but
        // not registered.
        if (!CommonUtils.isNullOrEmpty(getSession())) {
            registerDeviceIfNeccesary(context);
        }
    }

    public void logout(Context context) {
        if (context == null) {
            context = AppConfigs.getApplicationContext();
        }

        LoginManager.getInstance().logOut();
        // The session is read before setUser(null) because getSession depends on mUser; after that
        // call it would be null and no unregistration would start.
        String session = getSession();
        if (!CommonUtils.isNullOrEmpty(session)) {
            Intent itService = new Intent(context, UnregisterFCMIntentService.class);
            itService.putExtra(Constants.SESSIONKEY, session);
            context.startService(itService);
        }
        setUser(null);
    }

    public User getUser() {
        return mUser;
    }

    public boolean isLoggedIn() {
        // Needs both a user and a non-empty session key; a stored user without a session counts as
        // logged out.
        return (getUser() != null && !CommonUtils.isNullOrEmpty(getSession()));
    }

    public String getSession() {
        return mUser != null ? mUser.getSessionkey() : null;
    }

    public long getUid() {
        // Returns 0 when no user is set.
        return mUser != null ? mUser.getId() : 0;
    }


}
