/*
 * Fills the nine bound fields of StopsInsideAdapter.ViewHolder from one inflated booking row, and
 * unbind sets all nine back to null. Lookups run in field order, so a missing id or a view of the
 * wrong type stops binding with an exception at that field.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.adapter;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class StopsInsideAdapter$ViewHolder$$ViewBinder<T extends StopsInsideAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvLoad, "field 'tvLoad'");
    target.tvLoad = finder.castView(view, R.id.tvLoad, "field 'tvLoad'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvQRCode, "field 'tvQRCode'");
    target.tvQRCode = finder.castView(view, R.id.tvQRCode, "field 'tvQRCode'");
    // viewCall and viewActionPickupDropoff are declared as plain View, so the found view is
    // assigned without a cast and any view type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.viewCall, "field 'viewCall'");
    target.viewCall = view;
    view = finder.findRequiredView(source, R.id.viewActionPickupDropoff, "field 'viewActionPickupDropoff'");
    target.viewActionPickupDropoff = view;
    view = finder.findRequiredView(source, R.id.tvActionPD, "field 'tvActionPD'");
    target.tvActionPD = finder.castView(view, R.id.tvActionPD, "field 'tvActionPD'");
  }

  /**
   * Runs when the holder is unbound; after that, any read of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLoad = null;
    target.tvPrice = null;
    target.tvQRCode = null;
    target.viewCall = null;
    target.viewActionPickupDropoff = null;
    target.tvActionPD = null;
  }
}
