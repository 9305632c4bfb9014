package vn.com.quadeno.uod.driver.notification.network.response;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.notification.model.Notification;

public class NotificationResponse extends BaseResponse {

    public class Data {
        public ArrayList<Notification> notifications;
    }

    public Data data;
}
