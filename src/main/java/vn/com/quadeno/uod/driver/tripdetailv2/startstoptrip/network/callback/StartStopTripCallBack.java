/*
 * Handles the reply to a start or stop trip request through AbstractCallback's hooks. A success
 * calls the listener's no-argument success hook without reading the body. onError always toasts
 * but calls onStartStopTripfails only for error code 2020. onFail and onNetworkError never reach
 * the listener. The context from the constructor is used for toasts and returned by getContext.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.startstoptrip.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.startstoptrip.network.response.StartStopTripResponse;

public class StartStopTripCallBack extends AbstractCallback<StartStopTripResponse> {
    protected IOnStartStopTripListener listener;
    protected Context context;

    public StartStopTripCallBack(Context context, IOnStartStopTripListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<StartStopTripResponse> response) {

        if (listener != null) {
            listener.onStartStopTripSuccess();
        }
    }

    @Override
    public void onError(int errCode, Response<StartStopTripResponse> response) {
        // Whether or not a response exists, the text starts as NetworkError's generic message for
        // errCode; only code 2021 with a non-null response gets its own fixed message instead.
        String errMsg = NetworkError.getUnknowErrorMsg(errCode);
        if (response != null) {
            errMsg = NetworkError.getUnknowErrorMsg(errCode);
            if (errCode == 2021) {
                errMsg = "Không thể bắt đầu chuyến, có chuyến khác đang chạy";
            }
        }
        ToastUtil.showSimpleToast(context, errMsg);

        // The toast above is shown for every code, but the listener's failure hook fires only for
        // 2020, e.g. code 2021 shows its message and leaves the listener untouched.
        if(errCode == 2020 && listener != null){
            listener.onStartStopTripfails();
        }
    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            // Debug builds name the request and the throwable's message; release builds show a
            // fixed sentence.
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
        // Adds nothing beyond the base handler, so network errors are not reported to the
        // listener.
        super.onNetworkError(errMsg, errCode);
    }

    public interface IOnStartStopTripListener {
        void onStartStopTripSuccess();
        void onStartStopTripfails();
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        // Answers false to the base class's timeout question.
        return false;
    }

    @Override
    public String getRequestName() {
        return "StartAndStopTrip Request";
    }
}
