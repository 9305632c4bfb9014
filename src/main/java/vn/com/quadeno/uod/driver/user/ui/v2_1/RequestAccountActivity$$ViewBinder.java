/*
 * Binds the single im_background image view of a RequestAccountActivity by finding its required id
 * in the source and casting it into the field, and unbind sets that field back to null.
 */
package vn.com.quadeno.uod.driver.user.ui.v2_1;

import android.view.View;

import butterknife.ButterKnife;

public class RequestAccountActivity$$ViewBinder<T extends RequestAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, vn.com.quadeno.uod.driver.R.id.im_background, "field 'im_background'");
    target.im_background = finder.castView(view, vn.com.quadeno.uod.driver.R.id.im_background, "field 'im_background'");
  }

  @Override public void unbind(T target) {
    target.im_background = null;
  }
}
