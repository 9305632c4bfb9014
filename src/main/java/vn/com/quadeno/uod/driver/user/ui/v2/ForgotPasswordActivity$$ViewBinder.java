/*
 * Binds the forgot-password screen. It finds the phone field, background image and confirm button
 * by id and stores them in the activity's fields. Taps on the button go, debounced, to
 * gotoConfirmPhoneActivity with the clicked view. unbind sets the three fields back to null.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.im_background, "field 'imBackground'");
    target.imBackground = finder.castView(view, R.id.im_background, "field 'imBackground'");
    // One lookup serves both the button field and its click handler.
    view = finder.findRequiredView(source, R.id.btnConfirmPhoneAction, "field 'btnConfirmPhoneAction' and method 'gotoConfirmPhoneActivity'");
    target.btnConfirmPhoneAction = finder.castView(view, R.id.btnConfirmPhoneAction, "field 'btnConfirmPhoneAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoConfirmPhoneActivity(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.imBackground = null;
    target.btnConfirmPhoneAction = null;
  }
}
