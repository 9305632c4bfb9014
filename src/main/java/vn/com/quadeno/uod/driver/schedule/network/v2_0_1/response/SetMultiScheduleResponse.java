/*
 * Response to sending several schedules: the shared BaseResponse fields plus a data object holding
 * the list of schedules that were set.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2_0_1.response;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;

public class SetMultiScheduleResponse extends BaseResponse {
    public Data data;

    public class Data {
        public ArrayList<Schedule> schedules;
    }
}
