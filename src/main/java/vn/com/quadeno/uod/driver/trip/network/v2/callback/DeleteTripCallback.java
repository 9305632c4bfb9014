/*
 * Reports the result of a delete-trip request to an IDeleteTripListener. Only a successful
 * response reaches the listener. onError just writes a debug log and onFail does nothing, so the
 * listener hears nothing on failure.
 */
package vn.com.quadeno.uod.driver.trip.network.v2.callback;

import android.content.Context;
import android.util.Log;

import retrofit2.Response;

import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.trip.network.v2.response.DeleteTripRespone;

public class DeleteTripCallback extends AbstractCallback<DeleteTripRespone> {

    protected Context context;
    protected IDeleteTripListener listener;

    /**
     * The listener may be null.
     */
    public DeleteTripCallback(final Context context, final IDeleteTripListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(final Response<DeleteTripRespone> response) {
        // A null listener makes success silent. The response body is never read.
        if (listener != null) {
            listener.onDeleteTripSuccess();
        }
    }

    @Override
    public void onError(final int errorCode, final Response<DeleteTripRespone> response) {
        Log.d("LoiHuyChuyen", "Error");

    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    public void onFail(final Throwable t) {
    }

    @Override
    public String getRequestName() {
        return "Delete Trips";
    }



    public interface IDeleteTripListener {
        void onDeleteTripSuccess();
    }
}
