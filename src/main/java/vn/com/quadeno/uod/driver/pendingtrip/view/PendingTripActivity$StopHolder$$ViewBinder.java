/*
 * Fills a StopHolder's stop-address TextView from the holder's inflated row view, and nulls it
 * again on unbind.
 */
package vn.com.quadeno.uod.driver.pendingtrip.view;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class PendingTripActivity$StopHolder$$ViewBinder<T extends PendingTripActivity.StopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stop_address, "field 'tvStopAddress'");
    target.tvStopAddress = finder.castView(view, R.id.tv_stop_address, "field 'tvStopAddress'");
  }

  @Override public void unbind(T target) {
    target.tvStopAddress = null;
  }
}
