package vn.com.quadeno.uod.driver.invite.view;

/**
 * Callback the invite presenter uses to deliver a fetched invite code.
 */
public interface InviteView {
    void handleAfterGetInviteCode(String invite_code);
}
