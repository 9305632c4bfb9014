/*
 * Handles the reply to a set-driver-location request and reports it to an optional listener. A
 * success passes the returned user location on. Every failure path (server error, network error,
 * thrown failure) calls onSetDriverLocationFail. In debug builds the server-error and
 * thrown-failure paths also show a toast.
 */
package vn.com.quadeno.uod.driver.maps.location.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.maps.location.network.response.DriverLocationResponse;

public class SetDriverLocationCallBack extends AbstractCallback<DriverLocationResponse> {

    protected Context context;
    protected ISetDriverLocationListener listener;

    public SetDriverLocationCallBack(Context context, ISetDriverLocationListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<DriverLocationResponse> response) {
        if (listener != null) {
            // Reads response.body().data.user_location directly, so on success the body and its
            // data must be non-null.
            listener.onSetDriverLocationSucces(response.body().data.user_location);
        }
    }

    @Override
    public void onError(int errorCode, Response<DriverLocationResponse> data) {
        // Starts with the generic message for the code. When a response object exists, it is
        // replaced by the location-specific message for the same code.
        String errorMessage = NetworkError.getUnknowErrorMsg(errorCode);

        if (data != null) {
            errorMessage = NetworkError.getErrorMsg("Lỗi cập nhật vị trí của tài xế", errorCode);

        }

        // The listener hears of the failure whether or not a response object came back.
        if (listener != null) {
            listener.onSetDriverLocationFail();
        }

        // Release builds report the failure only through the listener, never on screen.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, errorMessage);
        }
    }

    @Override
    protected void onNetworkError(String message, int errors) {
        // The base class handles the network error first, then the listener is told the request
        // failed.
        super.onNetworkError(message, errors);
        if (null != listener) {
            listener.onSetDriverLocationFail();
        }
    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context,
                    String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        }
        if (listener != null){
            listener.onSetDriverLocationFail();
        }
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Set driver location";
    }


    /**
     * Implemented by the caller to learn the outcome. Each reply path calls exactly one of these
     * two methods.
     */
    public interface ISetDriverLocationListener {

        void onSetDriverLocationFail();

        void onSetDriverLocationSucces(DriverLocationResponse.UserLocation result);

    }

}
