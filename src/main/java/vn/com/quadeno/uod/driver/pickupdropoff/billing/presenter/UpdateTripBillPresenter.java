/*
 * Connects the billing view to two network calls: loading trip details to show passenger info, and
 * submitting an edited trip bill. Each call builds a callback whose anonymous listener forwards to
 * this presenter's own public methods, which then update the view. Both requests take the session
 * from UserConfigs.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.presenter;

import android.content.Context;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.body.UpdateTripBody;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.callback.UpdateTripBillCallBack;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.view.BillingView;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.callback.TripDetailCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public class UpdateTripBillPresenter implements IUpdateTripBillPresenter {


    /**
     * May be null, so every view update checks it first.
     */
    private BillingView view;
    private Context context;

    public UpdateTripBillPresenter(Context context, BillingView view) {
        this.view = view;
        this.context = context;
    }


    @Override
    public void callGetTripDetailAPI(long tripId) {

        // Success and failure both route through the interface methods, so calling those methods
        // directly drives the view the same way a real response does.
        MAPI.instance().getTripDetailV2(UserConfigs.getInstance().getSession(), tripId,
                new TripDetailCallBack(context, new TripDetailCallBack.IGetTripDetailListener() {
                    @Override
                    public void onGetTripDetailSuccess(TripDetail tripDetail) {
                        getTripDetailSuccess(tripDetail);
                    }

                    @Override
                    public void onGetTripDetailFail() {
                        getTripDetailFail();
                    }
                }));


    }

    @Override
    public void getTripDetailSuccess(TripDetail tripDetail) {
        if (view != null) {
            view.displayPassengerInfo(tripDetail);
        }
    }

    @Override
    public void getTripDetailFail() {
        if (view != null) {
            view.displayPassengerInfoError();
        }
    }

    @Override
    public void callUpdateTripBillAPI(long tripId, UpdateTripBody updateTripBody) {

        // The presenter passes the body through without checking it.
        MAPI.instance().updateTripBill(UserConfigs.getInstance().getSession(), tripId, updateTripBody,
                new UpdateTripBillCallBack(context, new UpdateTripBillCallBack.IOnUpdateTripBillListenner() {
                    @Override
                    public void onUpdateTripBillSuccess(TripBillResponse.Data data) {

                        updateTripBillSuccess(data);
                    }

                    @Override
                    public void onUpdateTripBillFail() {
                        updateTripBillFail();
                    }
                }));
    }

    @Override
    public void updateTripBillSuccess(TripBillResponse.Data data) {
        // The view receives the data returned by the server, so it can use the saved bill and trip
        // id when closing.
        if (view != null) {
            view.closeUIAfterSubmitTripBill(data);
        }
    }

    @Override
    public void updateTripBillFail() {

    }


}
