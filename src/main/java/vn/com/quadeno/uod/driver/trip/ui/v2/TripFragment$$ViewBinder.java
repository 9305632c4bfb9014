/*
 * Copies the trip screen's views from an inflated layout into the fields of a TripFragment, and
 * clears them again. bind looks up each of the five ids as a required view and casts it to its
 * field's type, and unbind sets the same five fields back to null so the fragment keeps no views
 * once its layout is gone.
 */
package vn.com.quadeno.uod.driver.trip.ui.v2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class TripFragment$$ViewBinder<T extends TripFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipeContainer, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.viewDataNone, "field 'viewDataNone'");
    // viewDataNone is declared as a plain View, so the found view is assigned without a cast.
    target.viewDataNone = view;
    view = finder.findRequiredView(source, R.id.tvTitleDataNone, "field 'tvTitleDataNone'");
    target.tvTitleDataNone = finder.castView(view, R.id.tvTitleDataNone, "field 'tvTitleDataNone'");
    view = finder.findRequiredView(source, R.id.ivIconDataNone, "field 'ivIconDataNone'");
    target.ivIconDataNone = finder.castView(view, R.id.ivIconDataNone, "field 'ivIconDataNone'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field left out here would keep holding its old
   * view.
   */
  @Override public void unbind(T target) {
    target.swipeContainer = null;
    target.list = null;
    target.viewDataNone = null;
    target.tvTitleDataNone = null;
    target.ivIconDataNone = null;
  }
}
