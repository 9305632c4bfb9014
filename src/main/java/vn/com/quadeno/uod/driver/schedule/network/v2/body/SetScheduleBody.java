/*
 * Request body for setting a schedule. It adds nothing to Schedule and passes the date value and
 * time windows straight to its constructor.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.body;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;

public class SetScheduleBody extends Schedule {

    public SetScheduleBody(long schedule_date_at, ArrayList<TimeWindow> schedule_times) {
        super(schedule_date_at, schedule_times);
    }
}
