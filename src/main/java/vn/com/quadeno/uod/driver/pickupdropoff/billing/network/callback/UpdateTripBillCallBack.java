/*
 * Reports the outcome of submitting a trip bill to an optional listener: a successful response
 * passes its data payload to onUpdateTripBillSuccess, and HTTP errors, thrown failures and network
 * errors each end in onUpdateTripBillFail. It mirrors GetTripBillCallBack except for the error
 * label and request name.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;

public class UpdateTripBillCallBack extends AbstractCallback<TripBillResponse> {

    public interface IOnUpdateTripBillListenner {
        void onUpdateTripBillSuccess(TripBillResponse.Data data);

        void onUpdateTripBillFail();
    }

    private Context context;
    private IOnUpdateTripBillListenner listener;

    public UpdateTripBillCallBack(Context context, IOnUpdateTripBillListenner listener) {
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
            // The data handed over here is what UpdateTripBillPresenter passes to the view when
            // closing the billing screen.
            listener.onUpdateTripBillSuccess(response.body().data);
        }
    }

    @Override
    public void onError(int errorCode, Response<TripBillResponse> response) {
        // A null response keeps the generic message for the code; otherwise the message carries a
        // label for failing to send the bill.
        String msg = NetworkError.getUnknowErrorMsg(errorCode);

        if (null != response) {
            msg = NetworkError.getErrorMsg("Lỗi gửi hóa đơn thanh toán", errorCode);
        }

        ToastUtil.showSimpleToast(context, msg);

        if (null != listener) {
            listener.onUpdateTripBillFail();
        }
    }

    @Override
    public void onFail(Throwable t) {
        // Exception details appear only in debug builds; either way the listener learns of the
        // failure.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context,
                    String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        }

        if (null != listener) {
            listener.onUpdateTripBillFail();
        }
    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode){
        // Listener notification follows the base handling, matching onError and onFail.
        super.onNetworkError(errorMsg, errorCode);

        if (null != this.listener) {
            this.listener.onUpdateTripBillFail();
        }
    }

    @Override
    public String getRequestName() {
        return "Update trip bill request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
