/*
 * Turns the outcome of a transaction-list request into calls on an IOnGetTransactionListenner. A
 * successful response hands its data payload to onGetTransactionSuccess. Each of the three failure
 * overrides (error response, thrown failure, network error) ends in onGetTransactionFail. In debug
 * builds the first two also show a toast built from the error code or exception message. The
 * Context given at construction serves those toasts and the base class through getContext, and a
 * null listener means results are dropped.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;

/**
 * Both presenters in this package create one of these per request and pass themselves as the
 * listener.
 */
public class GetTransactionCallback extends AbstractCallback<TransactionResponse> {
    protected Context context;

    public interface IOnGetTransactionListenner {
        void onGetTransactionSuccess(TransactionResponse.Data transactions);

        void onGetTransactionFail();
    }

    protected IOnGetTransactionListenner listener;

    public GetTransactionCallback(Context context, IOnGetTransactionListenner listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<TransactionResponse> response) {
        if (listener != null) {
            listener.onGetTransactionSuccess(response.body().data);
        }
    }

    @Override
    public void onError(int errorCode, Response<TransactionResponse> response) {

        // The generic text for the code is the default; when a response object exists it is
        // replaced by a message carrying the transaction-list prefix, so the same code yields
        // different text with and without a response.
        String msg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            msg = NetworkError.getErrorMsg("Lỗi tải danh sách giao dịch", errorCode);
        }

        // Toasts appear only in debug builds; release builds show nothing here and rely on the
        // listener to update the UI.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, msg);
        }

        if (listener != null) {
            listener.onGetTransactionFail();
        }
    }

    @Override
    public void onFail(Throwable error) {

        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), error.getMessage()));
        }

        if (listener != null) {
            listener.onGetTransactionFail();
        }
    }

    @Override
    protected void onNetworkError(String errorMessage, int timeoutInSeconds) {
        // Base handling runs first, then the listener is told so the caller can clear its loading
        // state.
        super.onNetworkError(errorMessage, timeoutInSeconds);

        if (listener != null) {
            listener.onGetTransactionFail();
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Get Transaction Request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
