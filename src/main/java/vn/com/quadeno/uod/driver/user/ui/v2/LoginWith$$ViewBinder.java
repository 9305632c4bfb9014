/*
 * Binds the LoginWith screen's views by resource id. Each required view is found in the source,
 * cast and stored in a package-visible field of the target. Two of them also get debounced click
 * listeners that forward to the target's handler methods. unbind clears the same fields, so it
 * belongs after bind once the screen is done.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class LoginWith$$ViewBinder<T extends vn.com.quadeno.uod.driver.user.ui.v2.LoginWith> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and any method, so a failed lookup reports which
    // binding could not be made.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.sign_in_button, "field 'signInButton'");
    target.signInButton = finder.castView(view, R.id.sign_in_button, "field 'signInButton'");
    view = finder.findRequiredView(source, R.id.im_background, "field 'imBackground'");
    target.imBackground = finder.castView(view, R.id.im_background, "field 'imBackground'");
    view = finder.findRequiredView(source, R.id.txtDieuKhoan, "field 'txtDieuKhoan'");
    target.txtDieuKhoan = finder.castView(view, R.id.txtDieuKhoan, "field 'txtDieuKhoan'");
    view = finder.findRequiredView(source, R.id.sign_in_mobilenumber, "field 'MBSignin' and method 'onClickSignInMobile'");
    target.MBSignin = finder.castView(view, R.id.sign_in_mobilenumber, "field 'MBSignin'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so the handler
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignInMobile(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gg, "field 'gg' and method 'onClickGG'");
    target.gg = finder.castView(view, R.id.gg, "field 'gg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGG(v);
      }
    });
    // fb gets only a field binding here, with no listener attached.
    view = finder.findRequiredView(source, R.id.fb, "field 'fb'");
    target.fb = finder.castView(view, R.id.fb, "field 'fb'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, but the click listeners stay on the views.
    target.loginButton = null;
    target.signInButton = null;
    target.imBackground = null;
    target.txtDieuKhoan = null;
    target.MBSignin = null;
    target.gg = null;
    target.fb = null;
  }
}
