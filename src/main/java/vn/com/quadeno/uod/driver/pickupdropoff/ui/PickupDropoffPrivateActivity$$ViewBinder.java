/*
 * Connects the layout's views to PickupDropoffPrivateActivity's fields and click handlers, then
 * clears them again. bind looks up each required view by id in source through the Finder and casts
 * it into the matching field on target. For tvNote, btnStoptrip and btnStartTrip it also sets a
 * DebouncingOnClickListener that calls the activity's handler. unbind nulls every field that bind
 * assigned.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class PickupDropoffPrivateActivity$$ViewBinder<T extends PickupDropoffPrivateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source. The string passed is the
   * description used in that failure, naming the field and any method bound to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvReturn, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tvReturn, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClickShowNoteDetail'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a quick double tap calls onClickShowNoteDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShowNoteDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTicketCode, "field 'tvTicketCode'");
    target.tvTicketCode = finder.castView(view, R.id.tvTicketCode, "field 'tvTicketCode'");
    view = finder.findRequiredView(source, R.id.tvcoin, "field 'tvcoin'");
    target.tvcoin = finder.castView(view, R.id.tvcoin, "field 'tvcoin'");
    view = finder.findRequiredView(source, R.id.tvTakeCoin, "field 'tvTakeCoin'");
    target.tvTakeCoin = finder.castView(view, R.id.tvTakeCoin, "field 'tvTakeCoin'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.ivCall, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.ivChat, "field 'ivChat'");
    target.ivChat = finder.castView(view, R.id.ivChat, "field 'ivChat'");
    // The layout id is spelled btnStoptrip while the field is btnStopTrip; each side must match
    // its own declaration, not the other.
    view = finder.findRequiredView(source, R.id.btnStoptrip, "field 'btnStopTrip' and method 'onClickStopTrip'");
    target.btnStopTrip = finder.castView(view, R.id.btnStoptrip, "field 'btnStopTrip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStopTrip();
      }
    });
    view = finder.findRequiredView(source, R.id.btnStartTrip, "field 'btnStartTrip' and method 'onClickStartTrip'");
    target.btnStartTrip = finder.castView(view, R.id.btnStartTrip, "field 'btnStartTrip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStartTrip();
      }
    });
  }

  /**
   * Clears only the fields. The click listeners stay set on the views, and their closures still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvReturn = null;
    target.tvPrice = null;
    target.tvNote = null;
    target.tvTicketCode = null;
    target.tvcoin = null;
    target.tvTakeCoin = null;
    target.tvDistance = null;
    target.tvMoney = null;
    target.ivCall = null;
    target.ivChat = null;
    target.btnStopTrip = null;
    target.btnStartTrip = null;
  }
}
