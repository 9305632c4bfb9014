/*
 * EventBus payload holding one flag; the no-argument constructor leaves it false.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.eventbus;

public class EventFinishTrip {
    public boolean isFinish;

    public EventFinishTrip(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public EventFinishTrip() {
    }
}
