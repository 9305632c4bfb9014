package vn.com.quadeno.uod.driver.FormRegister;

/**
 * Values handed to the operator registration form (FormRegMainActivity); set just before it starts.
 */
public class FormRegister {
    public static int valueOperatorid;
    public static int valueDriverid;
    public static String valueEmail;
    public static String valueName;
    public static String valuePhone;
    public static String valueSession;
}
