/*
 * Wires the bottom-sheet layout to a SetTimeOfDayBottomFragment. bind looks up three text views
 * and stores them in the fragment's fields, then attaches click handlers that forward to the
 * fragment's start-time, end-time, change-address, save and close methods. unbind clears only the
 * three text view fields and leaves the click listeners on their views.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class SetTimeOfDayBottomFragment$$ViewBinder<T extends SetTimeOfDayBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.viewStartTime, "method 'onClickViewStartTime'");
    // DebouncingOnClickListener drops a click that arrives in quick succession after another, so a
    // double tap cannot run a handler such as onClickSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewStartTime();
      }
    });
    view = finder.findRequiredView(source, R.id.viewEndTime, "method 'onClickViewEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewEndTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tvChangeAddress, "method 'onClickChangeAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClickSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  /**
   * Only the text view fields are nulled, because the click handlers are held by the views
   * themselves, not by the fragment.
   */
  @Override public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
  }
}
