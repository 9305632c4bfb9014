package vn.com.quadeno.uod.driver.user.network.v2.body;

/**
 * Body for registering with phone, password, email and an optional invite code.
 */
public class RegisterBody {
    private String password;
    private String phone;
    private String email;
    private String invite_code;

    public RegisterBody(String password, String phone, String email, String inviteCode) {
        this.password = password;
        this.phone = phone;
        this.email = email;
        this.invite_code = inviteCode;
    }
}
