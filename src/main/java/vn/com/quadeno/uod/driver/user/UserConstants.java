/*
 * Shared keys and fixed values for the user flows: intent extra names, client settings and the
 * minimum password length.
 */
package vn.com.quadeno.uod.driver.user;

public class UserConstants {
    public static final String OTP = "otp";
    public static final String AUTH_CODE = "auth_code";
    public static final int CLIENT_ID = 1;
    public static final int CTYPE = 1;
    public static final int MIN_NUMBER_PASSWORD = 6;
    public static final String PASSED_PHONE = "PASSED_PHONE";
}
