/*
 * Handles the reply to the account registration request. On success, the user_info from the
 * response body goes to the listener. An error shows a toast chosen from the error code. A
 * transport failure shows a toast with the request name and exception message in debug builds, or
 * a fixed message otherwise. The listener only ever hears about success.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.RegisterResponse;

public class RegisterCallBack extends AbstractCallback<RegisterResponse> {

    public interface IRegisterListener {
        void onRegisterListener(User user);
    }

    protected IRegisterListener listener;
    protected Context context;


    public RegisterCallBack(Context context, IRegisterListener listener) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<RegisterResponse> response) {
        // With no listener set, success is dropped without reading the body.
        if (listener != null) {
            listener.onRegisterListener(response.body().data.user_info);
        }
    }


    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public void onError(int code, Response<RegisterResponse> response) {
        // Without a response, only the unknown-error text for the code is shown. With one, code
        // 2001 gives the phone-in-use message, and any other code gets the registration-prefixed
        // text from NetworkError.getErrorMsg.
        String errorMsg = NetworkError.getUnknowErrorMsg(code);
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi đăng ký tài khoản", code);
            // The code tested here is the one passed in; the response body is not read.
            int error = code;
            // phone number already registered
            if (error == 2001) {
                errorMsg = "Số điện thoại đã được sử dụng";
            }
        }


        ToastUtil.showSimpleToast(context, errorMsg);

    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s",
                    getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    public String getRequestName() {
        return "Register request v2";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

}
