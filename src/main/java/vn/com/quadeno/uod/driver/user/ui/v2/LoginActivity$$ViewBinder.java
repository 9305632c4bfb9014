/*
 * Connects LoginActivity's views to its fields and click handlers. bind looks up each required
 * view by id in source, casts it into the matching target field, and attaches debouncing click
 * listeners that forward clicks to the activity. unbind clears the four view fields again.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView put the quoted description into ButterKnife's error when a view
   * is missing or has the wrong type, so each string must name the field or method being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edtPassWord, "field 'edtPassWord'");
    target.edtPassWord = finder.castView(view, R.id.edtPassWord, "field 'edtPassWord'");
    view = finder.findRequiredView(source, R.id.im_background, "field 'imBackground'");
    target.imBackground = finder.castView(view, R.id.im_background, "field 'imBackground'");
    view = finder.findRequiredView(source, R.id.btnForgetPassword, "field 'btnForgetPassword' and method 'onClickForgotPwd'");
    target.btnForgetPassword = finder.castView(view, R.id.btnForgetPassword, "field 'btnForgetPassword'");
    // The forgot-password view needs both a field and a listener, so the same view reference is
    // reused after the cast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForgotPwd();
      }
    });
    // The register and login-action views get only listeners and no fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tvRegisterNew, "method 'onClickRegisterNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegisterNew(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLoginAction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtPassWord = null;
    target.imBackground = null;
    target.btnForgetPassword = null;
  }
}
