package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;
import android.util.Log;

import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.LoginWithSocialRespone;

/**
 * Passes the social login result to the listener: the user_info from the response body on success,
 * and the server's error code on error. A failure shows a toast.
 */
public class LoginWithSocialCallback extends AbstractCallback<LoginWithSocialRespone> {

    public interface ILoginWithSocial{
        void OnConnectSocial(User user);

        void onErrorSocial(int i);
    }

    protected ILoginWithSocial listener;
    protected Context context;

    public LoginWithSocialCallback(Context context, ILoginWithSocial listener) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<LoginWithSocialRespone> response) {
        // With no listener the response body is never read.
        if (listener != null) {
            listener.OnConnectSocial(response.body().data.user_info);
        }
    }

    @Override
    public void onError(int i, Response<LoginWithSocialRespone> response) {
        Log.d("error","loi");
        // Forwards the error code from the response body, or the HTTP status when there is none.
        listener.onErrorSocial(response != null ? response.body().getError().getCode() : i);

    }

    @Override
    public void onFail(Throwable t) {
        // Debug builds show the request name and the exception message. Release builds show one
        // fixed message.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s",
                    getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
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
        return "CheckLoginWithSocialRequest";
    }
}
