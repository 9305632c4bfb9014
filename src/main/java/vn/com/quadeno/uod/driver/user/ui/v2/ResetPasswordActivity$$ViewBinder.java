/*
 * Connects ResetPasswordActivity's three view fields to the layout by id and sends taps on
 * tvResetPwd to onClickResetPwd through a debouncing listener. findRequiredView fails with the
 * given description if an id is absent, so the layout must contain all four views. unbind nulls
 * the fields so the activity stops holding those views.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtPass, "field 'edtPass'");
    // castView casts to the field's declared type, so edtPass must be an EditText in the layout.
    target.edtPass = finder.castView(view, R.id.edtPass, "field 'edtPass'");
    view = finder.findRequiredView(source, R.id.edtPassAgain, "field 'edtPassAgain'");
    target.edtPassAgain = finder.castView(view, R.id.edtPassAgain, "field 'edtPassAgain'");
    view = finder.findRequiredView(source, R.id.im_background, "field 'imBackground'");
    target.imBackground = finder.castView(view, R.id.im_background, "field 'imBackground'");
    view = finder.findRequiredView(source, R.id.tvResetPwd, "method 'onClickResetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickResetPwd(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtPass = null;
    target.edtPassAgain = null;
    target.imBackground = null;
  }
}
