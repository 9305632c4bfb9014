/*
 * Sets the fragment's surfaceView from the source view on bind, using ButterKnife's required
 * lookup, which fails with the given field description when the id is missing; unbind clears the
 * field.
 */
package vn.com.quadeno.uod.driver.qrcode.fragment;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class QRCodeScanFragment$$ViewBinder<T extends QRCodeScanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
  }

  @Override public void unbind(T target) {
    target.surfaceView = null;
  }
}
