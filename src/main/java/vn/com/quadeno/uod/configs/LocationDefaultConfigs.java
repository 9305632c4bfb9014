/*
 * Singleton that stores one Location as Gson JSON in preferences and reads it back on demand. The
 * context given on the first getInstance call is kept for the life of the process, and later
 * contexts are ignored.
 */
package vn.com.quadeno.uod.configs;

import android.content.Context;

import com.google.gson.Gson;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.driver.maps.data.model.Location;

public class LocationDefaultConfigs {
    private static LocationDefaultConfigs settingConfigs;
    private Context context;
    private LocationDefaultConfigs(Context context) {
        this.context = context;
    }
    public static LocationDefaultConfigs getInstance(Context context) {
        if (settingConfigs == null) {
            settingConfigs = new LocationDefaultConfigs(context);
        }
        return settingConfigs;
    }
    /**
     * Null is ignored; use clean to drop the stored value.
     */
    public void saveLocation(Location location) {
        if (location != null) {
            PreferencesUtils.getInstance().setString(context, "APP_LOCATION_STORAGE", "KEY_LOCATION", new Gson().toJson(location));
        }
    }
    /**
     * Returns null when nothing is stored, including after clean, which writes an empty string.
     */
    public Location getLocation() {
        if (!CommonUtils.isNullOrEmpty(PreferencesUtils.getInstance().getString(context, "APP_LOCATION_STORAGE", "KEY_LOCATION"))) {
            Gson gson = new Gson();
            return gson.fromJson(PreferencesUtils.getInstance().getString(context, "APP_LOCATION_STORAGE", "KEY_LOCATION"), Location.class);
        } else return null;
    }
    public void clean() {
        PreferencesUtils.getInstance().setString(context, "APP_LOCATION_STORAGE", "KEY_LOCATION", "");
    }

}
