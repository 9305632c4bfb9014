/*
 * Persists the driver app configuration as one Gson JSON string in shared preferences, through a
 * single lazily created instance. saveConfigs writes the JSON and getConfigs parses it or falls
 * back to a default object. cleanData overwrites the entry with an empty string, so the next read
 * takes that fallback.
 */
package vn.com.quadeno.uod.configs.driversettings;

import android.content.Context;

import com.google.gson.Gson;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.PreferencesUtils;
import vn.com.quadeno.uod.configs.driversettings.network.response.DriverSettingsResponse;

public class DriverSettingConfigs {

  private static String CONFIG_NAME = "APP_DRIVER_CONFIG_STORAGE";
  private static String DRIVER_CONFIG = "STORAGE_KEY_DRIVER_CONFIG";

  private static DriverSettingConfigs configs;

  private Context context;

  private DriverSettingConfigs(Context context) {
    this.context = context;
  }

  /**
   * Not synchronized; the context of the first caller is kept, and contexts passed on later calls
   * are ignored.
   */
  public static DriverSettingConfigs getInstance(Context context) {
    if (configs == null) {
      configs = new DriverSettingConfigs(context);
    }
    return configs;
  }

  public void saveConfigs(DriverSettingsResponse.DriverAppConfig config) {
    if (config != null) {
      PreferencesUtils.getInstance().setString(context, CONFIG_NAME, DRIVER_CONFIG, new Gson().toJson(config));
    }
  }

  /**
   * When CommonUtils.isNullOrEmpty accepts the stored string, this returns a fresh DriverAppConfig
   * with its no-arg defaults (hotline empty, email null) instead of null.
   */
  public DriverSettingsResponse.DriverAppConfig getConfigs() {
    String data = PreferencesUtils.getInstance().getString(context, CONFIG_NAME, DRIVER_CONFIG);
    if (!CommonUtils.isNullOrEmpty(data)) {
      return new Gson().fromJson(PreferencesUtils.getInstance().getString(context, CONFIG_NAME, DRIVER_CONFIG), DriverSettingsResponse.DriverAppConfig.class);
    }
    return new DriverSettingsResponse.DriverAppConfig();
  }

  public void cleanData() {
    PreferencesUtils.getInstance().setString(context, CONFIG_NAME, DRIVER_CONFIG, "");
  }

}
