/*
 * Base for Retrofit callbacks that sorts each outcome into subclass hooks. onResponse handles an
 * HTTP success by the body's error code: 0 goes to onSuccess, 102 logs the user out and opens
 * LoginActivity, and any other code goes to onError. A non-2xx response goes to onError(-1, null).
 * onFailure sends timeouts and lost connectivity to onNetworkError and other failures to onFail.
 * The static helpers give the same classification to code that does not subclass this.
 */
package vn.com.quadeno.uod.driver.main.network.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.quadeno.uod.common.network.response.BaseResponse;
import vn.com.quadeno.uod.common.utils.AndroidUtils;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.AppConfigs;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginActivity;

public abstract class AbstractCallback<T extends BaseResponse> implements Callback<T> {

    /**
     * Passed to onNetworkError; these are local codes, separate from the server's error codes.
     */
    public static final int ERROR_NETWORK_TIMEOUT = 1;
    public static final int ERROR_NETWORK_NOT_AVAILABLE = 2;

    /**
     * Once set by requestCancelCallback it is never cleared, so this instance ignores every later
     * response or failure.
     */
    private boolean mCancel = false;

    public void requestCancelCallback() {
        mCancel = true;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Checked first so a cancelled callback runs no hook, toast or navigation.
        if (mCancel) return;

        if (response.isSuccessful()) {
            int errorCode = response.body().getErrorCode();
            if (errorCode == 0) {
                // An exception thrown by onSuccess is logged with the request name and swallowed
                // rather than propagated out of onResponse.
                try {
                    onSuccess(response);
                } catch (Exception e) {
                    DebugUtils.d(TAG, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu: %s. Chi tiết lỗi: %s", getRequestName(), e.getMessage()));
                    e.printStackTrace();
                }
            } else if (errorCode == 102){
                // Phiên đăng nhập hết hạn: đăng xuất và mở lại màn hình đăng nhập
                ToastUtil.showSimpleToast(getContext(), "Phiên đăng nhập của bạn đã quá hạn, hãy đăng nhập lại");

                // getContext may return null, so the application context is used instead. This
                // lets logout and navigation still run.
                Context context = getContext();
                if (context == null) {
                    context = AppConfigs.getInstance().getApplicationContext();
                }

                UserConfigs.getInstance().logout(context);

                Intent intent2 = new Intent(context, LoginActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-Activity context, such as the application-context fallback.
                if (!(context instanceof Activity)) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent2);
            } else {
                onError(errorCode, response);
            }
        } else {
            // The log line is written only when the subclass gives a non-empty request name.
            // onError then receives -1 with a null response, so handlers must not use the response
            // for that code.
            if (!CommonUtils.isNullOrEmpty(getRequestName())) {
                DebugUtils.d(TAG, "Có lỗi xảy ra trong quá trình thực hiện yêu cầu:" + getRequestName());
            }
            onError(-1, null);
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (mCancel) return;

        // The timeout message needs all three conditions: the subclass opts in, the error is a
        // SocketTimeoutException, and a context exists. A timeout with a null context falls
        // through to the connectivity check.
        if (shouldHandleNetworkTimeout() && t instanceof SocketTimeoutException && getContext() != null) {
            onNetworkError("Quá thời gian đợi máy chủ xử lý. Vui lòng thử lại thao tác sau ít phút.", ERROR_NETWORK_TIMEOUT);
        } else if (!AndroidUtils.checkNetwork(getContext())) {
             // When the device is offline and getContext is null, no hook runs at all, neither
             // onNetworkError nor onFail.
             if (getContext() != null) {
                 onNetworkError("Vui lòng kiểm tra lại kết nối mạng và thử lại!", ERROR_NETWORK_NOT_AVAILABLE);
             }
        } else {
            onFail(t);
        }
    }

    /**
     * Context dùng cho Callback, có thể là null.
     */
    protected abstract Context getContext();

    /**
     * @return Tên yêu cầu, được sử dụng để debug và xác định API cụ thể nào đang được gọi
     */
    public abstract String getRequestName();

    /** Trả về true để xử lý lỗi quá thời gian đợi máy chủ */
    public abstract boolean shouldHandleNetworkTimeout();

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(int errorCode, Response<T> response);

    /**
     * By default this only shows the message as a toast. mCancel is checked again because
     * subclasses may call this method directly.
     */
    protected void onNetworkError(String errorMessage, int errorCode) {
        if (mCancel) return;

        if (getContext() != null) {
            ToastUtil.showSimpleToast(getContext(), errorMessage);
        }
    }

    public abstract void onFail(Throwable t);

    private static final String TAG = "AbstractCallback";

    /**
     * Returns 0 on success, the server's code otherwise (including 102, with no logout done here),
     * and -1 for a non-2xx response.
     */
    public static <T extends BaseResponse> int handleResponse(final Response<T> response, final String requestName) {
        if (response.isSuccessful()) {
            int errorCode = response.body().getErrorCode();
            if (errorCode == 0) {
                return errorCode;
            } else if (errorCode == 102){
                return errorCode;
            } else {
                return errorCode;
            }
        } else {
            if (!CommonUtils.isNullOrEmpty(requestName)) {
                DebugUtils.d(TAG, "Có lỗi xảy ra trong quá trình thực hiện yêu cầu:" + requestName);
            }
            return -1;
        }
    }

    /**
     * Returns true when the failure counts as handled (timeout or no network) and false when the
     * caller must handle it. Offline with a null context still returns true even though no toast
     * is shown.
     */
    public static boolean handleFailue(final Throwable t, boolean shouldHandleNetworkTimeout, Context context) {

        if (DebugUtils.isDebug()) {
            t.printStackTrace();
        }

        if (shouldHandleNetworkTimeout && t instanceof SocketTimeoutException && context != null) {
            ToastUtil.showSimpleToast(context, "Quá thời gian đợi máy chủ xử lý. Vui lòng thử lại thao tác sau ít phút.");
            return true;
        } else if (!AndroidUtils.checkNetwork(context)) {
            if (context != null) {
                ToastUtil.showSimpleToast(context, "Vui lòng kiểm tra lại kết nối mạng và thử lại!");
            }
            return true;
        } else {
            return false;
        }
    }

}
