/*
 * Wires InfoDriverActivity to its layout. bind looks up each view by resource id in the source,
 * casts it to the field's type and stores it in the target's field. Some views also get click
 * listeners that call the target's handler methods. unbind clears every field that bind set. bind
 * has to run after the layout is in place and before any of these fields is read.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class InfoDriverActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.user.ui.v2.InfoDriverActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from the source, so a layout missing any of these
   * ids fails here instead of leaving a null field. The quoted description only feeds that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Temporary holder reused for each view that needs both a field and a click listener, so the
    // lookup is done once for both.
    View view;
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvInvitecode = finder.castView((View) finder.findRequiredView(source, R.id.tvInvitecode, "field 'tvInvitecode'"), R.id.tvInvitecode, "field 'tvInvitecode'");
    target.tvPlate = finder.castView((View) finder.findRequiredView(source, R.id.tvPlate, "field 'tvPlate'"), R.id.tvPlate, "field 'tvPlate'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvfbicon = finder.castView((View) finder.findRequiredView(source, R.id.tvfbicon, "field 'tvfbicon'"), R.id.tvfbicon, "field 'tvfbicon'");
    target.tvggicon = finder.castView((View) finder.findRequiredView(source, R.id.tvggicon, "field 'tvggicon'"), R.id.tvggicon, "field 'tvggicon'");
    target.mProgressAvatar = finder.castView((View) finder.findRequiredView(source, R.id.progress_avatar, "field 'mProgressAvatar'"), R.id.progress_avatar, "field 'mProgressAvatar'");
    // The description names both the field and the handler, so an error message for a missing
    // tvQRCode points at both uses.
    view = finder.findRequiredView(source, R.id.tvQRCode, "field 'tvqrcode' and method 'showqrcode'");
    target.tvqrcode = finder.castView(view, R.id.tvQRCode, "field 'tvqrcode'");
    // ButterKnife's debouncing listener ignores a second click that comes right after the first,
    // so a double tap does not open the QR screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showqrcode();
      }
    });
    target.ivAvataUser = finder.castView((View) finder.findRequiredView(source, R.id.ivAvataUser, "field 'ivAvataUser'"), R.id.ivAvataUser, "field 'ivAvataUser'");
    target.tvNameOperator = finder.castView((View) finder.findRequiredView(source, R.id.tvNameOperator, "field 'tvNameOperator'"), R.id.tvNameOperator, "field 'tvNameOperator'");
    target.tvOperatorDescription = finder.castView((View) finder.findRequiredView(source, R.id.tvOperatorDescription, "field 'tvOperatorDescription'"), R.id.tvOperatorDescription, "field 'tvOperatorDescription'");
    // Stored as a plain View with no cast, because the activity only toggles its visibility.
    target.layoutVehicleName = finder.findRequiredView(source, R.id.layout_vehicle_name, "field 'layoutVehicleName'");
    target.ivLogo = finder.castView((View) finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'");
    target.tvNumberTrip = finder.castView((View) finder.findRequiredView(source, R.id.tvNumberTrip, "field 'tvNumberTrip'"), R.id.tvNumberTrip, "field 'tvNumberTrip'");
    target.tvIncome = finder.castView((View) finder.findRequiredView(source, R.id.tvIncome, "field 'tvIncome'"), R.id.tvIncome, "field 'tvIncome'");
    target.ratingbar = finder.castView((View) finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'"), R.id.ratingbar, "field 'ratingbar'");
    target.scroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.tvReginfo, "field 'tvReginfo' and method 'onClickReginfo'");
    target.tvReginfo = finder.castView(view, R.id.tvReginfo, "field 'tvReginfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickReginfo();
      }
    });
    target.loginButton = finder.castView((View) finder.findRequiredView(source, R.id.login_button, "field 'loginButton'"), R.id.login_button, "field 'loginButton'");
    target.fb = finder.castView((View) finder.findRequiredView(source, R.id.fb, "field 'fb'"), R.id.fb, "field 'fb'");
    target.signInButton = finder.castView((View) finder.findRequiredView(source, R.id.sign_in_button, "field 'signInButton'"), R.id.sign_in_button, "field 'signInButton'");
    // Unlike the other handlers, this one receives the clicked view, and onClicksigninbtn checks
    // its id before starting Google sign-in.
    view = finder.findRequiredView(source, R.id.gg, "field 'gg' and method 'onClicksigninbtn'");
    target.gg = finder.castView(view, R.id.gg, "field 'gg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicksigninbtn(p0);
      }
    });
    // viewStatistic, viewVehicleinfo and fab_edit only get listeners and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.viewStatistic, "method 'showStatistic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showStatistic();
      }
    });
    view = finder.findRequiredView(source, R.id.viewVehicleinfo, "method 'showVehicleInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showVehicleInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.fab_edit, "method 'onClickEditInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEditInfo();
      }
    });
  }

  /**
   * Nulls the same fields bind assigned, so the activity keeps no view references after unbinding.
   * The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.tvName = null;
    target.tvInvitecode = null;
    target.tvPlate = null;
    target.tvAddress = null;
    target.tvfbicon = null;
    target.tvggicon = null;
    target.mProgressAvatar = null;
    target.tvqrcode = null;
    target.ivAvataUser = null;
    target.tvNameOperator = null;
    target.tvOperatorDescription = null;
    target.layoutVehicleName = null;
    target.ivLogo = null;
    target.tvNumberTrip = null;
    target.tvIncome = null;
    target.ratingbar = null;
    target.scroll = null;
    target.tvReginfo = null;
    target.loginButton = null;
    target.fb = null;
    target.signInButton = null;
    target.gg = null;
  }
}
