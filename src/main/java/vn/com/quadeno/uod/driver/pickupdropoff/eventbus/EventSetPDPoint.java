/*
 * Sticky EventBus payload: PDOneWayFragment uses status to pick the highlighted card and
 * tripDetail to fill in addresses, times and stops.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.eventbus;

import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public class EventSetPDPoint {
    public int status = 0;
    public int way = 0;
    public TripDetail tripDetail;

    public EventSetPDPoint(int status, int way, TripDetail tripDetail) {
        this.status = status;
        this.way = way;
        this.tripDetail = tripDetail;
    }

    public EventSetPDPoint() {
    }
}
