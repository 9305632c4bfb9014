/*
 * Handles the outcome of a schedule set request against the v2 response, whose data wraps the
 * saved Schedule in a schedule field. An error status with a response either opens a support
 * dialog or shows a toast, depending on the code. Every failure path ends with onSetScheduleFailed
 * when a listener is set, network errors included.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.AndroidUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2.response.SetScheduleResponse;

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
            // Unwraps data.schedule; the body and data must both be non-null.
            listener.onSetScheduleSuccess(response.body().data.schedule);
        }
    }

    @Override
    public void onError(int errorCode, Response<SetScheduleResponse> response) {
        // With no response object, no message is shown here and only the listener is told of the
        // failure.
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi đặt lịch chạy", errorCode);
            // Code 2051 opens the driver support dialog in place of the toast. The dialog gets the
            // support email from driver settings and the current user's display name and phone
            // joined by " - ". Any other code shows the toast.
            switch (errorCode){
                case 2051:
                    AndroidUtils.showDialogSupportDriver(
                            context,
                            DriverSettingConfigs.getInstance(context).getConfigs().email,
                            UserConfigs.getInstance().getUser().getDplname() + " - " + UserConfigs.getInstance().getUser().getPhone());
                    break;
                default:
                    ToastUtil.showSimpleToast(context, errorMsg);
                    break;
            }
        }
        if (listener != null) {
            listener.onSetScheduleFailed();
        }
    }

    @Override
    protected void onNetworkError(String customMsg, int networkCode) {
        // Parent handling runs first; the override only adds the listener notification.
        super.onNetworkError(customMsg, networkCode);
        if (listener != null) {
            listener.onSetScheduleFailed();
        }
    }

    @Override
    public void onFail(Throwable e) {
        if (DebugUtils.isDebug()) {
            // Debug builds add the request name and exception message; others show a fixed
            // message.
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
        // Hands the constructor's context to the parent class.
        return context;
    }

    @Override
    public String getRequestName() {
        return "setScheduleRequest v2";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
