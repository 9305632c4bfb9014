package vn.com.quadeno.uod.driver.user.network.v2.callback;

import android.content.Context;
import android.util.Log;

import retrofit2.Response;

import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.response.RegisterWithSocialRespone;

/**
 * Passes the user from a social registration to the listener. Errors are only logged and failures
 * are ignored, so in those cases the listener is never called.
 */
public class RegisterWithSocialCallback extends AbstractCallback<RegisterWithSocialRespone> {

    public interface IRegisterWithSocial{
        void OnConnectSocial(User user);

    }

    protected IRegisterWithSocial listener;
    protected Context context;

    public RegisterWithSocialCallback(Context context, IRegisterWithSocial listener) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Response<RegisterWithSocialRespone> response) {
        // With no listener the response body is never read.
        if (listener != null) {
            listener.OnConnectSocial(response.body().data.user_info);
        }
    }

    @Override
    public void onError(int i, Response<RegisterWithSocialRespone> response) {

        Log.d("error","loi");

    }

    @Override
    public void onFail(Throwable t) {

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
    public String getRequestName() {
        return "CheckRegisterWithSocialRequest";
    }
}
