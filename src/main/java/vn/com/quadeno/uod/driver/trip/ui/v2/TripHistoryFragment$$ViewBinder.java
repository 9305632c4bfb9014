/*
 * Copies five views out of an inflated layout into the matching fields of a TripHistoryFragment
 * when bind is called, and clears those fields again in unbind. Each view is looked up by its
 * resource id with findRequiredView, which fails bind with a message naming the field if the id is
 * absent. It is then cast to the field's declared type.
 */
package vn.com.quadeno.uod.driver.trip.ui.v2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class TripHistoryFragment$$ViewBinder<T extends vn.com.quadeno.uod.driver.trip.ui.v2.TripHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipeContainer, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.viewDataNone, "field 'viewDataNone'");
    // viewDataNone is declared as a plain View, so the found view is stored without the castView
    // step the other four fields use.
    target.viewDataNone = view;
    view = finder.findRequiredView(source, R.id.tvTitleDataNone, "field 'tvTitleDataNone'");
    target.tvTitleDataNone = finder.castView(view, R.id.tvTitleDataNone, "field 'tvTitleDataNone'");
    view = finder.findRequiredView(source, R.id.ivIconDataNone, "field 'ivIconDataNone'");
    target.ivIconDataNone = finder.castView(view, R.id.ivIconDataNone, "field 'ivIconDataNone'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree, so bind must run
    // again before any of them is used.
    target.swipeContainer = null;
    target.list = null;
    target.viewDataNone = null;
    target.tvTitleDataNone = null;
    target.ivIconDataNone = null;
  }
}
