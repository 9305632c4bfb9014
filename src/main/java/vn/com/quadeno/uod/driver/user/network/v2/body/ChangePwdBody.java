package vn.com.quadeno.uod.driver.user.network.v2.body;

/**
 * Body for changing the password of the logged-in driver.
 */
public class ChangePwdBody {
    private String old_password;
    private String new_password;

    public ChangePwdBody(String oldPassword, String newPassword) {
        this.old_password = oldPassword;
        this.new_password = newPassword;
    }
}
