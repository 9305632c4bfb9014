/*
 * Retrofit callback for the request that fetches a user's rating stats. Each path reports to the
 * optional listener. A successful response passes its data object, while an error code or a thrown
 * failure calls the single fail method with no details. In debug builds a thrown failure also
 * shows a toast with the request name and the exception message.
 */
package vn.com.quadeno.uod.driver.rating.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.rating.response.GetRatingUserResponse;

public class GetRatingUserCallback extends AbstractCallback<GetRatingUserResponse> {
  private Context context;
  private IOnGetRatingUserListenner listenner;
  public GetRatingUserCallback(Context context, IOnGetRatingUserListenner listenner) {
    this.context = context;
    this.listenner = listenner;
  }

  @Override
  protected Context getContext() {
    return context;
  }

  @Override
  public boolean shouldHandleNetworkTimeout() {
    return false;
  }


  @Override
  public void onSuccess(Response<GetRatingUserResponse> response) {
    if (listenner != null) {
      // The body's data is passed on as it is, so the listener receives whatever the response
      // parsed into.
      listenner.onGetRatingUserSuccess(response.body().data);
    }
  }

  @Override
  public void onError(int errorCode, Response<GetRatingUserResponse> response) {
    if (listenner != null) {
      listenner.onGetRatingUserFail();
    }
  }

  @Override
  public void onFail(Throwable t) {
    if (DebugUtils.isDebug()) {
      ToastUtil.showSimpleToast(
          context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
    }
    if (listenner != null) {
      listenner.onGetRatingUserFail();
    }
  }
  @Override
  protected void onNetworkError(String message, int errorCode) {
    super.onNetworkError(message, errorCode);
  }


  @Override
  public String getRequestName() {
    return "Get Rating User Request";
  }

  /**
   * Each of onSuccess, onError and onFail calls exactly one of these methods when a listener is
   * set.
   */
  public interface IOnGetRatingUserListenner {
    void onGetRatingUserSuccess(GetRatingUserResponse.Data data);

    void onGetRatingUserFail();

  }
}
