/*
 * Fetches the driver's statistics and hands data.driver_stats to IOnGetStatisticListener. Server
 * errors show a toast and then call onGetStatisticFail. The onNetworkError override adds the same
 * failure call after the base handling. onFail only shows a toast.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetStatisticResponse;

public class GetStatisticCallBack extends AbstractCallback<GetStatisticResponse> {
    protected IOnGetStatisticListener listener;
    protected Context context;

    public GetStatisticCallBack(Context context, IOnGetStatisticListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<GetStatisticResponse> response) {
        if (listener != null) {
            // Only the driver_stats part of the body reaches the caller.
            listener.onGetStatisticSuccess(response.body().data.driver_stats);
        }
    }

    @Override
    public void onError(int errorCode, Response<GetStatisticResponse> response) {
        // Falls back to the generic text for errorCode and switches to the statistics message when
        // a response exists.
        String errMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi tải thống kê", errorCode);
        }

        // The toast comes before the listener check, so the user sees the message even with a null
        // listener.
        ToastUtil.showSimpleToast(context, errMsg);
        if (listener != null) {
            listener.onGetStatisticFail();
        }
    }

    @Override
    public void onFail(Throwable e) {
        // Unlike onError and onNetworkError, this path never calls onGetStatisticFail, so the
        // listener gets no signal.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), e.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    protected Context getContext() {
        return this.context;
    }

    @Override
    protected void onNetworkError(String errMsg, int code) {
        // Calling super first keeps the base network-error handling. The listener call after it
        // lets the caller treat network errors like server errors.
        super.onNetworkError(errMsg, code);
        if (listener != null)
            listener.onGetStatisticFail();
    }


    @Override
    public String getRequestName() {
        return "get statistic request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }


    /**
     * onGetStatisticFail carries no message, because the toast has already informed the user.
     */
    public interface IOnGetStatisticListener {
        void onGetStatisticSuccess(GetStatisticResponse.DriverStats driverStats);

        void onGetStatisticFail();
    }

}
