/*
 * Handles the outcome of a schedule set request. On success the saved Schedule from the response
 * goes to the listener. Error statuses and thrown failures show a toast and then call
 * onSetScheduleFailed. No network error override is defined here, unlike in the fetch callback.
 * The listener may be null and is checked before each call.
 */
package vn.com.quadeno.uod.driver.schedule.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.main.network.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.schedule.network.response.SetScheduleResponse;

public class SetScheduleCallBack extends AbstractCallback<SetScheduleResponse> {
    public interface ISetScheduleListener {
        void onSetScheduleSuccess(Schedule schedule);

        void onSetScheduleFailed();
    }

    protected ISetScheduleListener listener;
    protected Context context;

    public SetScheduleCallBack(Context context, ISetScheduleListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<SetScheduleResponse> response) {
        if (listener != null) {
            // Here data is the single saved Schedule, not a list, and the body must be non-null.
            listener.onSetScheduleSuccess(response.body().data);
        }
    }

    @Override
    public void onError(int errorCode, Response<SetScheduleResponse> response) {
        // Starts with the generic message for the code. When a response object exists, a message
        // built from the schedule-set prefix and the code replaces it.
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi đặt lịch chạy", errorCode);
        }

        ToastUtil.showSimpleToast(context, errorMsg);
        if (listener != null) {
            listener.onSetScheduleFailed();
        }
    }

    @Override
    public void onFail(Throwable e) {
        // Debug builds add the request name and exception message; other builds show a fixed
        // generic message.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), e.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
        if (listener != null) {
            listener.onSetScheduleFailed();
        }
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    public String getRequestName() {
        return "setScheduleRequest";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
