/*
 * Handles the outcome of the request that sends several schedules at once and turns each result
 * into one listener call. Success passes the returned schedules on; a server error, network error
 * or thrown failure shows feedback to the driver and then reports failure. The listener may be
 * null, in which case only the feedback is shown. The context is used for toasts and dialogs and
 * is returned to the base callback.
 */
package vn.com.quadeno.uod.driver.schedule.network.v2_0_1.callback;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.AndroidUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.DriverSettingConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.Schedule;
import vn.com.quadeno.uod.driver.schedule.network.v2_0_1.response.SetMultiScheduleResponse;

public class SetMultiScheduleCallBack extends AbstractCallback<SetMultiScheduleResponse> {
    protected ISetMultiScheduleListener listener;
    protected Context context;

    public SetMultiScheduleCallBack(Context context, ISetMultiScheduleListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<SetMultiScheduleResponse> response) {
        if (listener != null) {
            listener.onSetMultiScheduleSuccess(response.body().data.schedules);
        }
    }

    @Override
    public void onError(int code, Response<SetMultiScheduleResponse> response) {
        String msg = NetworkError.getUnknowErrorMsg(code);

        if (response != null) {
            msg = NetworkError.getErrorMsg("Lỗi đặt lịch chạy", code);
            // Code 2051 opens the support dialog with the configured support email and the
            // driver's name and phone in place of a toast.
            if (code == 2051) {
                AndroidUtils.showDialogSupportDriver(context,
                        DriverSettingConfigs.getInstance(context).getConfigs().email,
                        UserConfigs.getInstance().getUser().getDplname() + " - " +
                                UserConfigs.getInstance().getUser().getPhone());
            } else {
                ToastUtil.showSimpleToast(context, msg);
            }
        }

        if (listener != null) {
            listener.onSetMultiScheduleFailed();
        }
    }

    @Override
    protected void onNetworkError(String msg, int networkTimeOut) {
        super.onNetworkError(msg, networkTimeOut);
        if (listener != null) {
            listener.onSetMultiScheduleFailed();
        }
    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
        if (listener != null) {
            listener.onSetMultiScheduleFailed();
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    public String getRequestName() {
        return "setScheduleRequest v2";
    }

    public interface ISetMultiScheduleListener {
        void onSetMultiScheduleSuccess(ArrayList<Schedule> schedules);

        void onSetMultiScheduleFailed();
    }
}
