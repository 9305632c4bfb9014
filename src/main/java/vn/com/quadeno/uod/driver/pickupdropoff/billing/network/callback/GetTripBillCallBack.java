/*
 * Turns the result of a get-trip-bill request into listener calls: success passes on the
 * response's data payload, while HTTP errors, thrown failures and network errors each end in
 * onGetTripBillFail. Toasts explain the failures, and the listener is optional, checked for null
 * on every path.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;

public class GetTripBillCallBack extends AbstractCallback<TripBillResponse> {

    public interface IOnGetTripBillListenner {
        void onGetTripBillSuccess(TripBillResponse.Data data);

        void onGetTripBillFail();
    }

    private Context context;
    private IOnGetTripBillListenner listener;

    public GetTripBillCallBack(Context context, IOnGetTripBillListenner listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(Response<TripBillResponse> response) {
        if (null != listener) {
            // Passes only the body's data field, so the listener never sees status or headers.
            listener.onGetTripBillSuccess(response.body().data);
        }
    }

    @Override
    public void onError(int errorCode, Response<TripBillResponse> response) {
        // Starts with the generic message for the code; a non-null response replaces it with one
        // labelled as a bill-detail load error, so a null response still gets a toast.
        String msg = NetworkError.getUnknowErrorMsg(errorCode);

        if (null != response) {
            msg = NetworkError.getErrorMsg("Lỗi tải chi tiết hóa đơn", errorCode);
        }

        ToastUtil.showSimpleToast(context, msg);

        if (null != listener) {
            listener.onGetTripBillFail();
        }
    }

    @Override
    public void onFail(Throwable t) {
        // Only debug builds show the request name and exception text; in other builds the failure
        // reaches the listener without any toast.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context,
                    String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        }

        if (null != listener) {
            listener.onGetTripBillFail();
        }
    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode){
        // Base handling runs first, and the listener call afterwards makes network errors end the
        // same way as the other failure paths.
        super.onNetworkError(errorMsg, errorCode);

        if (null != this.listener) {
            this.listener.onGetTripBillFail();
        }
    }

    @Override
    public String getRequestName() {
        return "Get trip bill request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
