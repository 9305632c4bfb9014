/*
 * Carries a sort order. The empty constructor leaves it at 0.
 */
package vn.com.quadeno.uod.driver.trip.eventbus;

public class EventSortHistory {

    public int order_type;
	public EventSortHistory(int order_type)
	{
		this.order_type = order_type;
	}

	public EventSortHistory() {
	}

}
