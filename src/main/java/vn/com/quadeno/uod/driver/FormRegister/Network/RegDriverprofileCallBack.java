/*
 * Retrofit callback for the operator registration request. MAPI.regDriverprofile enqueues it. A
 * successful response passes the body's data to the IonRegDriverprofile listener if one was given.
 * Server errors and transport failures are handled here and shown as toasts, and nothing is passed
 * to the listener for them.
 */
package vn.com.quadeno.uod.driver.FormRegister.Network;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

/**
 * Result of the operator registration form. The stored profile goes to the listener; errors and
 * failures are shown as toasts.
 */
public class RegDriverprofileCallBack extends AbstractCallback<GetDriverprofileRespone> {

    protected Context context;

    protected IonRegDriverprofile mlistener;

    /**
     * The listener may be null. In that case a success is silently dropped, while errors still
     * toast through the context.
     */
    public RegDriverprofileCallBack(Context context, IonRegDriverprofile listener) {
        this.mlistener = listener;
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        // This name also appears in the debug-build failure toast, as in "...yêu cầu
        // regDriverprofile: <message>".
        return "regDriverprofile";
    }

    public interface IonRegDriverprofile {
        void onRegDriverprofileSuccess(GetDriverprofileRespone.Data data);
    }

    @Override
    public void onSuccess(Response<GetDriverprofileRespone> response) {
        if (mlistener != null) {
            mlistener.onRegDriverprofileSuccess(response.body().data);
        }
    }

    @Override
    public void onError(int errorCode, Response<GetDriverprofileRespone> response) {
        // Starts with the generic message for the code. It is replaced only when an HTTP response
        // exists, and the replacement uses the registration-error title as its prefix.
        String errMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi đăng kí nhà xe", errorCode);
        }
        ToastUtil.showSimpleToast(context, errMsg);
    }

    @Override
    public void onFail(Throwable t) {
        // Debug builds show the request name and the exception message. Other builds show one
        // fixed retry message.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        // Declines the base class's network-timeout handling for this request.
        return false;
    }
}
