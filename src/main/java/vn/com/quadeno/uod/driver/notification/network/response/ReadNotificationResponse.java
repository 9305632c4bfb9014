package vn.com.quadeno.uod.driver.notification.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class ReadNotificationResponse extends BaseResponse {

    public ReadNotificationResponse() {
    }
}
