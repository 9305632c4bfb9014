/*
 * Turns the getTripDetail network result into calls on an IGetTripDetailListener. A successful
 * response that carries a trip detail goes to onGetTripDetailSuccess. A missing detail, an error
 * response, a thrown failure or a network error ends in onGetTripDetailFail. The error paths also
 * show a toast through the stored Context. The failure callback carries no details, because the
 * message has already been shown.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.TripDetailResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public class TripDetailCallBack extends AbstractCallback<TripDetailResponse> {
    protected Context context;
    protected IGetTripDetailListener listener;

    public TripDetailCallBack(Context context, IGetTripDetailListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<TripDetailResponse> response) {
        // Returns without calling either listener method when there is no listener or the user is
        // not logged in.
        if (listener == null || !UserConfigs.getInstance().isLoggedIn()) {
            return;
        }

        // A null trip_detail is reported to the listener as a failed load.
        TripDetail trip_detail = response.body().data.trip_detail;
        if (trip_detail != null) {
            if (listener != null)
                listener.onGetTripDetailSuccess(trip_detail);
        } else {
            listener.onGetTripDetailFail();
        }
    }

    @Override
    public void onError(int errorCode, Response<TripDetailResponse> response) {
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        // With no response, only the generic message for the error code is shown. With a response,
        // the message is built from a fixed trip-detail prefix and the code.
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi tải chi tiết chuyến", errorCode);
        }
        ToastUtil.showSimpleToast(context, errorMsg);
        if (listener != null) {
            listener.onGetTripDetailFail();
        }
    }

    @Override
    public void onFail(Throwable error) {
        if (DebugUtils.isDebug()) {
            // Debug builds put the request name and the exception message into the toast; other
            // builds show a fixed generic message.
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), error.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
        if (listener != null) {
            listener.onGetTripDetailFail();
        }
    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode) {
        // The base class handles the network error first, and only then is the listener notified.
        super.onNetworkError(errorMsg, errorCode);
        if (listener != null) {
            listener.onGetTripDetailFail();
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        // This name also appears in the debug toast built in onFail.
        return "getTripDetail V2.0.1";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    public interface IGetTripDetailListener {
        void onGetTripDetailSuccess(TripDetail trip_detail);

        void onGetTripDetailFail();
    }
}
