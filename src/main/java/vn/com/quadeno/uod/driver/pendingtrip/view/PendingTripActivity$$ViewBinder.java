/*
 * Connects a PendingTripActivity's view fields and click handlers to the views in its layout, and
 * clears those fields again. bind looks up each view by resource id through the Finder and assigns
 * it to the matching field on the target, casting it when the field's type is narrower than View.
 * It also attaches debounced click listeners that forward the retry, accept, later and reject taps
 * to the activity's handler methods. unbind nulls the same fields so the target stops holding the
 * views. The target's fields and handlers are package-private, so this binder lives in the
 * activity's package.
 */
package vn.com.quadeno.uod.driver.pendingtrip.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class PendingTripActivity$$ViewBinder<T extends PendingTripActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. Each findRequiredView call
   * passes a description string naming the field or method, which the Finder uses in its error
   * when a required id is absent from the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed before the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = view;
    // The retry view is both stored in a field and given a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.retry, "field 'retry' and method 'onRetryClick'");
    target.retry = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onRetryClick(v);
      }
    });
    // mainContent, retry and progressBar stay typed as plain View because the activity only
    // toggles their visibility.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.tvReturn, "field 'tvReturn'");
    // castView converts the found view to the field's declared type, here TextView, and fails with
    // the description when the layout holds a view of another type.
    target.tvReturn = finder.castView(view, R.id.tvReturn, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.tvAddressFrom, "field 'tvAddressFrom'");
    target.tvAddressFrom = finder.castView(view, R.id.tvAddressFrom, "field 'tvAddressFrom'");
    view = finder.findRequiredView(source, R.id.tvAddressTo, "field 'tvAddressTo'");
    target.tvAddressTo = finder.castView(view, R.id.tvAddressTo, "field 'tvAddressTo'");
    view = finder.findRequiredView(source, R.id.tvTimeNotification, "field 'tvTimeNotification'");
    target.tvTimeNotification = finder.castView(view, R.id.tvTimeNotification, "field 'tvTimeNotification'");
    view = finder.findRequiredView(source, R.id.tvTimeBegin, "field 'tvTimeBegin'");
    target.tvTimeBegin = finder.castView(view, R.id.tvTimeBegin, "field 'tvTimeBegin'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.viewReaction, "field 'viewReaction'");
    target.viewReaction = view;
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvcoin, "field 'tvcoin'");
    target.tvcoin = finder.castView(view, R.id.tvcoin, "field 'tvcoin'");
    view = finder.findRequiredView(source, R.id.tvtakecoin, "field 'tvTakecoin'");
    target.tvTakecoin = finder.castView(view, R.id.tvtakecoin, "field 'tvTakecoin'");
    view = finder.findRequiredView(source, R.id.tvTripstatus, "field 'tvTripstatus'");
    target.tvTripstatus = finder.castView(view, R.id.tvTripstatus, "field 'tvTripstatus'");
    view = finder.findRequiredView(source, R.id.tvVehicleType, "field 'tvVehicleType'");
    target.tvVehicleType = finder.castView(view, R.id.tvVehicleType, "field 'tvVehicleType'");
    view = finder.findRequiredView(source, R.id.layout_stop_container, "field 'stopContainer'");
    // The explicit ViewGroup cast matches the declared type of stopContainer.
    target.stopContainer = (ViewGroup) finder.castView(view, R.id.layout_stop_container, "field 'stopContainer'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn'");
    // layoutReturn is a ViewGroup that the activity shows only for round trips.
    target.layoutReturn = (ViewGroup) finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view = finder.findRequiredView(source, R.id.tvAddressFromReturn, "field 'tvAddressFromReturn'");
    target.tvAddressFromReturn = finder.castView(view, R.id.tvAddressFromReturn, "field 'tvAddressFromReturn'");
    view = finder.findRequiredView(source, R.id.tvAddressToReturn, "field 'tvAddressToReturn'");
    target.tvAddressToReturn = finder.castView(view, R.id.tvAddressToReturn, "field 'tvAddressToReturn'");
    view = finder.findRequiredView(source, R.id.tvTimeReturn, "field 'tvTimeReturn'");
    target.tvTimeReturn = finder.castView(view, R.id.tvTimeReturn, "field 'tvTimeReturn'");
    view = finder.findRequiredView(source, R.id.tvNoteFee, "field 'tvNoteFee'");
    target.tvNoteFee = finder.castView(view, R.id.tvNoteFee, "field 'tvNoteFee'");
    view = finder.findRequiredView(source, R.id.tvDateBegin, "field 'tvDateBegin'");
    target.tvDateBegin = finder.castView(view, R.id.tvDateBegin, "field 'tvDateBegin'");
    view = finder.findRequiredView(source, R.id.tvDateReturn, "field 'tvDateReturn'");
    target.tvDateReturn = finder.castView(view, R.id.tvDateReturn, "field 'tvDateReturn'");
    // btnAccept, btnLater and btnReject have no fields, so they are looked up only to attach
    // listeners, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btnAccept, "method 'onClickAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickAccept(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLater, "method 'onClickLater'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickLater(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnReject, "method 'onClickReject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickReject(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners stay attached to
   * the views, which still hold a reference to the target through them.
   */
  @Override public void unbind(T target) {
    target.mainContent = null;
    target.retry = null;
    target.progressBar = null;
    target.tvReturn = null;
    target.tvAddressFrom = null;
    target.tvAddressTo = null;
    target.tvTimeNotification = null;
    target.tvTimeBegin = null;
    target.tvPrice = null;
    target.viewReaction = null;
    target.tvDistance = null;
    target.tvPercent = null;
    target.tvMoney = null;
    target.tvcoin = null;
    target.tvTakecoin = null;
    target.tvTripstatus = null;
    target.tvVehicleType = null;
    target.stopContainer = null;
    target.layoutReturn = null;
    target.tvAddressFromReturn = null;
    target.tvAddressToReturn = null;
    target.tvTimeReturn = null;
    target.tvNoteFee = null;
    target.tvDateBegin = null;
    target.tvDateReturn = null;
  }
}
