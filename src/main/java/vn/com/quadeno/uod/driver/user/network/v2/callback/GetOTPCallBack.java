/*
 * Handles a request to send a verification code. On success the listener gets the code from the
 * body's error object. On error a message is chosen from the body's own code and shown as a toast.
 * Neither onError nor onFail calls the listener.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetOTPResponse;

public class GetOTPCallBack extends AbstractCallback<GetOTPResponse> {

    protected IGetOTPListener listener;
    protected Context context;

    public GetOTPCallBack(Context context, IGetOTPListener listener) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onSuccess(Response<GetOTPResponse> response) {
        if (listener != null) {
            // Success is reported as the body's error code, a number the caller has to interpret,
            // not as a plain yes or no.
            listener.onGetOTPListener(response.body().getError().getCode());
        }
    }

    @Override
    public void onError(int errorCode, Response<GetOTPResponse> response) {
        // The message is chosen in three steps. It starts as the generic text for errorCode and
        // becomes the send-code message when a response exists. Body codes 2010, 2011, 2012 and
        // 2013 then each swap in their own fixed text.
        String errMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi gửi mã xác nhận", errorCode);
            // The body's code, not errorCode, picks the override. For example, errorCode 400 with
            // body code 2011 shows the 2011 text, while body code 2014 keeps the send-code
            // message. Error responses must carry a parsed body with an error object.
            int errorCode1 = response.body().getError().getCode();
            if (errorCode1 == 2010) {
                errMsg = "Đã xảy ra lỗi trong quá trình nhận mã";
            } else if (errorCode1 == 2011) {
                errMsg = "Vui lòng đợi 60 giây cho yêu cầu mã xác thực tiếp theo";
            } else if (errorCode1 == 2012) {
                errMsg = "Mã xác thực không đúng";
            } else if (errorCode1 == 2013) {
                errMsg = "Mã xác thực đã hết hạn, vui lòng thực hiện lại thao tác";
            }

        }

        // The toast is the only effect of an error here.
        ToastUtil.showSimpleToast(context, errMsg);
    }

    @Override
    public void onFail(Throwable e) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), e.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }


    @Override
    public String getRequestName() {
        return "GetCodeRequest";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }


    public interface IGetOTPListener {
        void onGetOTPListener(int code);
    }
}
