package vn.com.quadeno.uod.driver.user.network.v2.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.user.model.User;

/**
 * data.user_info is parsed straight into User (JSON keys are User's field names).
 */
public class ConnectWithSocialRespone extends BaseResponse {
    public Data data;

    public static class Data {
        public User user_info;
    }
}
