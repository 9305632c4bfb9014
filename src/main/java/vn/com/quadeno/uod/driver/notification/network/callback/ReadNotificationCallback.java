package vn.com.quadeno.uod.driver.notification.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.notification.network.response.ReadNotificationResponse;

public class ReadNotificationCallback extends AbstractCallback<ReadNotificationResponse> {

    private Context context;
    private IOnReadNotificationListener listener;

    public ReadNotificationCallback(Context context, IOnReadNotificationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<ReadNotificationResponse> response) {
        if (listener != null && response.body().getError().getCode() == 200) {
            listener.readNotificationSuccess();
        }
    }


    @Override
    public void onError(int code, Response<ReadNotificationResponse> response) {
        String errorMessage = NetworkError.getUnknowErrorMsg(code);
        if (response != null) {
            errorMessage = NetworkError.getErrorMsg("Lỗi đọc thông báo", code);
        }

        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, errorMessage);
        }

        if (listener != null) {
            listener.readNotificationFail();
        }
    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        }

        if (listener != null) {
            listener.readNotificationFail();
        }
    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode) {
        super.onNetworkError(errorMsg, errorCode);

        if (listener != null) {
            listener.readNotificationFail();
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Read Notification";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    public interface IOnReadNotificationListener {
        void readNotificationSuccess();

        void readNotificationFail();
    }
}
