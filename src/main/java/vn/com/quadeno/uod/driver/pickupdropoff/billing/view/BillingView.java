/*
 * Callbacks through which BillingActivity receives the loaded trip detail, a failed load, or the
 * result of submitting the bill.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.view;

import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public interface BillingView  {
    void displayPassengerInfo(TripDetail tripDetail);
    void displayPassengerInfoError();
    void closeUIAfterSubmitTripBill(TripBillResponse.Data data);

}
