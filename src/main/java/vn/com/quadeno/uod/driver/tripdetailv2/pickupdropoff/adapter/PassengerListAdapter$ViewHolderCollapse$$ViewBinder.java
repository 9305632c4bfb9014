/*
 * Fills and clears the one name field of a collapsed passenger row. bind looks up the view by id
 * through ButterKnife, failing when it is missing, and unbind sets the field back to null.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class PassengerListAdapter$ViewHolderCollapse$$ViewBinder<T extends PassengerListAdapter.ViewHolderCollapse> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
