/*
 * Binds PassengersOfTripTabFragment's list and pull-to-refresh views by id. Clicks on the QR-code
 * icon go to onClickQRCode through a debouncing listener, which drops rapid repeated taps.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class PassengersOfTripTabFragment$$ViewBinder<T extends PassengersOfTripTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.ivQRCode, "method 'onClickQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickQRCode();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the QR-code view.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.swipeRefresh = null;
  }
}
