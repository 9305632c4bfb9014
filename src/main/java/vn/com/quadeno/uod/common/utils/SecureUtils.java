/*
 * Derives a device identifier by joining the IMEI (only when READ_PHONE_STATE is granted), a digit
 * string built from Build field lengths, the Android ID and the Wi-Fi MAC, then hashing that text
 * with MD5 into 32 uppercase hex characters. Instead of throwing, it returns fixed marker strings:
 * "NULL_CONTEXT" for a null context and "NULL_ALGORI" when MD5 is unavailable.
 */
package vn.com.quadeno.uod.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureUtils {
    public static String calculateUniqueDeviceID(Context context) {
        if (context == null) return "NULL_CONTEXT";
        // Stays empty when the permission is missing or the telephony service is absent, so the
        // IMEI simply drops out of the joined text.
        String szImei = "";

        String szDevIDShort;
        String szAndroidID;
        String szWLANMAC;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (TelephonyMgr != null)
                szImei = TelephonyMgr.getDeviceId();
        }

        // Each Build field adds only the last decimal digit of its length; for example, a BRAND of
        // "samsung" (7 chars) adds "7" and a 12-char MODEL adds "2".
        szDevIDShort = "35"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10); //13 digits

        szAndroidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        szWLANMAC = wm.getConnectionInfo().getMacAddress();

        // Java string concatenation turns any null part into the text "null", so the hash input
        // always has a value.
        String m_szLongID = szImei + szDevIDShort + szAndroidID + szWLANMAC;

        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
            m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
            byte p_md5Data[] = m.digest();

            String m_szUniqueID = "";
            // Each digest byte becomes two hex digits. 0xFF & turns a negative byte such as -6
            // into 250 ("fa"), and values up to 15 get a leading zero, so 10 becomes "0a". The 16
            // MD5 bytes therefore give 32 characters.
            for (int i = 0; i < p_md5Data.length; i++) {
                int b = (0xFF & p_md5Data[i]);
                if (b <= 0xF) m_szUniqueID += "0";
                m_szUniqueID += Integer.toHexString(b);
            }

            m_szUniqueID = m_szUniqueID.toUpperCase();
            CommonDebugUtils.d("calculateUniqueDeviceID:m_szImei=", String.valueOf(szImei));
            CommonDebugUtils.d("calculateUniqueDeviceID:m_szDevIDShort=", String.valueOf(szDevIDShort));
            CommonDebugUtils.d("calculateUniqueDeviceID:m_szAndroidID=", String.valueOf(szAndroidID));
            CommonDebugUtils.d("calculateUniqueDeviceID:m_szWLANMAC=", String.valueOf(szWLANMAC));
            CommonDebugUtils.d("calculateUniqueDeviceID:m_szUniqueID=", String.valueOf(m_szUniqueID));

            return m_szUniqueID;
        } catch (NoSuchAlgorithmException e) {
            if (CommonDebugUtils.isDebug())
                e.printStackTrace();
            return "NULL_ALGORI";
        }

    }
}
