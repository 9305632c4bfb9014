/*
 * Relays the outcome of the pending-trip-info request to an optional listener, checked before each
 * call. On success, the nested pending_trip_info object, reached through body and data, goes to
 * the listener; every failure path ends in the fail method instead. Server errors also show a
 * toast whose text depends on whether a raw response exists. Thrown failures show a toast only
 * when DebugUtils.isDebug() is true.
 */
package vn.com.quadeno.uod.driver.pendingtrip.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.PendingTripInfoResponse;

public class GetPendingTripInfoCallBack extends AbstractCallback<PendingTripInfoResponse> {

    public interface IOnGetPendingTripInfoListenner{
        void onGetPendingTripInfoSuccess(PendingTripInfoResponse.PendingTripInfo pendingTripInfo);
        void onGetPendingTripInfoFail();
    }

    private IOnGetPendingTripInfoListenner listenner;
    private Context context;

    public GetPendingTripInfoCallBack(Context context, IOnGetPendingTripInfoListenner listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    public void onSuccess(Response<PendingTripInfoResponse> response) {
        PendingTripInfoResponse pendingTripInfo = response.body();

        // Unwraps two levels, body.data.pending_trip_info, so the listener gets the trip itself
        // rather than the envelope.
        if (listenner != null)
            listenner.onGetPendingTripInfoSuccess(pendingTripInfo.data.pending_trip_info);
    }

    @Override
    public void onError(int errorCode, Response<PendingTripInfoResponse> rawResponse) {
        // get default error message
        final String unknowErrorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        String errorMessage;
        // With a raw response, the message combines a fixed load-failure text with the error code;
        // without one, the default unknown-error message for that code is used.
        if (rawResponse != null) {
            errorMessage = NetworkError.getErrorMsg("Lỗi tải thông tin chuyến chờ nhận", errorCode);
        } else {
            errorMessage = unknowErrorMsg;
        }
        // The toast is shown before the listener is notified, in both branches.
        ToastUtil.showSimpleToast(context, errorMessage);
        if (listenner != null) listenner.onGetPendingTripInfoFail();
    }

    @Override
    public void onFail(Throwable t) {
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context,
                String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %1$s: %2$s",
                                getRequestName(), t.getMessage()));
        }

        if (listenner != null) listenner.onGetPendingTripInfoFail();
    }

    @Override
    protected void onNetworkError(String msg, int errorCode) {
        // The base class handles the network error first, and only then is the listener told.
        super.onNetworkError(msg, errorCode);

        if (listenner != null) listenner.onGetPendingTripInfoFail();
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "Get pending trip info request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
