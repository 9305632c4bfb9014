/*
 * Plain holder for a device token and two integer codes, read and written through getters and
 * setters whose names keep the fields' underscores.
 */
package vn.com.quadeno.uod.driver.fcm.network;

public class Device {
    private String device_token ;
    private int os_type;
    private int client_type;

    public Device(String device_token, int os_type, int client_type) {
        this.device_token = device_token;
        this.os_type = os_type;
        this.client_type = client_type;
    }

    /**
     * Leaves device_token null and both integer codes at zero until the setters are called.
     */
    public Device() {
    }

    public int getOs_type() {
        return os_type;
    }

    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public int getClient_type() {
        return client_type;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }
}
