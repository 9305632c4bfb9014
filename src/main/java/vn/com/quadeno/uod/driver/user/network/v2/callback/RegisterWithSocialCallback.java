/*
 * Connects the social registration request to one IRegisterWithSocial listener and one Context,
 * both fixed in the constructor. The context is used for the failure toasts and is also returned
 * by getContext.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;
import android.util.Log;

import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.RegisterWithSocialRespone;

/**
 * Passes the user from a social registration to the listener. Errors are only logged and failures
 * show a toast, so in those cases the listener is never called.
 */
public class RegisterWithSocialCallback extends AbstractCallback<RegisterWithSocialRespone> {

    public interface IRegisterWithSocial{
        void OnConnectSocial(User user);

    }

    protected IRegisterWithSocial listener;
    protected Context context;

    public RegisterWithSocialCallback(Context context, IRegisterWithSocial listener) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<RegisterWithSocialRespone> response) {
        // With no listener, the success is dropped without touching the response body; otherwise
        // the user_info from the body's data is passed on as it is.
        if (listener != null) {
            listener.OnConnectSocial(response.body().data.user_info);
        }
    }

    /**
     * The code and the response are both ignored; only a fixed debug log line is written.
     */
    @Override
    public void onError(int i, Response<RegisterWithSocialRespone> response) {

        Log.d("error","loi");

    }

    @Override
    public void onFail(Throwable t) {
        // Debug builds show the request name from getRequestName plus the exception message; other
        // builds show one fixed message.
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
        return "CheckRegisterWithSocialRequest";
    }
}
