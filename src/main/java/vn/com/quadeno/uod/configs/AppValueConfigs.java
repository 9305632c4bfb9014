/*
 * Keeps a terms-of-service config in preferences as Gson JSON under
 * APP_VALUE_TERM_STORAGE/TERM_VALUE_CONFIG. An instance holds only a context and caches no data,
 * so each getConfigs call reads and parses the stored string again.
 */
package vn.com.quadeno.uod.configs;

import android.content.Context;

import com.google.gson.Gson;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.configs.driversettings.network.response.AppValueConfigResponse;

public class AppValueConfigs {
    private Context context;
    private static AppValueConfigs appValueConfigs;
    public AppValueConfigs(Context context) {
        this.context = context;
    }
    public static AppValueConfigs getInstance(Context context) {
        if (appValueConfigs == null) return new AppValueConfigs(context);
        return appValueConfigs;
    }
    public void saveSetting(AppValueConfigResponse.TermOfService termOfService) {
        // A null argument is ignored, leaving any earlier stored value in place.
        if (termOfService != null) {
            PreferencesUtils.getInstance().setString(context, "APP_VALUE_TERM_STORAGE", "TERM_VALUE_CONFIG", new Gson().toJson(termOfService));
        }
    }
    public AppValueConfigResponse.TermOfService getConfigs() {
        // An empty or missing stored string gives a new default TermOfService rather than null;
        // otherwise the stored JSON is parsed.
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context, "APP_VALUE_TERM_STORAGE", "TERM_VALUE_CONFIG"))) {
            Gson gson = new Gson();
            return gson.fromJson(PreferencesUtils.getInstance().getString(context, "APP_VALUE_TERM_STORAGE", "TERM_VALUE_CONFIG"), AppValueConfigResponse.TermOfService.class);
        } else return new AppValueConfigResponse.TermOfService();
    }
}
