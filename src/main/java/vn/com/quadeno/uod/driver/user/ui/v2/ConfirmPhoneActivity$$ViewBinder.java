/*
 * Connects the confirm-phone screen's views to its activity. bind finds each required view by id
 * in the source, casts it into the matching field of the target, and attaches click listeners that
 * forward taps to onResendCode and continuetoResetPwd. unbind clears the four view fields; the
 * listeners set on the views are left as they are.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class ConfirmPhoneActivity$$ViewBinder<T extends ConfirmPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_background, "field 'imBackground'");
    target.imBackground = finder.castView(view, R.id.im_background, "field 'imBackground'");
    view = finder.findRequiredView(source, R.id.btnResendCode, "field 'btnResendCode' and method 'onResendCode'");
    target.btnResendCode = finder.castView(view, R.id.btnResendCode, "field 'btnResendCode'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a quick double tap
    // asks for a single resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.edtCodeVerify, "field 'edtCodeVerify'");
    target.edtCodeVerify = finder.castView(view, R.id.edtCodeVerify, "field 'edtCodeVerify'");
    view = finder.findRequiredView(source, R.id.tvStepDescription, "field 'tvStepDescription'");
    target.tvStepDescription = finder.castView(view, R.id.tvStepDescription, "field 'tvStepDescription'");
    // The continue button is looked up only to wire its click and has no field on the target; the
    // clicked view is passed on to the handler.
    view = finder.findRequiredView(source, R.id.btnContinueResetPwd, "method 'continuetoResetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.continuetoResetPwd(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imBackground = null;
    target.btnResendCode = null;
    target.edtCodeVerify = null;
    target.tvStepDescription = null;
  }
}
