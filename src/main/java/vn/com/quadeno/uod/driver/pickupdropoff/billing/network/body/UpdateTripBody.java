/*
 * Request body for updating a trip bill, wrapping one TripBill; the no-argument form starts with
 * an empty bill of zero total and no lines.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.network.body;

import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;

public class UpdateTripBody {

    public TripBillResponse.TripBill trip_bill;

    public UpdateTripBody(TripBillResponse.TripBill trip_bill) {
        this.trip_bill = trip_bill;
    }

    public UpdateTripBody() {
        this.trip_bill = new TripBillResponse.TripBill();
    }

}
