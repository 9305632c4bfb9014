/*
 * Handles the result of a trip-list request and passes it to an IGetTripsListener. The constructor
 * stores the list settings: sort order, history or not, and the selected date. onSuccess stamps
 * each returned trip with these settings before passing the whole data object on. onError and
 * onFail show a toast, and onNetworkError defers to the base class first. All three then report
 * failure to the listener.
 */
package vn.com.quadeno.uod.driver.trip.network.v2.callback;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.trip.network.v2.response.TripResponse;

public class TripCallBack extends AbstractCallback<TripResponse> {

    private int orderType;
    private boolean isHistory;
    protected Context context;
    protected IGetTripsListener listener;
    /**
     * Copied onto every trip of a successful response, along with orderType and isHistory.
     */
    private long selectedDate;

    public TripCallBack(final Context context, final int order_type, final boolean isHistory, final long selectedDate, final IGetTripsListener listener) {
        this.listener = listener;
        this.context = context;
        this.orderType = order_type;
        this.isHistory = isHistory;
        this.selectedDate = selectedDate;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(final Response<TripResponse> response) {

        if (listener != null) {
            // When the user is not logged in, the trips are passed on unchanged.
            if (UserConfigs.getInstance().isLoggedIn()) {
                if (response.body().data.trips != null && response.body().data.trips.size() > 0) {
                    for (int i = 0; i < response.body().data.trips.size(); i++) {
                        // History entries get flag 1, and a status of 0 is rewritten to 15
                        // (FINISHED), so those trips show as finished. Other lists get flag 0.
                        if (isHistory) {
                            response.body().data.trips.get(i).setIsHistory(1);
                            if(response.body().data.trips.get(i).getStatus() == 0)
                                response.body().data.trips.get(i).setStatus(15);
                        } else {
                            response.body().data.trips.get(i).setIsHistory(0);
                        }
                        response.body().data.trips.get(i).setOrderType(orderType);
                        response.body().data.trips.get(i).setSelectedDate(selectedDate);
                        response.body().data.trips.get(i).getFromJSON();
                        response.body().data.trips.get(i).getToJSON();
                    }
                }
            }
            // Called even for an empty or null trip list, so the listener must cope with no trips.
            listener.onGetTripSuccess(response.body().data);
        }
    }

    @Override
    public void onError(final int errorCode, final Response<TripResponse> response) {
        // Starts from the generic message for the error code. A non-null response switches it to
        // the message for this request.
        String msg = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) {
            msg    = NetworkError.getErrorMsg("Lỗi tải danh sách chuyến", errorCode);
        }
        ToastUtil.showSimpleToast(context, msg);
        if (listener != null) {
            listener.onGetTripFail();
        }
    }


    @Override
    public void onFail(final Throwable t) {
        // In debug mode the toast shows the request name and the exception message. Otherwise it
        // shows a fixed message.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context, "Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }

        if (listener != null) {
            listener.onGetTripFail();
        }
    }

    @Override
    protected void onNetworkError(final String defaultMsg, final int errorCode) {
        super.onNetworkError(defaultMsg, errorCode);
        if (listener != null) {
            listener.onGetTripFail();
        }
    }

    @Override
    public boolean shouldHandleNetworkTimeout(){
        return false;
    }


    @Override
    public String getRequestName() {
        return "get list trip request";
    }

    /**
     * onGetTripFail comes once per failed request, from onError, onFail or onNetworkError.
     */
    public interface IGetTripsListener {
        void onGetTripSuccess(final TripResponse.Data data);
        void onGetTripFail();
    }
}
