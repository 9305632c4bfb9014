/*
 * Handles the reply to the password reset request. On success, the whole response body goes to the
 * listener, so the caller reads its fields itself. On an error, a toast shows a message picked
 * from the server's error code, and OTP codes 2010 to 2013 get their own text. On a failure, a
 * toast shows debug details or a fixed message.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.network.v2.response.ResetPwdResponse;

public class ResetPwdCallBack extends AbstractCallback<ResetPwdResponse> {

    public interface IResetPwdListener {
        void onResetPwdListener(ResetPwdResponse restPwdResponse);
    }

    protected IResetPwdListener listener;
    protected Context context;

    public ResetPwdCallBack(Context context, IResetPwdListener listener) {
        super();
        this.listener = listener;
        this.context = context;
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(Response<ResetPwdResponse> response) {
        if (listener != null) {
            listener.onResetPwdListener(response.body());
        }
    }

    @Override
    public void onError(int code, Response<ResetPwdResponse> response) {
        // Without a response, only the unknown-error text for the code argument is shown. With
        // one, the body's code decides: for example, body code 2012 shows the wrong-code text,
        // while an unmapped code such as 2014 keeps the reset-prefixed text built from the code
        // argument.
        String errorMsg = NetworkError.getUnknowErrorMsg(code);
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi reset mật khẩu", code);
            // The code is read from the response body, not from the code argument, so a non-null
            // response must carry a body with an error object.
            int error = response.body().getError().getCode();
            // OTP error codes returned by the server
            if (error == 2010) {
                errorMsg = "Đã xảy ra lỗi trong quá trình nhận mã";
            } else if (error == 2011) {
                errorMsg = "Vui lòng đợi 60 giây cho yêu cầu mã xác thực tiếp theo";
            } else if (error == 2012) {
                errorMsg = "Mã xác thực không đúng";
            } else if (error == 2013) {
                errorMsg = "Mã xác thực đã hết hạn, vui lòng thực hiện lại thao tác";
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
        return "Reset Password Request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

}
