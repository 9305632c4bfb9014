/*
 * Relays the result of the fee-percent request to an optional listener. A parsed body's data goes
 * to the success method, while server errors, thrown failures and network errors each end in the
 * fail method. The context given at construction is used for the debug toast and is handed to the
 * base class through getContext.
 */
package vn.com.quadeno.uod.driver.pendingtrip.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.FeePercentResponse;

public class GetFeePercentCallBack extends AbstractCallback<FeePercentResponse> {

    public interface IOnGetFeePercentListenner{
        void onGetFeePercentSuccess(FeePercentResponse.Data data);
        void onGetFeePercentFail();
    }

    private IOnGetFeePercentListenner listener;
    private Context context;

    public GetFeePercentCallBack(Context context, IOnGetFeePercentListenner listenner) {
        this.context = context;
        this.listener = listenner;
    }

    @Override
    public void onSuccess(Response<FeePercentResponse> response) {
        FeePercentResponse feePercent = response.body();

        // Passes only the nested data object, not the whole envelope; with a null listener the
        // result is dropped.
        if (listener != null) listener.onGetFeePercentSuccess(feePercent.data);
    }

    @Override
    public void onError(int errorCode, Response<FeePercentResponse> rawResponse) {
        // No toast is shown here, unlike the other callbacks in this package, so the listener
        // alone reacts to the error.
        if (listener != null) listener.onGetFeePercentFail();
    }

    @Override
    public void onFail(Throwable t) {
        // The toast with the request name and the exception message appears only when
        // DebugUtils.isDebug() is true, but the listener is told in every case.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context,
                String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %1$s: %2$s",
                                getRequestName(), t.getMessage()));
        }

        if (listener != null) listener.onGetFeePercentFail();
    }

    @Override
    protected void onNetworkError(String msg, int errorCode) {
        super.onNetworkError(msg, errorCode);

        if (listener != null) listener.onGetFeePercentFail();
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Get fee percent request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
