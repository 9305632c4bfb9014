/*
 * Describes the driver settings response: data wrapping a DriverAppConfig with contact details,
 * terms text, invite links and permission flags. DriverSettingConfigs serializes DriverAppConfig
 * to preferences and rebuilds it from there. Its no-arg constructor supplies the value returned
 * when nothing is stored.
 */
package vn.com.quadeno.uod.configs.driversettings.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class DriverSettingsResponse extends BaseResponse {
  public Data data;

  public DriverSettingsResponse(Data data) {
    this.data = data;
  }

  public DriverSettingsResponse() {
  }

  public static class Data {
    public DriverAppConfig driver_app_config;

    public Data(DriverAppConfig driver_app_config) {
      this.driver_app_config = driver_app_config;
    }

    public Data() {
    }
  }

  public static class DriverAppConfig {
    public String hotline;
    public boolean is_visible_wallet;

    public String email;
    public String full_tos;

    public boolean term_of_services;
    public String url_invite_direct;

    public String url_invite_indirect;

    public String url_invite_stats;
    public boolean allow_cancel_trip;

    public DriverAppConfig(String hotline, boolean is_visible_wallet, String email, String full_tos, boolean term_of_services, String url_invite_direct, String url_invite_indirect, String url_invite_stats, boolean allow_cancel_trip) {
      this.hotline = hotline;
      this.is_visible_wallet = is_visible_wallet;
      this.email = email;
      this.full_tos = full_tos;
      this.term_of_services = term_of_services;
      this.url_invite_direct = url_invite_direct;
      this.url_invite_indirect = url_invite_indirect;
      this.url_invite_stats = url_invite_stats;
      this.allow_cancel_trip = allow_cancel_trip;
    }

    /**
     * email is not set here, so a default instance has email null while the other strings are
     * empty, and allow_cancel_trip takes the Java default of false. Gson also starts from this
     * constructor, so absent keys keep these values.
     */
    public DriverAppConfig() {
      hotline = "";
      is_visible_wallet = false;
      term_of_services = false;
      full_tos = "";
      url_invite_direct = "";
      url_invite_indirect = "";
      url_invite_stats = "";
    }
  }
}
