package vn.com.quadeno.uod.driver.user.network.v2.body;

/**
 * Body for phone + password login. The phone goes out as uname, as in ResetPwdBody.
 */
public class LoginBody {
    private String password;
    private String uname;

    public LoginBody(String password, String phone) {
        this.password = password;
        this.uname = phone;
    }
}
