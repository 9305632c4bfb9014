/*
 * Handles the reply to the OTP verification request. On success, the listener gets only the error
 * code from the response body and decides what that code means. On an error, a toast shows text
 * picked from the body's error code, with 2010 to 2013 mapped to OTP-specific messages. On a
 * failure, a toast shows debug details or a fixed message.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.network.v2.response.VerifyOTPResponse;

public class VerifyOTPCallBack extends AbstractCallback<VerifyOTPResponse> {

    public interface IVerifyOTPListener {
        void onVerifyOTPListener(int code);
    }

    protected IVerifyOTPListener listener;
    protected Context context;

    public VerifyOTPCallBack(Context context, IVerifyOTPListener listener) {
        super();
        this.listener = listener;
        this.context = context;
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(Response<VerifyOTPResponse> response) {
        if (listener != null) {
            // Even on success, the body must hold an error object, because its code is what the
            // listener receives.
            listener.onVerifyOTPListener(response.body().getError().getCode());
        }
    }

    @Override
    public void onError(int code, Response<VerifyOTPResponse> response) {
        // Without a response, the unknown-error text for the code argument is shown. With one, a
        // body code of 2013, for example, selects the expired-code message, while other codes keep
        // the verification-prefixed text from NetworkError.getErrorMsg.
        String errorMsg = NetworkError.getUnknowErrorMsg(code);
        if (response != null) {
            errorMsg = NetworkError.getErrorMsg("Lỗi xác thực tài khoản", code);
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
        return "VerifyOTPRequest";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

}
