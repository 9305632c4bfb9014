/*
 * Attaches the five view fields of a VehicleInfoFragment to views found in an inflated layout, and
 * clears them again. bind finds each id in the source through the finder and casts it to the
 * field's type. unbind sets the same five fields to null, so the target no longer holds references
 * to those views.
 */
package vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment;

import android.view.View;

import butterknife.ButterKnife;

public class VehicleInfoFragment$$ViewBinder<T extends VehicleInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, vn.com.quadeno.uod.driver.R.id.tvVehicleName, "field 'tvVehicleName'");
    target.tvVehicleName = finder.castView(view, vn.com.quadeno.uod.driver.R.id.tvVehicleName, "field 'tvVehicleName'");
    view = finder.findRequiredView(source, vn.com.quadeno.uod.driver.R.id.tvVehiclePlate, "field 'tvVehiclePlate'");
    target.tvVehiclePlate = finder.castView(view, vn.com.quadeno.uod.driver.R.id.tvVehiclePlate, "field 'tvVehiclePlate'");
    view = finder.findRequiredView(source, vn.com.quadeno.uod.driver.R.id.tvOperatorName, "field 'tvOperatorName'");
    target.tvOperatorName = finder.castView(view, vn.com.quadeno.uod.driver.R.id.tvOperatorName, "field 'tvOperatorName'");
    view = finder.findRequiredView(source, vn.com.quadeno.uod.driver.R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, vn.com.quadeno.uod.driver.R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, vn.com.quadeno.uod.driver.R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, vn.com.quadeno.uod.driver.R.id.ivIcon, "field 'ivIcon'");
  }

  /**
   * Must mirror bind: each field set there is set to null here, so a new binding needs a line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.tvVehicleName = null;
    target.tvVehiclePlate = null;
    target.tvOperatorName = null;
    target.tvPhone = null;
    target.ivIcon = null;
  }
}
