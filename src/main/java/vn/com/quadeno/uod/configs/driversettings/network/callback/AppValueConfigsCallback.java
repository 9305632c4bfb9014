/*
 * Receives the result of the app value configuration request and reduces it to two listener
 * events. A success carries the parsed body. Server errors, thrown failures and network errors all
 * give one generic failure. The listener is optional, and every callback checks it for null before
 * notifying. A toast marks success in debug builds only, and server error codes go to the debug
 * log after the listener is told.
 */
package vn.com.quadeno.uod.configs.driversettings.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.driversettings.network.response.AppValueConfigResponse;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

public class AppValueConfigsCallback extends AbstractCallback<AppValueConfigResponse> {
  protected Context context;
  protected IGetValueConfigListener listener;

  public interface IGetValueConfigListener {
    void onGetConfigSuccess(AppValueConfigResponse response);

    void onGetConfigFail();
  }

  public AppValueConfigsCallback(Context context, IGetValueConfigListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Response<AppValueConfigResponse> response) {
    if (DebugUtils.isDebug()) ToastUtil.showSimpleToast(context, "Get config success");
    if (listener != null) listener.onGetConfigSuccess(response.body());
  }

  @Override
  public void onError(int errorCode, Response<AppValueConfigResponse> response) {
    if (listener != null) listener.onGetConfigFail();
    DebugUtils.d("callback_tear", errorCode + "");
  }

  @Override
  public void onFail(Throwable t) {
    if (listener != null) listener.onGetConfigFail();
  }

  @Override
  protected void onNetworkError(String message, int code) {
    // The base class handling runs first, and then the listener is told of the failure, as in the
    // other error paths.
    super.onNetworkError(message, code);
    if (listener != null) listener.onGetConfigFail();
  }

  @Override
  public boolean shouldHandleNetworkTimeout() {
    return false;
  }

  @Override
  protected Context getContext() {
    return context;
  }

  @Override
  public String getRequestName() {
    return "Get Value Config app";
  }
}
