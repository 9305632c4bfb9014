/*
 * Relays the outcome of a reaction request on a pending trip. The success body has the same shape
 * as the pending-trip-info response, so the trip's pending_trip_info is passed to the listener.
 * Server errors pick a toast text by error code, and every failure path ends in the listener's
 * fail method when a listener is set.
 */
package vn.com.quadeno.uod.driver.pendingtrip.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.PendingTripInfoResponse;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.ReactTripResponse;

public class ReactPendingTripCallBack extends AbstractCallback<ReactTripResponse> {

    public interface IOnReactPendingTripListenner{
        void onReactPendingTripSuccess(PendingTripInfoResponse.PendingTripInfo pendingTripInfo);
        void onReactPendingTripFail();
    }

    private IOnReactPendingTripListenner listenner;
    private Context context;

    public ReactPendingTripCallBack(Context context, IOnReactPendingTripListenner listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    public void onSuccess(Response<ReactTripResponse> response) {
        ReactTripResponse reactTripResponse = response.body();
        if (listenner != null)
            listenner.onReactPendingTripSuccess(reactTripResponse.data.pending_trip_info);
    }

    @Override
    public void onError(int errorCode, Response<ReactTripResponse> rawResponse) {
        // get default error message
        final String unknowErrorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        String errorMessage;
        if (rawResponse != null){
            // Only codes 2041 and 2043 get their own text; any other code with a raw response, for
            // example 2042, falls to the default failed-action text. Each message is built by
            // NetworkError.getErrorMsg together with the code.
            switch (errorCode){
                case 2041: // trip already taken by another driver
                    errorMessage = NetworkError.getErrorMsg("Chuyến đã được nhận bởi tài xế khác", errorCode);
                    break;
                case 2043: // driver not eligible to take the trip
                    errorMessage = NetworkError.getErrorMsg("Không đủ điều kiện nhận chuyến", errorCode);
                    break;
                default:
                    errorMessage = NetworkError.getErrorMsg("Thao tác không thành công", errorCode);
                    break;
            }
        }
        else {
            // A null raw response skips the switch and uses the unknown-error text for the code.
            errorMessage = unknowErrorMsg;
        }
        ToastUtil.showSimpleToast(context, errorMessage);
        if (listenner != null) listenner.onReactPendingTripFail();
    }

    @Override
    public void onFail(Throwable t) {
        // The toast names the request through getRequestName(), here "React Pending Trip request".
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context,
                String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %1$s: %2$s",
                                getRequestName(), t.getMessage()));
        }

        if (listenner != null) listenner.onReactPendingTripFail();
    }

    @Override
    protected void onNetworkError(String msg, int errorCode) {
        super.onNetworkError(msg, errorCode);
        if (listenner != null) listenner.onReactPendingTripFail();
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "React Pending Trip request";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }
}
