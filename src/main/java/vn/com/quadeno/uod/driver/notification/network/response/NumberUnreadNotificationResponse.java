package vn.com.quadeno.uod.driver.notification.network.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;

public class NumberUnreadNotificationResponse extends BaseResponse {

    public class Data {
        public int count;

        public Data(int count) {
            this.count = count;
        }

        public Data() {
        }
    }

    public Data data;
}
