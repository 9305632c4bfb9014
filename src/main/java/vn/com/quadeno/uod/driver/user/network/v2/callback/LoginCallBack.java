/*
 * Handles the login response. Success hands data.user_info to ILoginListener. An error becomes a
 * toast, or an AlertDialog for one code. A failure shows a toast. The class implements
 * AlertDialog.IOnOptionSelectedListener so it can pass itself to that dialog as the option
 * handler.
 */
package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;
import android.content.DialogInterface;

import retrofit2.Response;

import vn.com.quadeno.uod.common.Constants;
import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.LoginResponse;
import vn.com.quadeno.uod.driver.user.ui.v2.AlertDialog;

public class LoginCallBack extends AbstractCallback<LoginResponse> implements AlertDialog.IOnOptionSelectedListener {

    protected ILoginListener listener;
    protected Context context;

    public LoginCallBack(Context context, ILoginListener listener) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onSuccess(Response<LoginResponse> response) {
        // Only user_info is forwarded, and the listener is never told about errors.
        if (listener != null)
            listener.onLoginSuccess(response.body().data.user_info);
    }

    @Override
    public void onError(int errorCode, Response<LoginResponse> response) {
        // errorCode itself, not a code from the body, picks the message. 2004 and 2002 replace the
        // login-error text with fixed texts, and 2005 builds an AlertDialog instead.
        String errMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            errMsg = NetworkError.getErrorMsg("Lỗi đăng nhập", errorCode);
            if (errorCode == 2004) {
                errMsg = "Mật khẩu không đúng";
            } else if (errorCode == 2002) {
                errMsg = "Tài khoản không tồn tại";
            } else if (errorCode == 2005) {
                // The dialog is built with an empty title, Constants.ALERT_ONE_OPTION, the context
                // and this as its option listener.
                AlertDialog alertDialog = new AlertDialog("", "Ứng dụng chỉ dành cho tài xế. Hãy liên hệ admin@company.example để được hỗ trợ!", Constants.ALERT_ONE_OPTION, context, this);
                // Returning here skips the toast, so code 2005 yields only the dialog.
                return;
            }
        }

        // Reached for every other code, including the no-response case, which shows the generic
        // text for errorCode.
        ToastUtil.showSimpleToast(context, errMsg);
    }

    /**
     * Builds a cancelable platform dialog with the same text as the 2005 case and a single OK
     * button that dismisses it.
     */
    private void showDialogError() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage("Ứng dụng chỉ dành cho tài xế. Hãy liên hệ admin@company.example để được hỗ trợ!")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        android.app.AlertDialog alert = builder.create();
        alert.show();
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
        return "CheckLoginRequest";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    public void onOptionSelectedListener(int option) {

    }


    /**
     * Receives the User from a successful login; failures never reach this interface.
     */
    public interface ILoginListener {
        void onLoginSuccess(User user);
    }
}
