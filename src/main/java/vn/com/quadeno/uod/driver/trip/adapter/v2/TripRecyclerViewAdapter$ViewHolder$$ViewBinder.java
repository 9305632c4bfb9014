/*
 * Copies the trip row's views into a TripRecyclerViewAdapter.ViewHolder and releases them again.
 * bind looks up each id with findRequiredView, casts it to the field's type and stores it. unbind
 * sets the same eight fields back to null, so the two methods must always list the same fields.
 */
package vn.com.quadeno.uod.driver.trip.adapter.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class TripRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends vn.com.quadeno.uod.driver.trip.adapter.v2.TripRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvLocStart, "field 'tvLocStart'");
    target.tvLocStart = finder.castView(view, R.id.tvLocStart, "field 'tvLocStart'");
    view = finder.findRequiredView(source, R.id.tvLocEnd, "field 'tvLocEnd'");
    target.tvLocEnd = finder.castView(view, R.id.tvLocEnd, "field 'tvLocEnd'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // The tvIncome field is filled from the tvSumPrice view. The message names the field, so an
    // error for a missing view points at tvIncome.
    view = finder.findRequiredView(source, R.id.tvSumPrice, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tvSumPrice, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.iv_booking_status, "field 'iv_booking_status'");
    target.iv_booking_status = finder.castView(view, R.id.iv_booking_status, "field 'iv_booking_status'");
    // layout_is_return is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.layout_is_return, "field 'layout_is_return'");
    target.layout_is_return = view;
  }

  /**
   * Nulling each field drops the holder's references to the layout views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvLocStart = null;
    target.tvLocEnd = null;
    target.tvNumber = null;
    target.tvIncome = null;
    target.iv_booking_status = null;
    target.layout_is_return = null;
  }
}
