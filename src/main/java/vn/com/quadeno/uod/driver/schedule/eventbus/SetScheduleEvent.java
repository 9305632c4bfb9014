/*
 * Carries one flag, isSetDayOn; the no-argument constructor leaves it false.
 */
package vn.com.quadeno.uod.driver.schedule.eventbus;

public class SetScheduleEvent {
    public boolean isSetDayOn;
    public SetScheduleEvent(boolean isSetDayOn) {
        this.isSetDayOn = isSetDayOn;
    }
    public SetScheduleEvent() {
    }
}
