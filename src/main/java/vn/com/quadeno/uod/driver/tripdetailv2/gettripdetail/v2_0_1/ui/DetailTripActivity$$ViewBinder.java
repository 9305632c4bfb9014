/*
 * Binds DetailTripActivity's layout to its fields and click handlers. bind looks up each required
 * view in the source by id, casts it to the field's type, stores it on the target, and attaches
 * debounced click listeners that forward to the activity's handler methods. unbind clears only the
 * view fields that bind set, so bind must run before the activity reads those fields.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import vn.com.quadeno.uod.driver.R;

public class DetailTripActivity$$ViewBinder<T extends DetailTripActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field or method that depends on that view, so a
   * view that cannot be found or cast is reported against that member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewSwitcher, "field 'viewSwitcher'");
    target.viewSwitcher = finder.castView(view, R.id.viewSwitcher, "field 'viewSwitcher'");
    view = finder.findRequiredView(source, R.id.viewSwitcherToolbar, "field 'viewSwitcherToolbar'");
    target.viewSwitcherToolbar = finder.castView(view, R.id.viewSwitcherToolbar, "field 'viewSwitcherToolbar'");
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'expandableLayout'");
    target.expandableLayout = finder.castView(view, R.id.sliding_layout, "field 'expandableLayout'");
    // viewStartStrip is stored as a plain View with no cast and also gets the start-trip click
    // handler, so one lookup serves both members.
    view = finder.findRequiredView(source, R.id.viewStartStrip, "field 'viewStartStrip' and method 'onClickStartTrip'");
    target.viewStartStrip = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before it resets, so a quick
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStartTrip();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // Views bound only for a method, like this one, are not kept in a field, so unbind has nothing
    // to clear for them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.viewNext, "method 'onClickNextStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNextStop();
      }
    });
    view = finder.findRequiredView(source, R.id.viewPrevious, "method 'onClickPreviousStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPreviousStop();
      }
    });
    view = finder.findRequiredView(source, R.id.ivActionList, "method 'onClickActionList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickActionList();
      }
    });
    view = finder.findRequiredView(source, R.id.viewQRScan, "method 'onClickQRScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickQRScan();
      }
    });
    view = finder.findRequiredView(source, R.id.ivActionFinish, "method 'onClickFinishTrip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFinishTrip();
      }
    });
    view = finder.findRequiredView(source, R.id.viewList, "method 'onClickViewList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewList();
      }
    });
    view = finder.findRequiredView(source, R.id.ivActionBack, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * Nulls the six view fields only; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.viewSwitcher = null;
    target.viewSwitcherToolbar = null;
    target.expandableLayout = null;
    target.viewStartStrip = null;
    target.tvTime = null;
    target.tvAddress = null;
  }
}
