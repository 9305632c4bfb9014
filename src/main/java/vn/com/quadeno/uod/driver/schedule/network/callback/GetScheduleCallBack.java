/*
 * Handles the outcome of a schedule fetch request. On success the response's schedule list goes to
 * the listener. An error status, a thrown failure or a network error each end with
 * onGetScheduleFailed when a listener is set. The first two show a toast before that. The network
 * error path leaves its handling to the parent class.
 */
package vn.com.quadeno.uod.driver.schedule.network.callback;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.main.network.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.schedule.network.response.GetScheduleResponse;

public class GetScheduleCallBack extends AbstractCallback<GetScheduleResponse> {
    public interface IGetScheduleListener {
        void onGetScheduleListener(ArrayList<Schedule> scheduleList);

        void onGetScheduleFailed();
    }

    protected IGetScheduleListener listener;
    protected Context context;

    protected Context getContext() {
        return context;
    }

    public GetScheduleCallBack(Context context, IGetScheduleListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<GetScheduleResponse> response) {
        if (listener != null) {
            // The body and its data object must be present; the schedules list is passed on as is,
            // so it may be empty or null.
            listener.onGetScheduleListener(response.body().data.schedules);
        }
    }

    @Override
    public void onError(int errorCode, Response<GetScheduleResponse> response) {
        // The generic message for the code applies only when no response object came back. With a
        // response, a message built from the fixed schedule-load prefix and the code replaces it.
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if(response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi tải lịch chạy", errorCode);
        }
        ToastUtil.showSimpleToast(context, errorMsg);
        if (listener != null) {
            listener.onGetScheduleFailed();
        }
    }

    @Override
    public void onFail(Throwable e) {
        if (DebugUtils.isDebug()) {
            // Debug builds show the request name and the exception message; other builds show a
            // fixed generic message.
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), e.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
        if (listener != null) {
            listener.onGetScheduleFailed();
        }
    }

    @Override
    protected void onNetworkError(String customMsg, int networkCode) {
        // The parent class does its own network error handling first; this override only adds the
        // listener notification.
        super.onNetworkError(customMsg, networkCode);
        if (listener != null) {
            listener.onGetScheduleFailed();
        }
    }

    @Override
    public String getRequestName() {
        return "GetScheduleRequest";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
