/*
 * Butter Knife binder for the scanner activity: bind finds the required tvQRCode view in the
 * source and casts it into the activity's field, and unbind sets that field back to null.
 */
package vn.com.quadeno.uod.driver.qrcode.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class QRCodeScannerActivity$$ViewBinder<T extends QRCodeScannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvQRCode, "field 'tvQRCode'");
    target.tvQRCode = finder.castView(view, R.id.tvQRCode, "field 'tvQRCode'");
  }

  @Override public void unbind(T target) {
    target.tvQRCode = null;
  }
}
