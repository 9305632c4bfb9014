/*
 * Connects the single tvStopAddress field of a stop row to the tv_stop_address view under source,
 * and unbind clears it again; the row layout must contain that id or findRequiredView fails.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class PDTwoWayFragment$StopHolder$$ViewBinder<T extends PDTwoWayFragment.StopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stop_address, "field 'tvStopAddress'");
    target.tvStopAddress = finder.castView(view, R.id.tv_stop_address, "field 'tvStopAddress'");
  }

  @Override public void unbind(T target) {
    target.tvStopAddress = null;
  }
}
