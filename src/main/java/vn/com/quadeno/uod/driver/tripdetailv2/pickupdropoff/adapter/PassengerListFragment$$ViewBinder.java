/*
 * Binds the fragment's RecyclerView field to the view with id list when ButterKnife.bind runs,
 * failing if that view is missing. unbind sets the field back to null.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class PassengerListFragment$$ViewBinder<T extends PassengerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
  }
}
