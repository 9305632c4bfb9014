/*
 * ButterKnife binder for a PDOneWayFragment.StopHolder: it finds tv_stop_address inside the
 * inflated stop row and stores it in tvStopAddress, failing if the view is missing or not a
 * TextView; unbind clears that field.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class PDOneWayFragment$StopHolder$$ViewBinder<T extends PDOneWayFragment.StopHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_stop_address, "field 'tvStopAddress'");
        target.tvStopAddress = finder.<TextView>castView(view, R.id.tv_stop_address, "field 'tvStopAddress'");
    }

    @Override public void unbind(T target) {
        target.tvStopAddress = null;
    }
}
