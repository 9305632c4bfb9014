/*
 * Wires the expanded passenger row holder to its layout. bind looks up each id in the source view
 * through ButterKnife's finder, which fails with the given field description when a required view
 * is absent. It then casts the view to the field's type and stores it in the holder. unbind sets
 * every one of those fields back to null, so the holder no longer refers to the views. The
 * holder's constructor starts bind by calling ButterKnife.bind.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.com.quadeno.uod.driver.R;

public class PassengerListAdapter$ViewHolderExpand$$ViewBinder<T extends PassengerListAdapter.ViewHolderExpand> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.viewCall, "field 'viewCall'");
    // The call area and the action area are kept as plain View, so they are stored without a cast.
    target.viewCall = view;
    view = finder.findRequiredView(source, R.id.tvQRCode, "field 'tvQRCode'");
    target.tvQRCode = finder.castView(view, R.id.tvQRCode, "field 'tvQRCode'");
    view = finder.findRequiredView(source, R.id.tvLoad, "field 'tvLoad'");
    target.tvLoad = finder.castView(view, R.id.tvLoad, "field 'tvLoad'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvActionPD, "field 'tvActionPD'");
    target.tvActionPD = finder.castView(view, R.id.tvActionPD, "field 'tvActionPD'");
    view = finder.findRequiredView(source, R.id.viewActionPickupDropoff, "field 'viewActionPickupDropoff'");
    target.viewActionPickupDropoff = view;
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.ivAvatar = null;
    target.viewCall = null;
    target.tvQRCode = null;
    target.tvLoad = null;
    target.tvPrice = null;
    target.tvActionPD = null;
    target.viewActionPickupDropoff = null;
  }
}
