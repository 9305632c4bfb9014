/*
 * Describes the JSON of the app value configuration response as nested classes with public fields:
 * data, then settings. Settings groups app limits, an opening message, terms of service text, a
 * passenger activation flag and a service group. Each leaf class has a constructor taking every
 * field plus a no-arg constructor that fills defaults. Gson uses the no-arg constructor when one
 * exists, so keys missing from the JSON keep those defaults. Data and Setting declare no
 * constructor, so their absent nested objects stay null.
 */
package vn.com.quadeno.uod.configs.driversettings.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class AppValueConfigResponse extends BaseResponse {

  public Data data;

  public static class Data {
    public Setting settings;
  }

  /**
   * A missing nested object, such as an absent service_group, is left null here rather than
   * replaced by ServiceGroup defaults. passenger_active_required defaults to false.
   */
  public static class Setting {

    public AppConfigs app_config;
    public OpenMessage open_message;
    public TermOfService term_of_service;
    public boolean passenger_active_required;
    public ServiceGroup service_group;
  }

  public static class AppConfigs {

    public int active_code_delay;
    public int booking_before_private;
    public int booking_before_share;
    public int booking_time_range_width;
    /**
     * email is the only field with an initializer on its declaration. The no-arg constructor
     * leaves it alone, so its default empty string comes from here, while the full constructor
     * replaces it.
     */
    public String email = "";
    public String hotline;
    public int longest_distance;
    public int return_discount_time;
    public int return_max_allow;
    public int shortest_distance;
    public int stop_limit;
    public boolean sharing_disabled;
    public boolean is_visible_wallet;

    public AppConfigs(int active_code_delay, int booking_before_private, int booking_before_share, int booking_time_range_width, String email, String hotline, int longest_distance, int return_discount_time, int return_max_allow, int shortest_distance, int stop_limit, boolean sharing_disabled, boolean is_visible_wallet) {
      this.active_code_delay = active_code_delay;
      this.booking_before_private = booking_before_private;
      this.booking_before_share = booking_before_share;
      this.booking_time_range_width = booking_time_range_width;
      this.email = email;
      this.hotline = hotline;
      this.longest_distance = longest_distance;
      this.return_discount_time = return_discount_time;
      this.return_max_allow = return_max_allow;
      this.shortest_distance = shortest_distance;
      this.stop_limit = stop_limit;
      this.sharing_disabled = sharing_disabled;
      this.is_visible_wallet = is_visible_wallet;
    }

    /**
     * Supplies the defaults used when keys are absent. For example, JSON holding only hotline
     * parses to active_code_delay 20, stop_limit 5 and longest_distance 300, with hotline taken
     * from the JSON.
     */
    public AppConfigs() {
      active_code_delay = 20;
      booking_before_private = 0;
      booking_before_share = 86400;
      booking_time_range_width = 1800;
      hotline = "";
      longest_distance = 300;
      return_discount_time = 86400;
      return_max_allow = 2592000;
      shortest_distance = 20;
      stop_limit = 5;
      sharing_disabled = false;
      is_visible_wallet = false;
    }
  }

  public static class OpenMessage {

    public String content;
    public String img;
    public String link;
    public String message_type;
    public String title;

    public OpenMessage(String content, String img, String link, String message_type, String title) {
      this.content = content;
      this.img = img;
      this.link = link;
      this.message_type = message_type;
      this.title = title;
    }

    public OpenMessage() {
      title = "";
      message_type = "";
      img = "";
      link = "";
      content = "";
    }
  }

  public static class TermOfService {

    public String full_tos;
    public String price;
    public String price_for_return;
    public String price_share;
    public String price_table;

    public TermOfService(String full_tos, String price, String price_for_return, String price_share, String price_table) {
      this.full_tos = full_tos;
      this.price = price;
      this.price_for_return = price_for_return;
      this.price_share = price_share;
      this.price_table = price_table;
    }

    /**
     * price and price_for_return start as fixed non-empty strings while the other three text
     * fields start empty, so a missing price key does not read as empty.
     */
    public TermOfService() {
      price = "null";
      price_for_return = "nutt2";
      price_table = "";
      price_share = "";
      full_tos = "";
    }
  }

  public static class ServiceGroup {
    public int index_default_vehicle;
    public int index_service;
    public int index_sharing;
    public boolean is_disabled_sharing;

    public ServiceGroup(int index_default_vehicle, int index_service, int index_sharing, boolean is_disabled_sharing) {
      this.index_default_vehicle = index_default_vehicle;
      this.index_service = index_service;
      this.index_sharing = index_sharing;
      this.is_disabled_sharing = is_disabled_sharing;
    }

    /**
     * is_disabled_sharing defaults to true, unlike AppConfigs.sharing_disabled, which defaults to
     * false. All three indexes default to 0.
     */
    public ServiceGroup() {
      index_default_vehicle = 0;
      index_service = 0;
      index_sharing = 0;
      is_disabled_sharing = true;
    }
  }

}
