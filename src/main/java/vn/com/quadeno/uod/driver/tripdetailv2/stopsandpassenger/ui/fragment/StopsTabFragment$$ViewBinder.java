/*
 * Binds the fragment's list and swipeRefresh fields to the views with the matching ids in the
 * inflated layout. findRequiredView throws, naming the quoted field, when the layout lacks that
 * id.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class StopsTabFragment$$ViewBinder<T extends StopsTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  /**
   * Nulls both fields so the fragment holds no references to views that have been torn down.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.swipeRefresh = null;
  }
}
