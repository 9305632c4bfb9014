/*
 * Turns the outcome of a passenger drop-off request into listener calls and toasts by overriding
 * AbstractCallback's hooks. onSuccess hands the response's data flag to IOnDropoffListener,
 * onError and onNetworkError report onDropoffFail, and onFail only shows a toast. The context
 * given to the constructor is both the toast target and what getContext returns to the base class.
 * The listener may be null, in which case only the toasts appear.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.response.DropoffPassengerResponse;

public class DropoffPassengerCallBack extends AbstractCallback<DropoffPassengerResponse> {
    protected IOnDropoffListener listener;
    protected Context context;

    public DropoffPassengerCallBack(Context context, IOnDropoffListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<DropoffPassengerResponse> response) {

        if (listener != null) {
            // The primitive data flag of the body is boxed to Boolean for the listener.
            listener.onDropoffSuccess(response.body().data);
        }
    }

    @Override
    public void onError(int errCode, Response<DropoffPassengerResponse> response) {
        // Starts from the generic message for errCode; when a response object exists, it is
        // replaced by NetworkError's message built with the fixed drop-off label, so a null
        // response keeps the generic text.
        String errMsg = NetworkError.getUnknowErrorMsg(errCode);
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi trả khách", errCode);
        }
        // The listener is told before the toast is shown; with a null listener the toast still
        // appears.
        if (listener != null) {
            listener.onDropoffFail();
        }
        ToastUtil.showSimpleToast(context, errMsg);
    }

    @Override
    public void onFail(Throwable t) {
        // Debug builds show the request name from getRequestName and the throwable's message,
        // while release builds show one fixed sentence; no listener is notified on this path.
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
        // The base handler runs first, then the listener is told of the failure.
        super.onNetworkError(errMsg, errCode);
        if (listener != null) {
            listener.onDropoffFail();
        }
    }

    public interface IOnDropoffListener {
        void onDropoffSuccess(Boolean data);
        void onDropoffFail();
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    public String getRequestName() {
        // Name shown in the debug failure toast built by onFail.
        return "Dropoff Request";
    }
}
