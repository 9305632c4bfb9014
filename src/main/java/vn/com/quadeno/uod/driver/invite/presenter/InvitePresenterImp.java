/*
 * Starts the invite-code request with the current session and relays a successful result to the
 * InviteView. It registers itself as the callback's listener, so a returned code reaches
 * view.handleAfterGetInviteCode only while a view is set.
 */
package vn.com.quadeno.uod.driver.invite.presenter;

import android.content.Context;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.invite.network.GetInviteCodeCallback;
import vn.com.quadeno.uod.driver.invite.view.InviteView;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;

public class InvitePresenterImp implements InvitePresenterInterface, GetInviteCodeCallback.IOnGetInviteCodeListener {
    private InviteView view;
    private Context context;

    public InvitePresenterImp(Context context, InviteView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void callGetCodeAPI() {
        // Each call builds a new callback bound to this presenter.
        MAPI.instance().getInviteCode(UserConfigs.getInstance().getSession(), new GetInviteCodeCallback(context, this));
    }

    @Override
    public void onGetInviteCodeSuccess(String invitation_code) {
        if (view != null)
            view.handleAfterGetInviteCode(invitation_code);

    }

    @Override
    public void onGetInviteCodeFail() {

    }

}
