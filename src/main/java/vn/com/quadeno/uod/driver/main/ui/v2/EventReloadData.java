/*
 * Holds one started flag; the no-argument constructor leaves it false.
 */
package vn.com.quadeno.uod.driver.main.ui.v2;

public class EventReloadData {

    public boolean isStarted;

    public EventReloadData(boolean isStarted) {
        this.isStarted = isStarted;
    }

    public EventReloadData() {

    }
}
