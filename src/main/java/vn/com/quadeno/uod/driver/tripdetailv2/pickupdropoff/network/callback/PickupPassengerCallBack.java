/*
 * Turns the outcome of a passenger pickup request into listener calls and toasts by overriding
 * AbstractCallback's hooks. A success passes the body's data flag to
 * IOnPickupListener.onPickupSuccess, while HTTP errors and network errors both end in
 * onPickupFail. onFail shows a toast but leaves the listener untold. The stored context serves the
 * toasts and is handed to the base class through getContext. A null listener is tolerated
 * everywhere.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response.PickupPassengerResponse;

public class PickupPassengerCallBack extends AbstractCallback<PickupPassengerResponse> {
    protected IOnPickupListener listener;
    protected Context context;

    public PickupPassengerCallBack(Context context, IOnPickupListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<PickupPassengerResponse> response) {

        if (listener != null) {
            // The boolean data field is boxed to Boolean when passed to the listener.
            listener.onPickupSuccess(response.body().data);
        }
    }

    @Override
    public void onError(int errCode, Response<PickupPassengerResponse> response) {
        // The generic message for errCode is kept only when response is null; otherwise
        // NetworkError builds the message from the fixed pickup label and the code.
        String errMsg = NetworkError.getUnknowErrorMsg(errCode);
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi đón khách", errCode);
        }

        // The failure hook fires before the toast, and the toast shows even without a listener.
        if (listener != null) {
            listener.onPickupFail();
        }
        ToastUtil.showSimpleToast(context, errMsg);
    }

    @Override
    public void onFail(Throwable t) {
        // The debug branch includes getRequestName and the throwable's message for diagnosis; the
        // release branch uses a fixed sentence.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));;
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected void onNetworkError(String errMsg, int errCode) {
        // Runs the base handling first, then reports the failure to the listener.
        super.onNetworkError(errMsg, errCode);
        if (listener != null) {
            listener.onPickupFail();
        }
    }

    public interface IOnPickupListener {
        void onPickupSuccess(Boolean data);
        void onPickupFail();
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    public String getRequestName() {
        // Used in the debug toast in onFail.
        return "Pickup Request";
    }
}
