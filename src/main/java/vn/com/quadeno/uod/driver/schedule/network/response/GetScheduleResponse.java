/*
 * Response shape for the schedule fetch: data holds the schedules list, which
 * GetScheduleCallBack.onSuccess hands to its listener.
 */
package vn.com.quadeno.uod.driver.schedule.network.response;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.response.BaseResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;

public class GetScheduleResponse extends BaseResponse {
    public Schedules data;

    public class Schedules {
        public ArrayList<Schedule> schedules;
    }
}
