/*
 * Stateless Android helpers: a connectivity check, a dp-to-pixel conversion from the display
 * metrics, and a support dialog that can hand an e-mail to a mail app.
 */
package vn.com.quadeno.uod.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;

import vn.com.quadeno.uod.configs.AppConfigs;

public class AndroidUtils {

    /**
     * True when a network is connected. A null context falls back to the application context.
     */
    public static boolean checkNetwork(Context context) {
        if (context == null) {
            context = AppConfigs.getApplicationContext();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and then the device is reported as offline.
        if (cm == null) {
            return false;
        }
        // With no active network this is null, which is also reported as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static float dpToPixels(Context context, int dp) {
        // Scales by the display density, so 16 dp at density 2.0 gives 32.0 px. The result is a
        // float and is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Tells the driver to contact support and offers to write an e-mail to the given address with
     * the given subject.
     */
    public static void showDialogSupportDriver(final Context context, String email, final String subject) {
        // Driver settings leave email null when the server sent none.
        final String address = email != null ? email : "";
        new AlertDialog.Builder(context)
                .setTitle("Liên hệ hỗ trợ")
                .setMessage("Bạn chưa thuộc nhà xe nào. Vui lòng gửi email tới " + address + " để được hỗ trợ.")
                .setCancelable(true)
                .setPositiveButton("Gửi email", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The address goes both into the mailto URI and into EXTRA_EMAIL. When
                        // email is null, both get an empty address.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        Intent chooser = Intent.createChooser(intent, "Gửi email");
                        // NEW_TASK lets the chooser start from a context that is not an Activity.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooser);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Đóng", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
