/*
 * Wires the register screen's views into a RegisterActivity instance. bind looks up six views by
 * id from the given source, casts each one to its field's type and stores it. It then attaches a
 * click listener to the register action view that forwards to onClickRegister. unbind clears the
 * same six fields, so bind must run before those fields are read, and unbind only after they are
 * no longer needed.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'");
        target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'");
        view = finder.findRequiredView(source, R.id.edtPass, "field 'edtPass'");
        target.edtPass = finder.castView(view, R.id.edtPass, "field 'edtPass'");
        view = finder.findRequiredView(source, R.id.edtPassAgain, "field 'edtPassAgain'");
        target.edtPassAgain = finder.castView(view, R.id.edtPassAgain, "field 'edtPassAgain'");
        view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
        target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
        view = finder.findRequiredView(source, R.id.edtMaMoi, "field 'edtMaMoi'");
        target.edtMaMoi = finder.castView(view, R.id.edtMaMoi, "field 'edtMaMoi'");
        view = finder.findRequiredView(source, R.id.im_background, "field 'imBackground'");
        target.imBackground = finder.castView(view, R.id.im_background, "field 'imBackground'");
        // The register action view is looked up but never stored; it is needed here only to
        // receive the click handler.
        view = finder.findRequiredView(source, R.id.tvRegisterAction, "method 'onClickRegister'");
        // The debouncing listener passes each click it lets through to the activity's own handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtPhone = null;
        target.edtPass = null;
        target.edtPassAgain = null;
        target.edtEmail = null;
        target.edtMaMoi = null;
        target.imBackground = null;
    }
}
