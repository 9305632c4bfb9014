/*
 * Looks up the calendar widget and the address text view by id in the given source and stores them
 * in the fragment's fields. A missing view or a view of the wrong type fails with the quoted field
 * name, and unbind sets both fields back to null.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import vn.com.quadeno.uod.driver.R;

public class MonthCalendarFragment$$ViewBinder<T extends vn.com.quadeno.uod.driver.schedule.v2.view.MonthCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = finder.castView(view, R.id.calendarView, "field 'widget'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
  }

  @Override
  public void unbind(T target) {
    target.widget = null;
    target.tvAddress = null;
  }
}
