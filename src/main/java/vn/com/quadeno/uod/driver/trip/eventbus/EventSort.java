/*
 * Carries a history flag and a sort order. The empty constructor leaves false and 0.
 */
package vn.com.quadeno.uod.driver.trip.eventbus;

public class EventSort {
    public boolean isHistory;
    public int    order_type;

    public EventSort(boolean isHistory, int order_type) {
        this.isHistory = isHistory;
        this.order_type = order_type;
    }

    public EventSort() {}

}
