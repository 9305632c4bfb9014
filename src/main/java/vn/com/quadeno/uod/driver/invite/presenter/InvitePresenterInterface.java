package vn.com.quadeno.uod.driver.invite.presenter;

/**
 * Contract the invite screen uses to request an invite code.
 */
public interface InvitePresenterInterface {
    //Call API get invite code
    void callGetCodeAPI();
}
