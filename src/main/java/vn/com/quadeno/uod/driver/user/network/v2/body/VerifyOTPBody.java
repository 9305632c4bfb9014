/*
 * Carries an OTP code to verify, with an optional auth code and verify type. The constructors fill
 * one or all three fields, and plain getters and setters expose them.
 */
package vn.com.quadeno.uod.driver.user.network.v2.body;

public class VerifyOTPBody {
    /**
     * Stored as an int, so a leading zero is lost: "0456" becomes 456.
     */
    private int otp_code;
    private String auth_code;
    private int verify_type;

    public VerifyOTPBody() {
    }

    /**
     * Only the code is set; auth_code stays null and verify_type stays 0.
     */
    public VerifyOTPBody(int otp_code) {
        this.otp_code = otp_code;
    }

    public VerifyOTPBody(int otp_code, String auth_code, int verify_type) {
        this.auth_code = auth_code;
        this.otp_code = otp_code;
        this.verify_type = verify_type;
    }

    public int getOtp_code() {
        return otp_code;
    }

    public void setOtp_code(int otp_code) {
        this.otp_code = otp_code;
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
