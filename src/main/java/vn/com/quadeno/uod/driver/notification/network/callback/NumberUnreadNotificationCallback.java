package vn.com.quadeno.uod.driver.notification.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.notification.network.response.NumberUnreadNotificationResponse;

public class NumberUnreadNotificationCallback extends AbstractCallback<NumberUnreadNotificationResponse> {
    private Context context;
    private IOnGetNumberUnreadNotificationListener listener;

    @Override
    public void onSuccess(Response<NumberUnreadNotificationResponse> response) {
        if (response != null && listener != null)
        listener.getNumberUnreadNotificationSuccess(response.body().data.count);
    }

    @Override
    public void onError(int code, Response<NumberUnreadNotificationResponse> response) {
        if (listener != null)
            listener.getNumberUnreadNotificationFail();
    }

    @Override
    public void onFail(Throwable t) {
        if (listener != null)
            listener.getNumberUnreadNotificationFail();
    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode) {
        super.onNetworkError(errorMsg, errorCode);

        if (listener != null) {
            listener.getNumberUnreadNotificationFail();
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Get Number Unread Notificaiton";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    public NumberUnreadNotificationCallback(Context context, IOnGetNumberUnreadNotificationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface IOnGetNumberUnreadNotificationListener{
        void getNumberUnreadNotificationSuccess(int count);
        void getNumberUnreadNotificationFail();
    }
}
