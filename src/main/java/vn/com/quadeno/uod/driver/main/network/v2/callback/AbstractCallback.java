/*
 * Turns Retrofit callbacks into an onSuccess/onError/onFail contract for replies whose body
 * carries its own result code. onResponse sends body code 200 to onSuccess, session expiry to a
 * logout and the login screen, and other codes and non-2xx HTTP replies to onError. onFailure
 * shows timeout or offline toasts through onNetworkError and passes the rest to onFail.
 * requestCancelCallback silences all of these paths, and the static helpers give a similar
 * classification without callbacks.
 */
package vn.com.quadeno.uod.driver.main.network.v2.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.network.v2.response.BaseResponse;
import vn.com.quadeno.uod.common.utils.AndroidUtils;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.AppConfigs;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;

public abstract class AbstractCallback<T extends BaseResponse> implements Callback<T> {
    public static final int ERROR_NETWORK_TIMEOUT = 1;
    public static final int ERROR_NETWORK_NOT_AVAILABLE = 2;

    private static final String TAG = "AbstractCallback";

    /**
     * Once set it is never cleared, so every later onResponse, onFailure and onNetworkError call
     * on this instance returns without doing anything.
     */
    private boolean mCancel = false;

    public abstract boolean shouldHandleNetworkTimeout();

    /**
     * This method returns name of API calls, such as login, registerDevice, etc...
     */
    public abstract String getRequestName();

    public void requestCancelCallback() {
        mCancel = true;
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(int code, Response<T> response);

    public abstract void onFail(Throwable throwable);

    /**
     * The default shows the message as a toast and ignores errorType; nothing is shown when
     * cancelled or when there is no context.
     */
    protected void onNetworkError(String message, int errorType) {
        if (mCancel) {
            return;
        }

        if (getContext() != null) {
            ToastUtil.showSimpleToast(getContext(), message);
        }

    }

    protected abstract Context getContext();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (mCancel) {
            return;
        }
        if (response.isSuccessful()) {
            // A 2xx reply is assumed to have a body with an error object, and its code, not the
            // HTTP status, decides the route: HTTP 200 with a body code of 500 reaches onError
            // with 500.
            int code = response.body().getError().getCode();
            if (code != 200) {
                // An expired session returns without calling onError, so subclasses never see it. Logout
                // and the jump to login happen here instead.
                if (code == NetworkError.ERR_CODE_SESSION_EXPIRED) {
                    // Session expired: log out and send the user back to login
                    ToastUtil.showSimpleToast(getContext(), "Phiên đăng nhập của bạn đã quá hạn, hãy đăng nhập lại");
                    Context ctx = getContext();
                    if (ctx == null) {
                        // Falls back to the application context when the subclass has none; that
                        // context is not an Activity, so in that case only the logout runs and the
                        // login screen is not started.
                        AppConfigs.getInstance();
                        ctx = AppConfigs.getApplicationContext();
                    }
                    UserConfigs.getInstance().logout(ctx);
                    Intent login = new Intent(ctx, LoginWith.class);
                    login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (ctx instanceof Activity) {
                        ctx.startActivity(login);
                    }
                    return;
                }
                onError(code, response);

            } else {
                // Exceptions from onSuccess are caught and logged with the request name, so they
                // do not escape into Retrofit's callback dispatch.
                try {
                    onSuccess(response);
                } catch (Exception ex) {
                    DebugUtils.d(TAG, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu: %s. Chi tiết lỗi: %s", getRequestName(), ex.getMessage()));
                    ex.printStackTrace();
                }
            }
        } else {
            if (!CommonUtils.isNullOrEmpty(getRequestName())) {
                DebugUtils.d(TAG, "Có lỗi xảy ra trong quá trình thực hiện yêu cầu:" + getRequestName());
            }
            // For a non-2xx HTTP reply onError gets the HTTP status and a null response, so
            // implementations must not assume a response there.
            onError(response.code(), null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (mCancel) {
            return;
        }
        // Timeout handling is opt-in: with shouldHandleNetworkTimeout false, or no context, a
        // timeout falls through to the connectivity check and, if the network is up, to onFail.
        if (shouldHandleNetworkTimeout() && t instanceof SocketTimeoutException && getContext() != null) {
            String networkTimeoutMessage = "Quá thời gian đợi máy chủ xử lý. Vui lòng thử lại thao tác sau ít phút.";
            onNetworkError(networkTimeoutMessage, ERROR_NETWORK_TIMEOUT);
            return;
        }

        if (!AndroidUtils.checkNetwork(getContext()) && getContext() != null) {
            onNetworkError("Vui lòng kiểm tra lại kết nối mạng và thử lại!", ERROR_NETWORK_NOT_AVAILABLE);
            return;
        }
        onFail(t);
    }

    /**
     * Returns the body's result code for any 2xx reply, whether 200, session expired or another
     * code, and -1 for a non-2xx reply; unlike onResponse it neither logs out nor navigates.
     */
    public static <T extends BaseResponse> int handleResponse(Response<T> response, String requestName) {
        if (response.isSuccessful()) {
            int code = response.body().getError().getCode();
            if (code == 200) {
                return code;
            }
            if (code == NetworkError.ERR_CODE_SESSION_EXPIRED) {
                return code;
            }
            return code;
        } else {
            if (!CommonUtils.isNullOrEmpty(requestName)) {
                DebugUtils.d(TAG, "Có lỗi xảy ra trong quá trình thực hiện yêu cầu:" + requestName);
            }
            return -1;
        }
    }

    /**
     * Returns true when a timeout was reported or the network is down, even if a null context
     * meant no toast was shown; false means the caller must handle the failure itself. The stack
     * trace is printed only in debug builds.
     */
    public static boolean handleFailue(Throwable t, boolean shouldHandleTimeout, Context context) {
        if (DebugUtils.isDebug()) {
            t.printStackTrace();
        }
        if (shouldHandleTimeout && t instanceof SocketTimeoutException && context != null) {
            String networkTimeoutMessage = "Quá thời gian đợi máy chủ xử lý. Vui lòng thử lại thao tác sau ít phút.";
            ToastUtil.showSimpleToast(context, networkTimeoutMessage);
            return true;
        }

        if (!AndroidUtils.checkNetwork(context)) {
            if (context != null) {
                ToastUtil.showSimpleToast(context, "Vui lòng kiểm tra lại kết nối mạng và thử lại!");
            }
            return true;
        } else {
            return false;
        }
    }


}
