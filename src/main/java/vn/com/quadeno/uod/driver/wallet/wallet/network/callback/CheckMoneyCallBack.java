/*
 * Receives the result of the wallet balance request and forwards it to an IOnCheckMoneyListener.
 * onSuccess passes the response body's data object to the listener. onError builds an error
 * message, shows it only in debug builds and reports onCheckMoneyFail. onFail only toasts in debug
 * builds and tells the listener nothing.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.wallet.wallet.network.response.MoneyResponse;

/**
 * Check money callback.
 */
public class CheckMoneyCallBack extends AbstractCallback<MoneyResponse> {

    protected IOnCheckMoneyListener listener;
    protected Context context;

    public CheckMoneyCallBack(final Context context, final IOnCheckMoneyListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Check Money Request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    public void onSuccess(Response<MoneyResponse> response) {
        if (listener != null) {
            // response.body() is dereferenced directly, so a successful response must carry a
            // body. Its data field is passed on as is, even when it is null.
            listener.onGetMoneySuccess(response.body().data);
        }
    }

    @Override
    public void onError(final int errorCode, final Response<MoneyResponse> response) {

        // The message starts as the generic text for the code. When a response object exists, it
        // is rebuilt from a fixed label plus the code instead.
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi tải thông tin ví tiền", errorCode);
        }

        // The toast appears only in debug builds, but the listener hears of the failure either
        // way.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, errorMsg);
        }
        if (listener != null) {
            listener.onCheckMoneyFail();
        }

    }

    @Override
    public void onFail(final Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context,
                    String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        }
    }

    public interface IOnCheckMoneyListener {

        void onGetMoneySuccess(MoneyResponse.Data data);

        void onCheckMoneyFail();
    }

}
