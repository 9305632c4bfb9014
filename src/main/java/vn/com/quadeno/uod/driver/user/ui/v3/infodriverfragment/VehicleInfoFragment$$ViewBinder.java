/*
 * Binds VehicleInfoFragment's five display views from its layout by id, casting each to its
 * field's type, and findRequiredView fails with the field's description if an id is missing. No
 * click listeners are set. unbind sets the same five fields back to null, so the fragment must not
 * touch them afterwards.
 */
package vn.com.quadeno.uod.driver.user.ui.v3.infodriverfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class VehicleInfoFragment$$ViewBinder<T extends VehicleInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root passed to ButterKnife.bind, and the views are looked up in the
   * order written here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVehicleName, "field 'tvVehicleName'");
    target.tvVehicleName = finder.castView(view, R.id.tvVehicleName, "field 'tvVehicleName'");
    view = finder.findRequiredView(source, R.id.tvVehiclePlate, "field 'tvVehiclePlate'");
    target.tvVehiclePlate = finder.castView(view, R.id.tvVehiclePlate, "field 'tvVehiclePlate'");
    view = finder.findRequiredView(source, R.id.tvOperatorName, "field 'tvOperatorName'");
    target.tvOperatorName = finder.castView(view, R.id.tvOperatorName, "field 'tvOperatorName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
  }

  @Override public void unbind(T target) {
    target.tvVehicleName = null;
    target.tvVehiclePlate = null;
    target.tvOperatorName = null;
    target.tvPhone = null;
    target.ivIcon = null;
  }
}
