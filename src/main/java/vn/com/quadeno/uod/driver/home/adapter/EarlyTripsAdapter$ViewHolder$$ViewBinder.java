/*
 * Sets the EarlyTripsAdapter ViewHolder's view fields from the given source, and clears them
 * again. bind looks up each id with ButterKnife's findRequiredView, which fails when the view is
 * absent, and casts the four text fields to TextView. unbind nulls the same five fields.
 */
package vn.com.quadeno.uod.driver.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class EarlyTripsAdapter$ViewHolder$$ViewBinder<T extends EarlyTripsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvAddressFrom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddressFrom, "field 'tvAddressFrom'"), R.id.tvAddressFrom, "field 'tvAddressFrom'");
    target.tvAddressTo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddressTo, "field 'tvAddressTo'"), R.id.tvAddressTo, "field 'tvAddressTo'");
    // viewReturn is declared as a plain View, so it skips the castView step.
    target.viewReturn = (View) finder.findRequiredView(source, R.id.viewReturn, "field 'viewReturn'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the holder no longer holds those views.
    target.tvTime = null;
    target.tvDate = null;
    target.tvAddressFrom = null;
    target.tvAddressTo = null;
    target.viewReturn = null;
  }
}
