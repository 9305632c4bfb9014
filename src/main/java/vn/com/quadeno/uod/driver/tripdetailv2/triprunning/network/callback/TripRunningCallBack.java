/*
 * Passes the outcome of the running-trip request to an IGetTripRunningListener. Data from a
 * successful response goes to onGetTripRunningSuccess. An HTTP error, a thrown failure or a
 * network error each call onGetTripRunningFail. Error toasts appear only in debug builds. The
 * methods override hooks of AbstractCallback, which gets the context and request name through
 * getContext and getRequestName.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.triprunning.network.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.triprunning.network.response.TripRunningResponse;

public class TripRunningCallBack extends AbstractCallback<TripRunningResponse> {
    protected IGetTripRunningListener listener;
    protected Context context;

    public TripRunningCallBack(Context context, IGetTripRunningListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<TripRunningResponse> res) {

        // Success is only passed on when a listener exists, the user is still logged in and the
        // body carries data. In any other case neither listener method is called.
        if (listener != null && UserConfigs.getInstance().isLoggedIn()) {

            TripRunningResponse result = res.body();
            if(result.data != null){
                if (listener != null) {
                    listener.onGetTripRunningSuccess(result.data);
                }
            }
        }
    }

    @Override
    public void onError(int code, Response<TripRunningResponse> resp) {

        if (DebugUtils.isDebug()) {
            // The generic message for the code is the default. When a response object exists, it
            // is replaced by a message built from the code with a fixed label.
            String msg = NetworkError.getUnknowErrorMsg(code);
            if (resp != null) {
                msg = NetworkError.getErrorMsg("Lỗi tải chuyến đang chạy", code);
            }

            if (DebugUtils.isDebug()) {
                ToastUtil.showSimpleToast(context, msg);
            }
        }

        // The listener hears about the failure in every build, not only in debug builds.
        if (listener != null) {
            listener.onGetTripRunningFail();
        }
    }

    @Override
    public void onFail(Throwable t) {

        if (DebugUtils.isDebug()) {
            // The toast includes the request name and the exception message, for example
            // "GetTripRunning V2.0.1" followed by the cause.
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        }

        if (listener != null) {
            listener.onGetTripRunningFail();
        }
    }

    @Override
    protected void onNetworkError(String networkMessage, int code) {
        // The base class handles the network error first, and then the listener is told the
        // request failed.
        super.onNetworkError(networkMessage, code);

        if (listener != null) {
            listener.onGetTripRunningFail();
        }
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "GetTripRunning V2.0.1";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        // Returns false to the base class for the network-timeout question.
        return false;
    }


    public interface IGetTripRunningListener {

        void onGetTripRunningFail();

        void onGetTripRunningSuccess(TripRunningResponse.Data data);

    }

}
