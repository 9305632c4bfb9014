/*
 * Describes the configuration response for requests without authentication. Absent keys leave
 * activation_method at 0 and full_tos null, because NonAuthConfig sets no defaults.
 */
package vn.com.quadeno.uod.configs.driversettings.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class NonAuthConfigsResponse extends BaseResponse {
  public Data data;

  public static class Data {
    public NonAuthConfig non_auth_config;
  }

  public static class NonAuthConfig {
    public int activation_method;
    public String full_tos;
  }
}
