package vn.com.quadeno.uod.driver.user.network.v2.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

/**
 * Reply to a profile update: the updated data.driver_info, same shape as GetInfoResponse.
 */
public class UpdateInfoResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public GetInfoResponse.DriverInfo driver_info;
    }
}
