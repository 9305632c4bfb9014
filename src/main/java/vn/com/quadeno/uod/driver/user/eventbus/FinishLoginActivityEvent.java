/*
 * Event carrying an optional message; the no-argument constructor leaves msg null.
 */
package vn.com.quadeno.uod.driver.user.eventbus;

public class FinishLoginActivityEvent {
    public String msg;
    public FinishLoginActivityEvent(String msg){
        this.msg = msg;
    }

    public FinishLoginActivityEvent() {
    }
}
