/*
 * Response to setting one schedule: the shared BaseResponse fields plus a data object holding the
 * single schedule returned.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.response;

import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;

public class SetScheduleResponse extends BaseResponse {
    public Data data;

    public class Data {
        public Schedule schedule;
    }
}
