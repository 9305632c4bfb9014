/*
 * Turns the outcome of the invite-code request into calls on an IOnGetInviteCodeListener. A
 * successful response passes the code string from the body's data to onGetInviteCodeSuccess. An
 * error response and a transport failure both end in onGetInviteCodeFail. The messages for those
 * two failure paths appear as toasts only when DebugUtils reports a debug build.
 */
package vn.com.quadeno.uod.driver.invite.network;

import android.content.Context;

import retrofit2.Response;

import vn.com.quadeno.uod.common.network.v2.NetworkError;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;

public class GetInviteCodeCallback extends AbstractCallback<GetInviteCodeResponse> {
    private Context context;
    private IOnGetInviteCodeListener listener;

    public GetInviteCodeCallback(Context context, IOnGetInviteCodeListener listener){
        this.context = context;
        this.listener  = listener;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(Response<GetInviteCodeResponse> response) {
        if (listener != null)
            listener.onGetInviteCodeSuccess(response.body().data.invitation_code);
    }

    @Override
    public void onError(int errorCode, Response<GetInviteCodeResponse> response) {
        // The generic text for the code is replaced by one built with the request-specific prefix
        // whenever a response object exists, so only a null response keeps the unknown-error text.
        String message = NetworkError.getUnknowErrorMsg(errorCode);
        if (response != null) message = NetworkError.getErrorMsg("Lỗi tải invite Code", errorCode);

        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, message);
        }
        if (listener != null)
            listener.onGetInviteCodeFail();
    }

    @Override
    public void onFail(Throwable t) {
        // Transport failures show a debug toast and are also reported to the listener, as in
        // onError.
        if (DebugUtils.isDebug()) {
            ToastUtil.showSimpleToast(context, String.format("Có lỗi xảy ra trong quá trình thực hiện yêu cầu %s: %s",
                    getRequestName(),
                    t.getMessage()));
        }
        if (listener != null)
            listener.onGetInviteCodeFail();
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    /**
     * This name is also inserted into the debug toast that onFail shows.
     */
    @Override
    public String getRequestName() {
        return "Get invite code";
    }

    public interface IOnGetInviteCodeListener{
        void onGetInviteCodeSuccess(String invitation_code);
        void onGetInviteCodeFail();
    }
}
