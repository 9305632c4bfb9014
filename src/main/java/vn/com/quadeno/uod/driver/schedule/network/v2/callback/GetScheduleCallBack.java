/*
 * Handles the outcome of a schedule fetch. It carries an isGetByMonth flag from construction back
 * to the listener with the result, so one listener can tell which kind of request a list answers.
 * Error statuses, thrown failures and network errors each end in onGetScheduleFailed when a
 * listener is set. The first two show a toast first. The flag is not passed on failure.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.callback;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.response.GetScheduleResponse;

public class GetScheduleCallBack extends AbstractCallback<GetScheduleResponse> {
    public interface IGetScheduleListener {
        void onGetScheduleListener(boolean isGetByMonth, ArrayList<vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule> scheduleList);

        void onGetScheduleFailed();
    }

    protected IGetScheduleListener listener;
    protected Context context;
    /**
     * Fixed per instance and echoed unchanged in onSuccess, so each request kind needs its own
     * callback.
     */
    private boolean isGetByMonth;

    protected Context getContext() {
        return context;
    }

    public GetScheduleCallBack(Context context, boolean isGetByMonth, IGetScheduleListener listener) {
        this.listener = listener;
        this.context = context;
        this.isGetByMonth = isGetByMonth;
    }

    @Override
    public void onSuccess(Response<GetScheduleResponse> response) {
        if (listener != null) {
            // Needs a non-null body and data; the schedules list is forwarded as is.
            listener.onGetScheduleListener(isGetByMonth, response.body().data.schedules);
        }
    }

    @Override
    public void onError(int errorCode, Response<GetScheduleResponse> response) {
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if(response != null) {
            // Logs the raw code under a debug tag, only when a response object exists.
            DebugUtils.d("Track_err", errorCode + "" );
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
            // Debug builds add the request name and exception message; other builds show a fixed
            // generic message.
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
        // Parent handling runs first; the override only adds the listener notification.
        super.onNetworkError(customMsg, networkCode);
        if (listener != null) {
            listener.onGetScheduleFailed();
        }
    }

    @Override
    public String getRequestName() {
        return "GetScheduleRequest V2";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
