/*
 * Wires the social sign-up screen's views into RegisterWithSocial. bind finds and casts the phone,
 * invitation-code and register-button views, and routes button clicks through a debouncing
 * listener to onClickbtnRegister. unbind clears the three fields.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class RegisterWithSocial$$ViewBinder<T extends RegisterWithSocial> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edtsdt, "field 'edtSDT'");
        target.edtSDT = finder.castView(view, R.id.edtsdt, "field 'edtSDT'");
        view = finder.findRequiredView(source, R.id.edtMaMoi, "field 'edtMaMoi'");
        target.edtMaMoi = finder.castView(view, R.id.edtMaMoi, "field 'edtMaMoi'");
        // The button is both stored in a field and given the click handler, so a single lookup
        // serves both uses.
        view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClickbtnRegister'");
        target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbtnRegister(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtSDT = null;
        target.edtMaMoi = null;
        target.btnRegister = null;
    }
}
