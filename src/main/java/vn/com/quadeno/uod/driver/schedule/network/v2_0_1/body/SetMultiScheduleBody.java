/*
 * Request body that sends several day schedules in one call; the constructor stores the reference
 * to the given list.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2_0_1.body;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;

public class SetMultiScheduleBody {
    public ArrayList<Schedule> schedules;

    public SetMultiScheduleBody(ArrayList<Schedule> schedules) {
        this.schedules = schedules;
    }
}
