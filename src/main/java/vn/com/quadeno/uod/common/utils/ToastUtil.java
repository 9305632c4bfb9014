/*
 * Shows one toast at a time: a shared static Toast is cancelled before each new one is made, and
 * the y offset is chosen from the gravity argument.
 */
package vn.com.quadeno.uod.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static Toast mToast;

    public static void showSimpleToast(Context context, CharSequence message) {
        showSimpleToast(context, message, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    public static void showSimpleToast(Context context, CharSequence message, int duration, int gravity /*Position of toast*/) {
        if (context == null)
            return;
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        mToast = Toast.makeText(context, message, duration);

        // Gravity is compared by equality, so CENTER gets no offset and TOP gets -64dp. Anything
        // else, including combined flags, gets +64dp.
        if (gravity == Gravity.CENTER) {
            mToast.setGravity(gravity, 0, 0);
        } else if (gravity == Gravity.TOP) {
            mToast.setGravity(gravity, 0, -1 * (int) AndroidUtils.dpToPixels(context, 64));
        } else {
            mToast.setGravity(gravity, 0, (int) AndroidUtils.dpToPixels(context, 64));
        }

        mToast.show();
    }

}
