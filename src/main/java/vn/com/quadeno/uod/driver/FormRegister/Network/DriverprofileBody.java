/*
 * Request body for the operator registration that MAPI.regDriverprofile sends. The Retrofit
 * service converts it with Gson, so the field names (driverid, operator_id, operator_name and so
 * on) become the JSON keys, and renaming a field changes what the server receives.
 */
package vn.com.quadeno.uod.driver.FormRegister.Network;

/**
 * Operator ("nhà xe") registration sent by FormRegMainActivity to v2.5/driverprofile/.
 */
public class DriverprofileBody {
    public int driverid;
    public int operator_id;
    public String name;
    public String phone;
    public String email;
    public String operator_name;

    public DriverprofileBody(int driverid, int operator_id, String name, String phone, String email, String operator_name) {
        this.driverid = driverid;
        this.operator_id = operator_id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.operator_name = operator_name;
    }
}
