/*
 * Builds and shows a platform AlertDialog from inside the constructor, so creating an instance is
 * the whole call and nothing is kept afterwards. With Constants.ALERT_TWO_OPTION it gets a confirm
 * and a cancel button, any other value gives a single OK button; every button shares one handler.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.content.Context;
import android.content.DialogInterface;

import vn.com.quadeno.uod.common.Constants;

/**
 * Shows a one- or two-button dialog as soon as it is constructed. The pressed button
 * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) goes to the listener.
 */
public class AlertDialog {

    public interface IOnOptionSelectedListener {
        void onOptionSelectedListener(int option);
    }

    public AlertDialog(String title, String message, int optionType, Context context, final IOnOptionSelectedListener listener) {
        // The handler dismisses first, then forwards which; a null listener is allowed and the
        // button then only closes the dialog.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionSelectedListener(which);
                }
            }
        };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // Cancelable, so back or an outside tap closes the dialog without calling the listener.
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true);
        if (optionType == Constants.ALERT_TWO_OPTION) {
            builder.setPositiveButton("Đồng ý", onClick)
                    .setNegativeButton("Hủy", onClick);
        } else {
            builder.setPositiveButton("OK", onClick);
        }
        builder.create().show();
    }
}
