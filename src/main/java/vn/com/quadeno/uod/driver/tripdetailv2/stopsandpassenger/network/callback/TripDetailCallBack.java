/*
 * Delivers the outcome of a trip-detail request to an IGetTripDetailListener. A successful
 * response is unpacked to its TripDetail, and analyseRoute runs on it before it is handed on, so
 * its pick-up and drop-off indices are ready to use. A missing trip, an error response, a failure
 * and a network error all become onGetTripDetailFail. The error and failure paths show a toast
 * before that call.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops.TripDetailResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.stops.model.TripDetail;

public class TripDetailCallBack extends AbstractCallback<TripDetailResponse> {

    protected IGetTripDetailListener listener;

    protected Context context;

    public TripDetailCallBack(Context context, IGetTripDetailListener listener) {
        this.listener = listener;
        this.context = context;
    }
    @Override
    protected Context getContext() {
        return context;
    }

    public void onSuccess(Response<TripDetailResponse> response) {

        // There is no login check here, unlike the passenger callback. A null trip_detail is
        // reported to the listener as a failed load.
        if (null != listener) {
            // Assumes a non-null body and data; only the trip itself is null-checked.
            TripDetail trip_detail = response.body().data.trip_detail;
            if(null!= trip_detail) {
                // Parsing skips the constructor that locates the pick-up and drop-off stops.
                trip_detail.analyseRoute();
                // analyseRoute must run only once per object: a second run on a one-leg trip takes
                // the pick-up again as the return pick-up, fails the order check and clears every
                // index.
                listener.onGetTripDetailSuccess(trip_detail);
            } else {
                listener.onGetTripDetailFail();
            }
        }

    }

    @Override
    public void onError(int errorCode, Response<TripDetailResponse> response) {

        // Starts with a generic message for the code, and switches to the trip-detail error text
        // only when the server actually sent a response.
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if(response!= null){
            errorMsg = NetworkError.getErrorMsg("Lỗi tải chi tiết chuyến",errorCode);
        }
        ToastUtil.showSimpleToast(context, errorMsg);
        if(listener!=null)
        {
            listener.onGetTripDetailFail();
        }
    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            // Debug builds show the request name and the exception message; other builds show a
            // fixed try-again-later message.
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context,"Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
        if(listener!=null)
        {
            listener.onGetTripDetailFail();
        }

    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode) {
        // Lets the base class handle the network error first, then reports the failure to the
        // listener.
        super.onNetworkError(errorMsg, errorCode);
        if(listener!=null)
        {
            listener.onGetTripDetailFail();
        }
    }

    @Override
    public String getRequestName() {
        return "getListRouter V2.0.0";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }


    /**
     * Success always gets an analysed, non-null TripDetail; every other outcome gets the bare
     * failure call.
     */
    public interface IGetTripDetailListener {
        void onGetTripDetailSuccess(TripDetail tripDetail);

        void onGetTripDetailFail();
    }
}
