/*
 * Response shape for a schedule set request, with the saved Schedule placed directly in data.
 */
package vn.com.quadeno.uod.driver.schedule.network.response;

import vn.com.quadeno.uod.common.network.response.BaseResponse;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;

public class SetScheduleResponse extends BaseResponse {
    public Schedule data;
}
