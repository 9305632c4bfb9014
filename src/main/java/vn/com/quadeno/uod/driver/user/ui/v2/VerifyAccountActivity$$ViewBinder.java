/*
 * Connects a VerifyAccountActivity to its layout through ButterKnife. bind looks up each required
 * view by id in the source, casts it and stores it in the matching activity field. It then
 * attaches debouncing click listeners that forward taps on three buttons to the activity's
 * handlers. unbind clears only the stored fields. The activity's fields are null until bind has
 * run.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class VerifyAccountActivity$$ViewBinder<T extends VerifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife puts in its error when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.edtCodeVerify, "field 'edtCodeVerify'");
    target.edtCodeVerify = finder.castView(view, R.id.edtCodeVerify, "field 'edtCodeVerify'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.im_background, "field 'imBackground'");
    target.imBackground = finder.castView(view, R.id.im_background, "field 'imBackground'");
    // The resend button is both stored in a field and given a listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.btnResendCode, "field 'btnResendCode' and method 'onClickResendCode'");
    target.btnResendCode = finder.castView(view, R.id.btnResendCode, "field 'btnResendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickResendCode();
      }
    });
    // The verify button only gets a listener and is never stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnVerify, "method 'onClickVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickVerify(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnChangeAcc, "method 'onClickChaneAcc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickChaneAcc();
      }
    });
  }

  /**
   * Only the four stored fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.edtCodeVerify = null;
    target.tvPhone = null;
    target.imBackground = null;
    target.btnResendCode = null;
  }
}
