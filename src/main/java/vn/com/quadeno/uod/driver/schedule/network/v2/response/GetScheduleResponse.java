/*
 * Response to a schedule fetch: the shared BaseResponse fields plus a data object holding the
 * returned list of day schedules.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.response;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;

public class GetScheduleResponse extends BaseResponse {
    public Data data;

    public class Data {
        public ArrayList<Schedule> schedules;
    }
}
