package vn.com.quadeno.uod.driver.notification.network.callback;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.notification.model.Notification;
import vn.com.quadeno.uod.driver.notification.network.response.NotificationResponse;

public class NotificationCallback extends AbstractCallback<NotificationResponse> {
    private Context context;
    private IOnGetListNotificationListener listener;

    @Override
    public void onSuccess(Response<NotificationResponse> response) {
        if (listener != null && UserConfigs.getInstance().isLoggedIn()){
            if (response.body().data.notifications != null)
                listener.getListNotificationSuccess(response.body().data.notifications);
        }
    }

    @Override
    public void onError(int code, Response<NotificationResponse> response) {
        String errorMessage = NetworkError.getUnknowErrorMsg(code);
        if (response != null) {
            errorMessage = NetworkError.getErrorMsg("Lỗi tải danh sách thông báo", code);
        }

        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, errorMessage);
        }

        if (listener != null) {
            listener.getListNotificationFail();
        }
    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        }

        if (listener != null) {
            listener.getListNotificationFail();
        }
    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode) {
        super.onNetworkError(errorMsg, errorCode);

        if (listener != null) {
            listener.getListNotificationFail();
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Get List Notification Request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    public NotificationCallback(Context context, IOnGetListNotificationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface IOnGetListNotificationListener {
        void getListNotificationSuccess(ArrayList<Notification> notifications);

        void getListNotificationFail();
    }
}
