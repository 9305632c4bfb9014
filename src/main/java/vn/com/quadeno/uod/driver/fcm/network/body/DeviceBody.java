/*
 * Device subclass that adds nothing; both constructors only pass straight through to Device.
 */
package vn.com.quadeno.uod.driver.fcm.network.body;

import vn.com.quadeno.uod.driver.fcm.network.Device;

public class DeviceBody extends Device {

    public DeviceBody(String device_token, int os_type, int client_type) {
        super(device_token, os_type, client_type);
    }

    public DeviceBody() {
    }
}
