package vn.com.quadeno.uod.driver.pickupdropoff.billing.presenter;

import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.body.UpdateTripBody;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

/**
 * Each call*API method reports back through its matching Success/Fail pair declared here, which
 * the implementation forwards to the view.
 */
public interface IUpdateTripBillPresenter {

    void getTripDetailSuccess(TripDetail tripDetail);

    void getTripDetailFail();

    /**
     * The view uses data to close the screen once the bill has been sent.
     */
    void updateTripBillSuccess(TripBillResponse.Data data);

    void updateTripBillFail();

    /**
     * Function call api get trip detail
     * đối tượng tripDetail được sử dụng để hiển thị thông tin khách hàng
     *
     * @see vn.com.quadeno.uod.driver.pickupdropoff.billing.presenter.UpdateTripBillPresenter#getTripDetailSuccess(TripDetail tripDetail)
     * @see vn.com.quadeno.uod.driver.pickupdropoff.billing.presenter.UpdateTripBillPresenter#getTripDetailFail()
     **/

    void callGetTripDetailAPI(long tripId);

    /**
     *
     * Function to call api update tripBill
     * đối tượng data được sử dụng để đóng màn hình sau khi gửi hóa đơn
     *
     * @see vn.com.quadeno.uod.driver.pickupdropoff.billing.presenter.UpdateTripBillPresenter#updateTripBillSuccess(TripBillResponse.Data data)
     * @see vn.com.quadeno.uod.driver.pickupdropoff.billing.presenter.UpdateTripBillPresenter#updateTripBillFail()
     *
     **/
    void callUpdateTripBillAPI(long tripId, UpdateTripBody updateTripBody);




}
