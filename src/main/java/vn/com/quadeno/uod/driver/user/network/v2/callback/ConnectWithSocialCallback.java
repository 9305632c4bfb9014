/*
 * Reports the result of linking a social account to IConnectwithSocial. Success passes the user
 * from the response data. A server error passes an integer code. A transport failure only shows a
 * toast.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;
import android.util.Log;

import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.ConnectWithSocialRespone;

/**
 * On success passes data.user_info. On error passes the error code read from the response body,
 * or errorCode (the HTTP status) when there is no body.
 */
public class ConnectWithSocialCallback extends AbstractCallback<ConnectWithSocialRespone> {
    protected IConnectwithSocial listener;
    protected Context context;

    public ConnectWithSocialCallback(Context context, IConnectwithSocial listener) {
        this.listener = listener;
        this.context = context;
    }



    @Override
    public void onSuccess(Response<ConnectWithSocialRespone> response) {
        // Reads body().data.user_info directly, so a successful response must carry a body with a
        // data object.
        if (listener!=null)
            listener.OnConnectSocial(response.body().data.user_info);
    }

    @Override
    public void onError(int errorCode, Response<ConnectWithSocialRespone> response) {
        Log.d("error","loi");
        // Calls the listener without the null check used in onSuccess, so this callback must be
        // built with a non-null listener. An error response is also expected to carry a parsed
        // body with an error object.
        listener.OnConnectSocialerror(response != null ? response.body().getError().getCode() : errorCode);
    }

    @Override
    public void onFail(Throwable e) {
        // Only a toast appears here; neither listener method is called, so the caller learns
        // nothing of a transport failure.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s",
                    getRequestName(), e.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    protected Context getContext() {
        return this.context;
    }

    @Override
    public String getRequestName() {
        return "CheckConnectWithSocialRequest";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    /**
     * OnConnectSocial gets the linked User; OnConnectSocialerror gets the number chosen in
     * onError.
     */
    public interface IConnectwithSocial{
        void OnConnectSocial(User user);
        void OnConnectSocialerror(int errorCode);
    }
}
