/*
 * Finds the calendar view by id in the fragment's layout, casts it and stores it in the fragment's
 * cv field on bind. Unbind sets that field back to null.
 */
package vn.com.quadeno.uod.driver.schedule.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import vn.com.quadeno.uod.driver.R;

@SuppressWarnings("unchecked")
public class CalendarFragment$$ViewBinder<T extends CalendarFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.calendarView, "field 'cv'");
        target.cv = (MaterialCalendarView) finder.castView(view, R.id.calendarView, "field 'cv'");
    }

    @Override public void unbind(T target) {
        target.cv = null;
    }
}
