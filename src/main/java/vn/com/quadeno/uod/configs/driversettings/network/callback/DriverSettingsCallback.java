/*
 * Handles the driver settings request. On success it unwraps the response's data object for the
 * listener. Any error or thrown failure is reported as a failure with no parameters. Error text is
 * built for a toast shown only in debug builds, and the listener, which may be null, is notified
 * regardless of build type.
 */
package vn.com.quadeno.uod.configs.driversettings.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.driversettings.network.response.DriverSettingsResponse;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

public class DriverSettingsCallback extends AbstractCallback<DriverSettingsResponse> {

  protected IOnGetSettingsListener listener;
  protected Context context;

  public interface IOnGetSettingsListener {
    void onGetSettingsSuccess(DriverSettingsResponse.Data data);

    void onGetSettingsFail();
  }

  public DriverSettingsCallback(Context context, IOnGetSettingsListener listener) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onSuccess(Response<DriverSettingsResponse> response) {
    // Hands over the inner data object, not the whole response, so listeners never see the
    // BaseResponse fields.
    if (null != listener)
      listener.onGetSettingsSuccess(response.body().data);
  }

  @Override
  public void onError(int errorCode, Response<DriverSettingsResponse> response) {
    // Starts from the generic message for the code and switches to NetworkError.getErrorMsg with
    // this request's own text whenever a response object was received.
    String error = NetworkError.getUnknowErrorMsg(errorCode);
    if (response != null) {
      error = NetworkError.getErrorMsg("Lỗi tải thông tin configs", errorCode);
    }
    if (DebugUtils.isDebug())
      ToastUtil.showSimpleToast(context, error);
    if (null != listener)
      listener.onGetSettingsFail();
  }

  @Override
  public void onFail(Throwable t) {
    if (DebugUtils.isDebug())
      ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s",
              getRequestName(), t.getMessage()));
    if (null != listener)
      listener.onGetSettingsFail();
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
    return "Get Driver Settings Request";
  }

}
