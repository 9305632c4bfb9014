/*
 * Turns the outcome of a passenger-ticket request into calls on an IGetPassengersListener. On
 * success the parsed ticket list goes to the listener, but only when a listener is set and the
 * user is logged in. The error, failure and network-error paths each end in onGetPassengersFailed.
 * The error and failure paths show a toast before that call. These hooks override
 * AbstractCallback; this class supplies the context, the request name and the handling for each
 * outcome.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.callback;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.PassengersOfTripResponse;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model.Ticket;

public class PassengersOfTripCallback extends AbstractCallback<PassengersOfTripResponse> {

    protected IGetPassengersListener listener;

    protected Context context;

    public PassengersOfTripCallback(Context context ,IGetPassengersListener listener){
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Reads response.body().data.tickets directly, so the body and its data must be non-null
     * whenever a listener is set and the user is logged in.
     */
    public void onSuccess(Response<PassengersOfTripResponse> response){



        if(null!= listener && UserConfigs.getInstance().isLoggedIn()){ // check login succsess
                // A null or empty ticket list is delivered too; the listener keeps its list then.
                    listener.onGetPassengersListener(response.body().data.tickets);

        }
    }

    @Override
    public void onError(int errorCode, Response<PassengersOfTripResponse> response) {

        // Starts with a generic message for the code, and switches to the passenger-list error
        // text only when the server actually sent a response.
        String errorMsg = NetworkError.getUnknowErrorMsg(errorCode);
        if(response!= null){
            errorMsg = NetworkError.getErrorMsg("Lỗi tải danh sách hành khách",errorCode);
        }
        ToastUtil.showSimpleToast(context, errorMsg);
        if(listener!=null)
        {
            listener.onGetPassengersFailed();
        }
    }

    @Override
    public void onFail(Throwable t) {
        // Debug builds show the request name and the exception message; other builds show a fixed
        // try-again-later message.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s", getRequestName(), t.getMessage()));
        } else {
            ToastUtil.showSimpleToast(context,"Đã có lỗi xảy ra, vui lòng thử lại sau.");
        }
        if(listener!=null)
        {
            listener.onGetPassengersFailed();
        }
    }

    @Override
    protected void onNetworkError(String errorMsg, int errorCode) {

        // Lets the base class handle the network error first, then tells the listener the load
        // failed.
        super.onNetworkError(errorMsg, errorCode);
        if(listener!=null)
        {
            listener.onGetPassengersFailed();
        }
    }

    @Override
    public String getRequestName() {
        return "getPassengersRequest V2";
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        // Answers false when the base class asks whether this request handles network timeouts.
        return false;
    }


    /**
     * Gives either the ticket list or a bare failure signal; the failure carries no message
     * because the error paths have already shown their toast.
     */
    public interface IGetPassengersListener {
        void onGetPassengersListener(ArrayList<Ticket> tickets);
        void onGetPassengersFailed();
    }
}
