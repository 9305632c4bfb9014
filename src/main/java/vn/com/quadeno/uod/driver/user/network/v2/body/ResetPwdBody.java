/*
 * Holds the new password, OTP code and user name for a password reset, plus an optional auth code
 * and verify type. Values go in through a constructor or the setters and come out unchanged.
 */
package vn.com.quadeno.uod.driver.user.network.v2.body;

public class ResetPwdBody {
    private String new_password;
    /**
     * Stored as an int, so a code typed with a leading zero loses it: "0123" is held as 123.
     */
    private int otp_code;
    private String uname;
    private String auth_code;
    private int verify_type;

    public ResetPwdBody() {
    }

    /**
     * Leaves auth_code null and verify_type 0, so only the five-argument form fills every field.
     */
    public ResetPwdBody(String new_password, int otp_code, String uname) {
        this.new_password = new_password;
        this.otp_code = otp_code;
        this.uname = uname;
    }

    public ResetPwdBody(String new_password, int otp_code, String uname, String auth_code, int verify_type) {
        this.new_password = new_password;
        this.otp_code = otp_code;
        this.uname = uname;
        this.auth_code = auth_code;
        this.verify_type = verify_type;
    }

    /**
     * Accessors for the first two fields use camel case (getNewPassword reads new_password), while
     * those for auth_code and verify_type keep the underscore, so a rename has to respect both
     * styles.
     */
    public String getNewPassword() {
        return new_password;
    }

    public void setNewPassword(String new_password) {
        this.new_password = new_password;
    }

    public int getOtpCode() {
        return otp_code;
    }

    public void setOtpCode(int otp_code) {
        this.otp_code = otp_code;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public int getVerify_type() {
        return verify_type;
    }

    public void setVerify_type(int verify_type) {
        this.verify_type = verify_type;
    }
}
