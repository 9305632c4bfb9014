/*
 * Wires the views of one stop row into StopsAdapter.ViewHolder: bind looks up each required id in
 * the inflated row and casts it to the holder's field type, and unbind clears the same five fields
 * so the holder no longer keeps references to those views.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.adapter;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class StopsAdapter$ViewHolder$$ViewBinder<T extends StopsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view does not match the field's type, so the layout and the holder's fields must agree.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvIndex = null;
    target.list = null;
  }
}
