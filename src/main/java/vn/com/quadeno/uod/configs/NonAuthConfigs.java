/*
 * Singleton that keeps a NonAuthConfig both in memory and as Gson JSON in preferences. Saving
 * updates both copies. Reading uses the memory copy and falls back to parsing the stored JSON only
 * when that copy is null.
 */
package vn.com.quadeno.uod.configs;

import android.content.Context;

import com.google.gson.Gson;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.configs.driversettings.network.response.NonAuthConfigsResponse;

public class NonAuthConfigs {

    private static NonAuthConfigs mInstance;

    private Context context;

    private NonAuthConfigsResponse.NonAuthConfig configs;

    private NonAuthConfigs(Context context) {
        this.context = context;
    }

    public static NonAuthConfigs getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NonAuthConfigs(context);
        }
        return mInstance;
    }

    public void saveNonAuthConfigs(NonAuthConfigsResponse.NonAuthConfig configs) {
        if (configs != null) {
            this.configs = configs;
            Gson gson = new Gson();
            String json = gson.toJson(this.configs);
            PreferencesUtils.getInstance().setString(context, "NON_AUTH_CONFIGS_STORAGE", "STORAGE_KEY_NON_AUTH_CONFIGS", json);
        }
    }

    public NonAuthConfigsResponse.NonAuthConfig getNonAuthConfigs() {
        // Lazy load: parsing runs only while the field is null. A parse failure is swallowed,
        // leaving null to be returned and retried on the next call.
        if (this.configs == null) {
            Gson gson = new Gson();
            String data = PreferencesUtils.getInstance().getString(context, "NON_AUTH_CONFIGS_STORAGE", "STORAGE_KEY_NON_AUTH_CONFIGS");
            if (!CommonUtils.isNullOrEmpty(data)) {
                try {
                    this.configs = gson.fromJson(data, NonAuthConfigsResponse.NonAuthConfig.class);
                } catch (Exception e) {
                }
            }
        }
        return this.configs;
    }

    public void cleanNonAuthConfigs() {
        // Only the stored string is blanked; a config already held in the configs field is still
        // what getNonAuthConfigs returns.
        PreferencesUtils.getInstance().setString(context, "NON_AUTH_CONFIGS_STORAGE", "STORAGE_KEY_NON_AUTH_CONFIGS", "");
    }

}
