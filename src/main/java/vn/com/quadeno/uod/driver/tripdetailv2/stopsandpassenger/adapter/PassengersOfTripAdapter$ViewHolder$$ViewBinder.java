/*
 * Wires the fifteen views of a passenger row into the fields of PassengersOfTripAdapter.ViewHolder
 * and clears them again. ButterKnife.bind in the holder's constructor reaches bind, which resolves
 * each id against the row view. unbind sets every one of those fields back to null. The ids and
 * fields listed here must match the @Bind fields in ViewHolder and the views present in
 * custom_passengers_item.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class PassengersOfTripAdapter$ViewHolder$$ViewBinder<T extends PassengersOfTripAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view variable is reused for each lookup. findRequiredView fails with the quoted
        // field description when an id is absent from the row, so a layout missing any of these
        // ids stops binding. castView then casts the found view to the type of the target field.
        View view;
        view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'");
        target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvAddressFrom, "field 'tvAddressFrom'");
        target.tvAddressFrom = finder.castView(view, R.id.tvAddressFrom, "field 'tvAddressFrom'");
        view = finder.findRequiredView(source, R.id.tvAddressTo, "field 'tvAddressTo'");
        target.tvAddressTo = finder.castView(view, R.id.tvAddressTo, "field 'tvAddressTo'");
        view = finder.findRequiredView(source, R.id.tvLoad, "field 'tvLoad'");
        target.tvLoad = finder.castView(view, R.id.tvLoad, "field 'tvLoad'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvQRCode, "field 'tvQRCode'");
        target.tvQRCode = finder.castView(view, R.id.tvQRCode, "field 'tvQRCode'");
        view = finder.findRequiredView(source, R.id.viewActionPickupDropoff, "field 'viewActionPickupDropoff'");
        // Fields typed as plain View need no cast, so the found view is assigned directly; viewDiv
        // and viewCall are handled the same way.
        target.viewActionPickupDropoff = view;
        view = finder.findRequiredView(source, R.id.tvActionPD, "field 'tvActionPD'");
        target.tvActionPD = finder.castView(view, R.id.tvActionPD, "field 'tvActionPD'");
        view = finder.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
        target.viewDiv = view;
        view = finder.findRequiredView(source, R.id.viewCall, "field 'viewCall'");
        target.viewCall = view;

    }

    @Override
    public void unbind(T target) {
        // Each of the fifteen fields set in bind is nulled here, so the holder no longer refers to
        // the row's views after unbinding.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvIndex = null;
        target.tvTime = null;
        target.tvDate = null;
        target.tvAddressFrom = null;
        target.tvAddressTo = null;
        target.tvLoad = null;
        target.tvPrice = null;
        target.tvQRCode = null;
        target.viewActionPickupDropoff = null;
        target.tvActionPD = null;
        target.viewDiv = null;
        target.viewCall = null;

    }
}
