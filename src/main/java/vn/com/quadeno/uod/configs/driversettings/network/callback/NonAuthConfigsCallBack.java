/*
 * Handles the configuration request made without authentication. It digs two levels into the body
 * so the listener gets only the non_auth_config object. Server errors, thrown failures and network
 * errors each end in the same failure call with no parameters, after any base class or debug
 * handling. The error toasts and their message text exist only in debug builds.
 */
package vn.com.quadeno.uod.configs.driversettings.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.driversettings.network.response.NonAuthConfigsResponse;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

public class NonAuthConfigsCallBack extends AbstractCallback<NonAuthConfigsResponse> {

  protected IGetNonAuthConfigsListener listener;
  protected Context context;

  public interface IGetNonAuthConfigsListener {
    void onGetNonAuthConfigsSuccess(NonAuthConfigsResponse.NonAuthConfig data);

    void onGetNonAuthConfigsFail();
  }

  public NonAuthConfigsCallBack(Context context, IGetNonAuthConfigsListener listener) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public void onSuccess(Response<NonAuthConfigsResponse> response) {
    // Unwraps body, then data, then non_auth_config. The listener receives that innermost object,
    // which Gson leaves null if the server omitted the key.
    if (null != listener)
      listener.onGetNonAuthConfigsSuccess(response.body().data.non_auth_config);
  }

  @Override
  public void onError(int errorCode, Response<NonAuthConfigsResponse> response) {
    // Unlike DriverSettingsCallback, this builds the message inside the debug check, so release
    // builds skip it entirely.
    if (DebugUtils.isDebug()) {
      String error = NetworkError.getUnknowErrorMsg(errorCode);
      if (response != null)
        error = NetworkError.getErrorMsg("Lỗi tải configs", errorCode);
      ToastUtil.showSimpleToast(context, error);
    }
    if (null != listener)
      listener.onGetNonAuthConfigsFail();
  }

  @Override
  public void onFail(Throwable t) {
    if (DebugUtils.isDebug())
      ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s",
              getRequestName(), t.getMessage()));
    if (null != listener)
      listener.onGetNonAuthConfigsFail();
  }

  @Override
  protected void onNetworkError(String s, int i) {
    // Base class handling runs before the listener hears of the failure.
    super.onNetworkError(s, i);
    if (null != listener) listener.onGetNonAuthConfigsFail();
  }

  @Override
  public String getRequestName() {
    return "Get App Values Configs Request";
  }

  @Override
  public boolean shouldHandleNetworkTimeout() {
    return false;
  }
}
