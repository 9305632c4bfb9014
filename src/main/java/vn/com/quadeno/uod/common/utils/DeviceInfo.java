/*
 * Holds a device's id, OS and OS version and writes them as a JSON object with keys "id", "os" and
 * "osVer", the OS as its number (Android is 1). The Context constructor always sets Android and
 * the running API level as text; both serializers read os.value, so os must be non-null by then.
 */
package vn.com.quadeno.uod.common.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private String deviceId;
    private OS os;
    private String osVer;

    public DeviceInfo(Context context, String deviceId) {
        this.deviceId = deviceId;
        os = OS.Android;
        osVer = String.valueOf(Build.VERSION.SDK_INT);
    }

    public DeviceInfo(String deviceId, OS os, String osVer) {
        this.deviceId = deviceId;
        this.os = os;
        this.osVer = osVer;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("id", deviceId);
        deviceInfo.put("os", os.value);
        deviceInfo.put("osVer", osVer);
        return deviceInfo;
    }

    public String toJson() throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("id", deviceId);
        deviceInfo.put("os", os.value);
        deviceInfo.put("osVer", osVer);
        String data = deviceInfo.toString();
        // JSONObject.toString writes each double quote inside a value as \"; this turns it back
        // into a bare quote, so the text matches toJsonObject().toString() only when no field
        // holds a quote.
        data = data.replace("\\\"", "\"");
        return data;
    }

    public enum OS {
        IOS(0),
        Android(1),
        Blackberry(2),
        Windows(3);

        private int value;

        OS(int value) {
            this.value = value;
        }

        /**
         * valueOf needs the exact constant name: "Android" maps to Android, while "android", an
         * unknown name or null (NullPointerException) all fall back to Android.
         */
        public static OS toOSEnum(String value) {
            try {
                return OS.valueOf(value);
            } catch (Exception e) {
                return OS.Android;
            }
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public OS getOs() {
        return os;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOs(OS os) {
        this.os = os;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }
}
