/*
 * Binds the activity's single image view by id and clears it again in unbind, so the activity can
 * draw the invite QR code into it.
 */
package vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class ShowQRcodeActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment.ShowQRcodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // This is a required lookup, so the layout must contain Imgqrcode.
        view = finder.findRequiredView(source, R.id.Imgqrcode, "field 'imgqrcode'");
        target.imgqrcode = finder.castView(view, R.id.Imgqrcode, "field 'imgqrcode'");
    }

    @Override public void unbind(T target) {
        target.imgqrcode = null;
    }
}
