/*
 * Relays the result of the driver-profile request: on success it passes only the response body's
 * `data` block to the listener given at construction. Errors and failures are received but not
 * acted on, and the callback opts out of network-timeout handling by returning false.
 */
package vn.com.quadeno.uod.driver.FormRegister.Network;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

public class GetDriverprofileCallBack extends AbstractCallback<GetDriverprofileRespone> {

    protected Context context;

    protected IonGetDriverprofile mlistener;

    public GetDriverprofileCallBack(Context context, IonGetDriverprofile listener) {
        // The listener may be null; `onSuccess` then just drops the result.
        this.mlistener = listener;
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        // Fixed request name reported to the base callback, used as it stands.
        return "getDriverorifile";
    }

    public interface IonGetDriverprofile {
        void onGetDriverprofileSuccess(GetDriverprofileRespone.Data data);
    }

    @Override
    public void onSuccess(Response<GetDriverprofileRespone> response) {
        if(mlistener != null) {
            // Only the inner `data` object reaches the listener, not the full response body.
            mlistener.onGetDriverprofileSuccess(response.body().data);

        }
    }

    @Override
    public void onError(int errorCode, Response<GetDriverprofileRespone> response) {

    }

    @Override
    public void onFail(Throwable t) {

    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

}
