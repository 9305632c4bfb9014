/*
 * Handles the outcome of a change-password request. A successful response body is passed to the
 * listener. Server errors and failures only raise a toast, built either from NetworkError or from
 * a fixed message. Neither onError nor onFail calls the listener, so the caller gets no callback
 * when the request goes wrong.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.network.v2.response.ChangePwdResponse;

public class ChangePwdCallBack extends AbstractCallback<ChangePwdResponse> {

    protected IChangePwdListener listener;
    protected Context context;

    public ChangePwdCallBack(Context context, IChangePwdListener listener) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onSuccess(Response<ChangePwdResponse> response) {
        // With a null listener the result is dropped; otherwise the body is passed on without
        // being inspected.
        if (listener != null)
            listener.onChangePwdListener(response.body());
    }

    @Override
    public void onError(int errorCode, Response<ChangePwdResponse> response) {
        // Starts from the generic message for errorCode and replaces it with the change-password
        // message only when a response object exists.
        String errMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi đổi mật khẩu", errorCode);
        }
        ToastUtil.showSimpleToast(context, errMsg);
    }

    @Override
    public void onFail(Throwable e) {
        // Debug builds show the request name and the exception text; other builds show a fixed
        // retry message.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), e.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    public String getRequestName() {
        return "Change Password Request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }


    /**
     * Implemented by the caller to receive the parsed ChangePwdResponse on success.
     */
    public interface IChangePwdListener {
        void onChangePwdListener(ChangePwdResponse response);
    }
}
